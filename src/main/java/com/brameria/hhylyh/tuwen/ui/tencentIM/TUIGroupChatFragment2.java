/*
 * Runs a group chat screen on top of TUIBaseChatFragment, adding a toolbar that depends on the
 * group type, shortcuts to web pages, and backend lookups over OkHttp. onCreateView reads the
 * arguments and registers with EventBus; initView then binds the views, attaches the presenter (so
 * setPresenter must come first), installs listeners and calls initData. The group-info reply fills
 * the shared bean that the phone, health-record, @ and product handlers read, and only a code-0
 * reply shows the input and toolbars. EventBus subscribers store payload fields, then send a typed
 * message whose cloudCustomData the send listener fills from those fields.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.brameria.hhylyh.util.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.util.DensityUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.pridatec.im.widget.EaseChatMessageList;
import com.pridatec.im.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.PopWinMenu;
import com.hyphenate.util.EMLog;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.MessageEvent;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.activity.DiseaseResultActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.adapter.ChatMsgAdapter;
import com.brameria.hhylyh.tuwen.ui.tencentIM.adapter.ChatPhoneClickListener;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.ChatCommonBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupInfoBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupStaffUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.GroupUser;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.IMRequestBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyPopupWindow;
import com.brameria.hhylyh.tuwen.utils.ChatClickListener;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.timcommon.util.ThreadUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.chat.DrugMessageEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.PreviewInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.RecycleViewSpacesItemDecoration;
import com.tencent.qcloud.tuikit.tuichat.component.inputedittext.TIMMentionEditText;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatSendListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatUploadImageListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TUIGroupChatFragment2 extends TUIBaseChatFragment {

    /**
     * Ids for the extend-menu entries; only the four that itemIds lists are paired with a label
     * and an icon.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_RETURN_PREMIUM = 4;
    static final int ITEM_EVALUATE = 5;
    static final int ITEM_END = 6;

    public InputView mInputView;
    protected InputView inputMenu;
    public ImageView mMoreInputButton;
    public TextView mention_others;
    public TextView recommend_goods;
    public TextView call_phone;
    public TextView common_chat;
    private TextView tv_picture;
    public TextView customer_members;
    public TextView self_mention_others;
    public TextView self_recommend_goods;
    public TextView self_common_chat;
    public TextView self_tv_drug;
    public TextView self_fuwu_option;
    public TextView home_members;
    public LinearLayout chat_bottom_ll;
    public LinearLayout guests_bottom_ll;
    public RelativeLayout home_members_cl;
    protected File cameraFile;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;

    private boolean isMessageListInited;
    protected boolean isloading;
    protected final static String ACTION_TYPING_BEGIN = "TypingBegin";
    protected final static String ACTION_TYPING_END = "TypingEnd";
    protected static final int MSG_TYPING_BEGIN = 0;
    protected static final int MSG_TYPING_END = 1;
    protected static final int TYPING_SHOW_TIME = 5000;
    public TextView health_dangan, guests_health_dangan;//健康档案
    protected EaseChatMessageList messageList;
    /**
     * Parallel arrays: index i of itemStrings, itemdrawables and itemIds describes one menu entry,
     * so all three must keep the same length (four) and the same order.
     */
    protected   int[] itemStrings = { R.string.txt_message_pic, R.string.tet_message_return_premium,  R.string.txt_message_evaluate, R.string.txt_message_end };
    protected  int[] itemdrawables = {  R.drawable.ic_message_pic, R.drawable.ic_message_return_premium, R.drawable.ic_message_evaluate, R.drawable.ic_message_end };
    protected  int[] itemIds = {  ITEM_TAKE_PICTURE, ITEM_RETURN_PREMIUM,  ITEM_EVALUATE, ITEM_END };
    /**
     * Group details from the last successful getGroupInfo reply; null until that reply arrives.
     * The phone, health-record, @-picker and product handlers read their member lists from it.
     */
    GroupInfoBean bean;
    /**
     * userId you are chat with or group id
     */
    protected String toChatUsername = "";
    protected boolean isRoaming = true;
    protected Handler handler = new Handler();
    /**
     * 粘贴用的
     */
    protected ClipboardManager clipboard;

    /**
     * Compared with 2 by the @ helpers further down; any other value makes them return before
     * doing anything.
     */
    protected int chatType;
    protected Bundle fragmentArgs;
    protected EMConversation conversation;
    private GroupChatPresenter presenter;
    private ExecutorService fetchQueue;
    private Handler typingHandler = null;
    private boolean isOver = false;
    /**
     * Replaced in onCreateView by the "groupType" argument, which defaults to "guests"; the code
     * branches on "guests" and "private_doctor".
     */
    private String groupType = "";
    private String patientId = "";
    private String accountId = "";
    /**
     * Copied from bean on each successful group-info reply; talentId becomes the accountid
     * parameter of the product-detail URL.
     */
    private String talentId = "";
    /**
     * Set by sendCheckMessage just before it sends a type-106 message, so the send listener can
     * copy them into that message's custom data.
     */
    private String address = "";
    private String inspectItems = "";
    /**
     * JSON object text from the product_detail_send event; the send listener parses it into
     * "content" for type-200 messages and skips it while it is empty.
     */
    String shareProductJson = "";
    /**
     * Shared backing list of the common-phrase popup: the adapter is built over this same
     * instance, so getCommonChatList clears and refills it in place rather than replacing it.
     */
    List<ChatCommonBean.CommonChatBean> list = new ArrayList<>();

    protected EMMessage contextMenuMessage;
    protected boolean haveMoreData = true;
    protected int pagesize = 20;
    /**
     * Request code matched in onRequestPermissionsResult to tell this fragment's permission
     * request apart from others.
     */
    private static final int REQ_PERMISSION_CODE = 4097;
    protected InputMethodManager inputManager;
    private boolean isHomeGroup;
    private PopWinMenu popWinMenu;
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_DING_MSG = 4;
    /**
     * Created when the popup inflates its content, so it can still be null when a phrase list
     * reply arrives.
     */
    ChatMsgAdapter chatMsgAdapter;
    /**
     * The @ member picker; both mention paths check isShowing so that a second picker does not
     * open over a visible one.
     */
    Dialog dialog;
    /**
     * Kept as fields so their own item callbacks can dismiss them before acting.
     */
    Dialog jiankangdialog;
    Dialog phoneDialog;
    /**
     * Built lazily on first use and then reused, so its listeners are wired only once.
     */
    private Dialog bottomDialog;
    MyPopupWindow myPopupWindow;
    /**
     * Starts equal to groupId; for consultation groups getImInfo replaces it with the report id.
     * It is the bookedId in web URLs and the orderId written into custom data and matched on
     * incoming messages.
     */
    String graphicId = "";
    /**
     * Assigned only by getImInfo, so it stays null for "guests" and "private_doctor" groups, where
     * initData skips that lookup.
     */
    String userAccountId;
    private final static String TAG = TUIGroupChatFragment2.class.getSimpleName();

    public TextView self_jksc;
    public LinearLayout self_doctor_ll1, self_doctor_ll2;
    public TextView self_tv_result, self_mTvOpenCheck;//病情摘要, 开检查单
    /**
     * Chat info from the "chatInfo" argument; getChatInfo returns it and the title-bar extension
     * reads its id.
     */
    private GroupInfo groupInfo;

    /**
     * Returns the bare base view when the arguments or chatInfo are missing, which skips EventBus
     * registration and every listener set up in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return baseView;
        }
        groupInfo = (GroupInfo) arguments.getSerializable("chatInfo");
        Log.d(TAG,"=====groupInfo1:"+groupInfo);
        if (groupInfo == null) {
            return baseView;
        }
        // Registration happens only on the fully set-up path; the @Subscriber methods below depend
        // on it, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        isHomeGroup = arguments.getBoolean("isHomeGroup", false);
        isOver = arguments.getBoolean("isOver", false);
        // An absent "groupType" counts as "guests", which decides the toolbar layout, the URL
        // variants and whether initData fetches consultation info.
        groupType = arguments.getString("groupType", "guests");
        groupId = arguments.getString("group_id");
        // graphicId starts as the group id so URLs carry a bookedId even when no consultation
        // lookup runs.
        graphicId = groupId;
        Log.d(TAG,"====graphicId:"+graphicId);
        initView();
        return baseView;
    }

    /**
     * Binds the custom toolbar views exposed by chatView, attaches the presenter, then installs
     * click handlers and starts the data loads; initListener needs these fields bound first.
     */
    @Override
    protected void initView() {
        super.initView();
        chat_bottom_ll = chatView.chat_bottom_ll;
        home_members_cl = chatView.home_members_cl;
        common_chat = chatView.common_chat;
        recommend_goods = chatView.recommend_goods;
        mention_others = chatView.mention_others;
        call_phone = chatView.call_phone;
        home_members = chatView.home_members;
        customer_members = chatView.customer_members;
        //底部功能入口
        guests_bottom_ll = chatView.guests_bottom_ll;
        self_doctor_ll1 = chatView.self_doctor_ll1;
        self_doctor_ll2 = chatView.self_doctor_ll2;
        self_tv_result = chatView.self_tv_result;
        self_recommend_goods = chatView.self_recommend_goods;
        self_jksc = chatView.self_jksc;
        self_common_chat = chatView.self_common_chat;
        self_tv_drug = chatView.self_tv_drug;
        self_mTvOpenCheck = chatView.self_mTvOpenCheck;
        self_fuwu_option = chatView.self_fuwu_option;
        self_mention_others = chatView.self_mention_others;
        health_dangan = chatView.health_dangan;
        guests_health_dangan = chatView.guests_health_dangan;
        tv_picture = chatView.tv_picture;
        mInputView = chatView.mInputView;
        inputMenu = chatView.getInputLayout();
        // presenter is dereferenced here, so setPresenter must have been called before the view is
        // created.
        chatView.setPresenter(presenter);
        presenter.setGroupInfo(groupInfo);
        chatView.setChatInfo(groupInfo);
        // The toolbars and input stay hidden until getGroupInfo gets a code-0 reply; a failed or
        // missing reply leaves them hidden.
        chat_bottom_ll.setVisibility(View.GONE);
        home_members_cl.setVisibility(View.GONE);
        //初始隐藏输入框，拉取群信息成功后再显示
        inputMenu.setVisibility(View.GONE);
        initInputView();
        // "guests" groups get the guest toolbar; every other type gets both doctor rows instead.
        if (groupType.equals("guests")) {
            guests_bottom_ll.setVisibility(View.VISIBLE);
            self_doctor_ll1.setVisibility(View.GONE);
            self_doctor_ll2.setVisibility(View.GONE);
        } else {
            guests_bottom_ll.setVisibility(View.GONE);
            self_doctor_ll1.setVisibility(View.VISIBLE);
            self_doctor_ll2.setVisibility(View.VISIBLE);
        }

        // Routes message-list gestures: long press and text selection open the item menu, merged
        // messages open a forward view, and avatar taps open the sender's profile.
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, TUIMessageBean messageBean) {
                // 长按消息体，弹出操作气泡列表
                chatView.getMessageLayout().showItemPopMenu(messageBean, view);
            }

            @Override
            public void onMessageClick(View view, TUIMessageBean messageBean) {
                // Only merged-forward messages react to a plain tap, and only while chat info
                // exists to pass along.
                if (messageBean instanceof MergeMessageBean && getChatInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("forward_merge_message_key", messageBean);
                    bundle.putSerializable("chatInfo", getChatInfo());
                    TUICore.startActivity("TUIForwardChatActivity", bundle);
                }
            }

            @Override
            public void onUserIconClick(View view, TUIMessageBean messageBean) {
                if (messageBean == null) {
                    return;
                }
                ChatInfo info = new ChatInfo();
                info.setId(messageBean.getSender());
                Bundle bundle = new Bundle();
                bundle.putString("chatId", info.getId());
                TUICore.startActivity("FriendProfileActivity", bundle);
            }

            @Override
            public void onUserIconLongClick(View view, TUIMessageBean messageBean) {
                // Long-pressing an avatar inserts a mention of that sender, using their nickname
                // as display text and their id as the mention key.
                String userId = messageBean.getV2TIMMessage().getSender();
                String userName = messageBean.getV2TIMMessage().getNickName();
                chatView.getInputLayout().addInputText(userName, userId);
            }

            @Override
            public void onReEditRevokeMessage(View view, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Only revoked text messages can be re-edited; their text is appended to the
                // input, and any other type is just logged.
                int messageType = messageInfo.getMsgType();
                if (messageType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    chatView.getInputLayout().appendText(messageInfo.getV2TIMMessage().getTextElem().getText());
                } else {
                    TUIChatLog.e(TAG, "error type: " + messageType);
                }
            }

            @Override
            public void onTextSelected(View view, int position, TUIMessageBean messageInfo) {
                chatView.getMessageLayout().setSelectedPosition(position);
                chatView.getMessageLayout().showItemPopMenu(messageInfo, view);
            }

            @Override
            public void onMessageReadStatusClick(View view, TUIMessageBean messageBean) {
                if (messageBean == null || getChatInfo() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("messageBean", messageBean);
                bundle.putSerializable("chatInfo", getChatInfo());
                TUICore.startActivity("MessageReceiptDetailActivity", bundle);
            }
        };
        // Installed after the listener is fully built so the message layout never sees a partial
        // handler.
        chatView.getMessageLayout().setOnItemClickListener(onItemClickListener);

        // Order matters: initListener creates myPopupWindow and the mention hooks before initData
        // starts the network replies that fill bean.
        setTitleBarExtension();
        initListener();
        initData();//拉取im 数据
    }

    /**
     * Wires every toolbar control. The @ button of the first toolbar is visible only for home
     * groups, and the incoming-message listener is registered here and removed in onDestroy.
     */
    private void initListener() {
        if (isHomeGroup) {
            mention_others.setVisibility(View.VISIBLE);
        } else {
            mention_others.setVisibility(View.GONE);
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that follows the previous one too quickly, so the picker cannot open
                // twice.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                //判断相机权限
                if (checkPermission()) {
                    showBottomChoosePicDialog();
                }
            }
        });


        // The input view's own image button reaches the same bottom picker, without the permission
        // check done above.
        inputMenu.setSelectImageListener(new IMessageChatUploadImageListener() {
            @Override
            public void callBack() {
                showBottomChoosePicDialog();
            }
        });

        common_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the popup with the phrases already in list and reloads them; the rows
                // update when the reply refills the shared list.
                myPopupWindow.showAtUp(recommend_goods);
                getCommonChatList();
            }
        });
        self_common_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupWindow.showAtUp(recommend_goods);
                getCommonChatList();
            }
        });

        recommend_goods.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a logged-in user with a non-empty accountid; otherwise the tap does
                // nothing.
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    return;
                }
                String accountid = SoftApplication.softApplication.getUserInfo().accountid;
                if (accountid == null || accountid.isEmpty()) {
                    return;
                }
                String web_yijia_url = SoftApplication.softApplication.getAppInfo().productUrl + "homePage/goodProduct?accountid=" + accountid;
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", web_yijia_url);
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("userAccountId",userAccountId);
                startActivity(intent);
            }
        }));
        self_recommend_goods.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    return;
                }
                String accountid = SoftApplication.softApplication.getUserInfo().accountid;
                if (accountid == null || accountid.isEmpty()) {
                    return;
                }
                String web_yijia_url = SoftApplication.softApplication.getAppInfo().productUrl + "homePage/goodProduct?accountid=" + accountid;
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", web_yijia_url);
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("userAccountId",userAccountId);
                startActivity(intent);
            }
        }));
        //病情摘要
        self_tv_result.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent(getActivity(), DiseaseResultActivity.class);
                intent.putExtra("graphicId", graphicId);
                intent.putExtra("userAccountId",userAccountId);
                startActivity(intent);
            }
        }));
        self_mTvOpenCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                // graphicId goes in as bookedId, and businessId is fixed at 4 for this entry.
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/openInspectionOrder?bookedId=" + graphicId + "&chat=private&businessId=4");
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("statusColor", true);
                intent.putExtra("userAccountId",userAccountId);
                startActivity(intent);
            }
        });
        self_tv_drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=private");
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("userAccountId",userAccountId);
                startActivity(intent);
            }
        });
        // 输入 @ 时弹出群成员选择
        inputMenu.mTextInput.setOnMentionInputListener(new TIMMentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput( String tag) {
                if (tag == null) {
                    return;
                }
                TIMMentionEditText text = inputMenu.mTextInput;
                if (tag.equals("@")) {
                    if (dialog == null || !dialog.isShowing()) {
                        setAtInput();
                    }
                }
            }
        });

        // 私人医生服务协议
        self_fuwu_option.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h2_address + "h2/Video/privateDoctorAgreement");
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("userAccountId",userAccountId);
                startActivity(intent);
            }
        }));
        health_dangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHealthDangan();
            }
        });
        guests_health_dangan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHealthDangan();
            }
        });
        mention_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends "@" before opening the picker so the chosen names are inserted after
                // that symbol.
                inputMenu.appendText("@");
                TIMMentionEditText text = inputMenu.mTextInput;
                if (dialog == null || !dialog.isShowing()) {
                    setAtInput();
                }
            }
        });
        self_mention_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMenu.appendText("@");
                TIMMentionEditText text = inputMenu.mTextInput;
                if (dialog == null || !dialog.isShowing()) {
                    setAtInput();
                }
            }
        });
        home_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调整界面 团队成员
                Intent intent = new Intent(getActivity(), MessageHomeGroupInfoAllActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
            }
        });
        customer_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调整界面 客户成员
                Intent intent = new Intent(getActivity(), MessageHomeGroupInfoAllActivity.class);
                intent.putExtra("groupId", groupId);
                // Only "private_doctor" groups open the member screen in self-doctor mode; the
                // title-bar button below always does.
                if(groupType.equals("private_doctor")){
                    intent.putExtra("isSelfDoctor", true);
                }
                startActivity(intent);
            }
        });

        titleBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageHomeGroupInfoAllActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("isSelfDoctor", true);
                startActivity(intent);
            }
        });
        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With more than one customer member a chooser appears first; with exactly one,
                // that member is used directly; with none or a null list the tap does nothing.
                if (bean.getGroupUser() != null && bean.getGroupUser().size()>1){
                    phoneDialog =com.brameria.hhylyh.util.DialogUtil.showGroupPhoneDialog(getActivity(), bean, new ChatPhoneClickListener() {
                        @Override
                        public void onClick(GroupUser groupUser) {
                            phoneDialog.dismiss();
                            //换绑手机号 申请接口
                            getUserTelPhone(groupId,groupUser.getMemberId(),groupUser.getMemberType());
                        }
                    });
                }else if (bean.getGroupUser() != null && bean.getGroupUser().size()==1){
                    //1的时候，单独调用
                    getUserTelPhone(groupId,bean.getGroupUser().get(0).getMemberId(),bean.getGroupUser().get(0).getMemberType() );
                }
            }
        });
        // The popup is built over the shared list field, so the rows it shows follow the in-place
        // updates made by getCommonChatList.
        myPopupWindow = initPopuWindow(getActivity(), R.layout.popupwindow_recyclerview, list, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Opens a member's health record page: with several customer members a chooser (phones masked)
     * appears first, with one member it opens directly, and members without a patient id get a
     * toast.
     */
    private void startHealthDangan() {
        // Without group info (not loaded yet, or refused) there is no member to show.
        if (bean == null){
            return;
        }
        if (bean.getGroupUser() != null && bean.getGroupUser().size()>1){
            // The flag is set on the shared bean before the dialog reads it, so the chooser
            // renders phone numbers masked.
            bean.setShadePhone(true);//设置遮罩
            jiankangdialog =com.brameria.hhylyh.util.DialogUtil.showJiangKangHealthDialog(getActivity(), bean, new ChatPhoneClickListener() {
                @Override
                public void onClick(GroupUser groupUser) {
                    jiankangdialog.dismiss();
                    if (groupUser.getPatientId() != null && !groupUser.getPatientId().isEmpty())  {
                            // Example: patient "P1", member "M1" give shopMallAddress +
                            // "healthcenter/?patientid=P1&accountid=M1&moduleShow=false&from=dn".
                            String web_iys_url =SoftApplication.softApplication.getAppInfo().shopMallAddress + "healthcenter/?patientid="+
                                    groupUser.getPatientId() + "&accountid=" + groupUser.getMemberId() + "&moduleShow=false&from=dn";
                            Log.d("setHealthDangAnListener", "======web_iys_url:" + web_iys_url);
                            Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                            intent.putExtra("webInfo", web_iys_url);
                            intent.putExtra("ifNavigation", "0");
                            getActivity().startActivity(intent);

                    }else {
                        ToastUtil.showToast(getActivity(),"该用户还没有通过认证，认证后才可以使用此项功能");
                    }
                }
            });
        }else if (bean.getGroupUser() != null && bean.getGroupUser().size()==1){
            //1的时候，单独调用
            if (bean.getGroupUser().get(0).getPatientId() != null && !bean.getGroupUser().get(0).getPatientId().isEmpty())  {
                String web_iys_url =SoftApplication.softApplication.getAppInfo().shopMallAddress + "healthcenter/?patientid="+
                        bean.getGroupUser().get(0).getPatientId() + "&accountid=" + bean.getGroupUser().get(0).getMemberId() + "&moduleShow=false&from=dn";
                Log.d("setHealthDangAnListener", "======web_iys_url:" + web_iys_url);
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", web_iys_url);
                intent.putExtra("ifNavigation", "0");
                getActivity().startActivity(intent);

            }else {
                ToastUtil.showToast(getActivity(),"该用户还没有通过认证，认证后才可以使用此项功能");
            }
        }
    }

    /**
     * Posts {groupId, memberId, memberType} to the bindUser endpoint with the stored access token.
     * On code 0 the "data" field is dialled through the system dialer; any other code opens the
     * upload-header-image page.
     */
    private void getUserTelPhone(String groupId, String memberId, int memberType) {
        String new_url = SoftApplication.softApplication.getAppInfo().new_service +"/patc/guestsGroupMember/bindUser";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
            jsonObject.put("memberId",memberId);
            jsonObject.put("memberType",memberType);
            ProgressUtil.showProgressDialog(getActivity());
        } catch (JSONException e) {
            // A JSONException becomes an unchecked failure on the caller's thread; the progress
            // dialog was shown inside the try only after the fields were put.
            throw new RuntimeException(e);
        }catch (Exception e){

        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(new_url)
                .post(requestBody)
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The progress dialog is closed on both the failure and the response path, so a
                // network error does not leave it spinning.
                ProgressUtil.dismissProgressDialog();
                Log.i("chatHttp", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ProgressUtil.dismissProgressDialog();
                // The body is read on the OkHttp thread; the parsing and the activity start then
                // move to the UI thread.
                final String json = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("chatHttp", "------换绑手机号---成功----===" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // optInt yields 0 when "code" is absent, so a reply without a code
                            // takes the dialing branch and then fails on getString("data") inside
                            // the catch.
                            if (jsonObject.optInt("code")==0){
                                //跳转系统拨号
                                String phone = jsonObject.getString("data");
                                // ACTION_DIAL only fills in the number on the dialer screen, so no
                                // call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }else {
                                String uploadHead_url = SoftApplication.softApplication.getAppInfo().dn_video + "/uploadHeaderImg";
                                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                                intent.putExtra("webInfo", uploadHead_url);
                                intent.putExtra("ifNavigation", "0");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the member picker built from bean. It returns an ordered map of display name to member
     * id, which is split into matching id and name lists for the input view.
     */
    private void setAtInput(){
        dialog = com.brameria.hhylyh.util.DialogUtil.showGroupAtDialog(getActivity(), bean, new ChatClickListener() {
            @Override
            public void onClick(LinkedHashMap chatUserMap) {
                // Example: {"Ann":"u1","Bo":"u2"} gives ids ["u1","u2"] and names ["Ann","Bo"], in
                // selection order; an empty selection changes nothing.
                if (chatUserMap.size()>0){
                    ArrayList<String > authorIdList = new ArrayList<>();
                    ArrayList<String > authorList = new ArrayList<>();
                    Set entrySet = chatUserMap.keySet();
                    //这个迭代器就是 LinkedHashMap 的迭代器，一定是有序的
                    for (Object o : entrySet) {
                        //获取 key
                        String key = (String) o;
                        //获取 value
                        final Object value = chatUserMap.get(key);
                        authorIdList.add(value.toString());
                        authorList.add(key);
                    }
                    inputMenu.updateInputText(authorIdList,authorList);
                }
            }
        });

    }
    /**
     * Reloads phrases only while the popup is visible; a hidden popup refreshes the next time it
     * is opened.
     */
    @Subscriber(tag = "refreshPopuWindow")
    public void refreshPopuWindow(MessageEvent messageEvent) {
        if(myPopupWindow.getPopupWindow().isShowing()){
            getCommonChatList();
        }
    }
    /**
     * Any refreshGroupInfo event re-runs the group-info request, which shows or hides the bars
     * according to the new reply.
     */
    @Subscriber(tag = "refreshGroupInfo")
    public void refreshGroupInfo(boolean refund) {
        Log.d("refreshGroupInfo","============refreshGroupInfo");
        getGroupInfo();
    }
    /**
     * Puts the screen back into the hidden state used for a failed group-info reply, so no input
     * or toolbar remains after leaving the group.
     */
    @Subscriber(tag = "ExitGroupInfo")
    public void ExitGroupInfo(boolean refund) {
        chat_bottom_ll.setVisibility(View.GONE);
        home_members_cl.setVisibility(View.GONE);
        inputMenu.setVisibility(View.GONE);
    }
    /**
     * Creates the phrase popup. Its initView builds a vertical list over the given list, fills the
     * input with a phrase on tap, and opens the phrase settings screen from the header.
     */
    public MyPopupWindow initPopuWindow(Context context, int layout, final List<ChatCommonBean.CommonChatBean> list, PopupWindow.OnDismissListener listener) {
        return new MyPopupWindow(context, layout, listener) {
            @Override
            public void initView(View childView) {
                RecyclerView recyclerView = childView.findViewById(R.id.recycler);
                TextView chat_close = childView.findViewById(R.id.chat_close);
                TextView chat_edit =childView.findViewById(R.id.chat_edit);
                // Stored in the field so getCommonChatList can notify it after refilling the
                // shared list.
                chatMsgAdapter = new ChatMsgAdapter(R.layout.chat_msg_item, list);
                LinearLayoutManager layoutmanager = new LinearLayoutManager(recyclerView.getContext());
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutmanager);
                recyclerView.addItemDecoration(new RecycleViewSpacesItemDecoration(1));
                recyclerView.setAdapter(chatMsgAdapter);
                chat_edit.setText("常用语");
                chat_close.setText("设置");
                chatMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        // Replaces the whole input text with the tapped phrase's description
                        // instead of appending to it, then closes the popup.
                        mInputView.mTextInput.setText(list.get(position).getDescription());
                        popWindDismiss();
                    }
                });
                chat_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CommonChatListActivity.class);
                        intent.putExtra("isSelfDoctor", true);
                        startActivity(intent);
                    }
                });
                chat_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
    }
    private void popWindDismiss() {
        myPopupWindow.getPopupWindow().dismiss();
    }
    /**
     * Posts a fixed typeId, type 1 and the user's staff type to the phrase endpoint; a code-0
     * reply replaces the contents of list, while failures and other codes leave the old rows in
     * place.
     */
    private void getCommonChatList() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/commonPhrases/commonPhrasesList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeId","17702");
            jsonObject.put("type",1);
            // getUserInfo() is dereferenced without a null check, so this request assumes a
            // logged-in user.
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url)
                .post(requestBody)
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.i("chatHttp", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String json = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("chatHttp", "------换绑手机号---成功----===" + json);
                            ChatCommonBean data = GsonUtil.getGsonInfo().fromJson(json, ChatCommonBean.class);
                            if (data.getCode() == 0) {
                                // Clearing and refilling the same list instance keeps the adapter,
                                // which holds that instance, in sync; notify is skipped while the
                                // popup has not been inflated.
                                list.clear();
                                list.addAll(data.getData());
                                if (chatMsgAdapter != null) {
                                    chatMsgAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the groupId to the group-info endpoint. A code-0 reply stores bean, copies its ids,
     * updates the member counts and shows the input and toolbars; any other code hides them.
     */
    private void getGroupInfo() {
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/patc/guestsGroup/getGroupInfo";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId",groupId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), jsonObject.toString());

        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url)
                .post(requestBody)
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.i("chatHttp", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String json = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("chatHttp", "------换绑手机号---成功----===" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            // Example: staff count 3 and customer count 2 label the buttons with
                            // (3) and (2); for "private_doctor" the team button becomes INVISIBLE,
                            // which keeps its space in the layout.
                            if (jsonObject.optInt("code")==0){
                                JSONObject data = jsonObject.getJSONObject("data");
                                bean =  GsonUtil.getGsonInfo().fromJson(data.toString(), GroupInfoBean.class);
                                talentId = bean.getTalentId();
                                patientId = bean.getPatientId();
                                accountId = bean.getAccountId();
                                home_members.setText("我的团队（"+bean.getStaffUserCount()+")");
                                customer_members.setText("客户成员（"+bean.getGroupUserCount()+")");
                                if(groupType.equals("private_doctor")){
                                    home_members.setVisibility(View.INVISIBLE);
                                    customer_members.setText("服务信息");
                                }
                                home_members_cl.setVisibility(View.VISIBLE);
                                chat_bottom_ll.setVisibility(View.VISIBLE);
                                inputMenu.setVisibility(View.VISIBLE);
                            }else {
                                chat_bottom_ll.setVisibility(View.GONE);
                                home_members_cl.setVisibility(View.GONE);
                                inputMenu.setVisibility(View.GONE);
                            }
                            // Runs on both branches, so the list is scrolled to the newest message
                            // even when the bars stay hidden.
                            presenter.scrollToNewestMessage();//刷新聊天列表
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Set from the "group_id" argument; it is the send target, the key of the group-info request,
     * and the id that incoming messages are matched against.
     */
    String groupId;
    /**
     * Looks up the consultation report whose orderCode is groupId and, on code 0, replaces
     * graphicId and userAccountId with its id and account. Failures leave graphicId equal to
     * groupId.
     */
    private void getImInfo() {

        String url = SoftApplication.softApplication.getAppInfo().new_service +"/patc/consultationReport/getConsultationReportByOrderCode?orderCode="+groupId;
        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url)
                .get()
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.i("chatHttp", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final String ref = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       try {
                           Log.i("chatHttp", "------换绑手机号---成功----===" + ref);
                            // This local bean is the report reply; it shadows the group-info
                            // field, which stays untouched.
                            IMRequestBean bean = GsonUtil.getGsonInfo().fromJson(ref, IMRequestBean.class);
                            if (bean.getCode() == 0) {
                                bean.getData().getId();
                                // Concatenating with "" turns the numeric id into text, e.g. 123
                                // becomes "123".
                                graphicId =""+ bean.getData().getId();
                                userAccountId =""+ bean.getData().getUserAccountid();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
    /**
     * Hooks outgoing messages: when their cloudCustomData holds a messageType, it adds orderId and
     * type-specific fields taken from the values stored by the subscribers, triggers a template
     * notice, and writes the JSON back.
     */
    private void initInputView() {
        chatView.setMessageSendListener(new IMessageChatSendListener() {
            @Override
            public void callBack(TUIMessageBean msg) {
                String cloudCustomData  = msg.getV2TIMMessage().getCloudCustomData();
                // getCloudCustomData() is dereferenced directly, so the listener expects an empty
                // string rather than null for messages without custom data.
                if (!cloudCustomData.isEmpty()){
                    try {
                        String message="";
                        if (msg.getV2TIMMessage() != null) {
                            // Only text messages provide notice text; other element types pass an
                            // empty string to sendTemplateMsg.
                            int i = msg.getV2TIMMessage().getElemType();
                            if (i != V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
                                if (i == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                    message = msg.getV2TIMMessage().getTextElem().getText();
                                }
                            }
                        }
                        JSONObject jsonObject = new JSONObject(cloudCustomData);
                        if (!jsonObject.isNull("messageType")) {
                            String messageType = jsonObject.optString("messageType");
                            Log.d(TAG,"=========messageType:"+messageType);
                            jsonObject.put("orderId",graphicId);
                            // Types map to template codes: "1"→1, "3"→2, "4"→9, "101"→4, "103"→3,
                            // "106"→5; type "200" sends no notice and only adds product data.
                            if (messageType.equals("1")){
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId,1, message);
                            }else  if (messageType.equals("3")){
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId,2, message);
                            }else if (messageType.equals("4")){
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId,9, message);
                            }else if (messageType.equals("200")){//自定义cloudCustomData 数据结构
//                                推荐商品
                                if (!shareProductJson.isEmpty()){
                                    jsonObject.put("goodProduct","1");
                                    jsonObject.put("content",new JSONObject(shareProductJson));
                                }
                            }else if (messageType.equals("101")) {
//                                病情摘要
                                jsonObject.put("result","1");
                                jsonObject.put("impression",impression);
                                jsonObject.put("advice",advice);
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId,4, message);
                            } else if (messageType.equals("103")) {
//                                用药建议
                                jsonObject.put("suggest","1");
                                jsonObject.put("diagnosis",diagnosis);
                                jsonObject.put("drug",drug);
                                // args must be JSON object text, because it is parsed here; other
                                // content throws a JSONException, which becomes a runtime failure.
                                jsonObject.put("args",new JSONObject(args));
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId,3, message);
                            }else if (messageType.equals("106")){
//                                检验单
                                jsonObject.put("check","1");
                                jsonObject.put("address",address);
                                jsonObject.put("inspectItems",inspectItems);
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId,5, message);
                            }
                            msg.getV2TIMMessage().setCloudCustomData(jsonObject.toString());
                        }


                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    /**
     * Asks TUICore for the extensions of the "more" navigation item, keyed by topic id or group
     * id, and shows the first one's icon and click handler; then colours the title bar.
     */
    private void setTitleBarExtension() {
        Map<String, Object> param = new HashMap<>();
        if (TUIChatUtils.isTopicGroup(groupInfo.getId())) {
            param.put("ChatTopicID", groupInfo.getId());
        } else {
            param.put("ChatGroupID", groupInfo.getId());
        }
        List<TUIExtensionInfo> extensionInfoList =
                TUICore.getExtensionList("ChatNavigationMoreItemExtensionClassicID", param);
        // When no extension is registered, the right icon keeps its default and only the colours
        // below change.
        if (!extensionInfoList.isEmpty()) {
            TUIExtensionInfo extensionInfo = extensionInfoList.get(0);
            titleBar.setRightIcon((Integer) extensionInfo.getIcon());
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 通过ID 找到对应的EventListener 实现类，传入相应的参数，执行 onClicked 函数
                    TUIExtensionEventListener eventListener = extensionInfo.getExtensionListener();
                    if (eventListener != null) {
                        // The map is rebuilt at click time so it carries the current background
                        // thumbnail URL along with the chat id.
                        Map<String, Object> param = new HashMap<>();
                        if (TUIChatUtils.isTopicGroup(groupInfo.getId())) {
                            param.put("ChatTopicID", groupInfo.getId());
                        } else {
                            param.put("ChatGroupID", groupInfo.getId());
                        }
                        param.put("chatBackgroundUri", mChatBackgroundThumbnailUrl);
                        eventListener.onClicked(param);
                    }
                }
            });
        }
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_title));//设置标题背景色
        titleBar.setLeftIcon(R.drawable.trans_bg);// 设置背景为透明,
        titleBar.getLeftIcon().setImageResource(R.drawable.snext);
        titleBar.getMiddleTitle().setTextColor(Color.parseColor("#ffffff"));//设置文字颜色
        titleBar.getRightTitle().setTextColor(Color.parseColor("#ffffff"));//设置文字颜色
    }

    /**
     * Must run before the fragment's view is created, because initView passes this presenter to
     * chatView and calls setGroupInfo on it.
     */
    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    /**
     * Every group fetches its group info; only groups other than "guests" and "private_doctor"
     * also look up the consultation report that supplies graphicId and userAccountId.
     */
    private void initData() {
        if (groupType.equals("guests")|| groupType.equals("private_doctor")){
            // guests、private_doctor 不拉取问诊信息
        } else {
            // 问诊聊天
            getImInfo();
        }
        getGroupInfo();
    }

    /**
     * Handles only a successful camera result whose file exists: the image is sent to the group,
     * then a code-2 template notice goes out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (REQUEST_CODE_CAMERA == requestCode) {
            if (cameraFile != null && cameraFile.exists()) {
                sendImageMessage(cameraFile.getAbsolutePath());
                SoftApplication.softApplication.sendTemplateMsg(userAccountId,2, "");
            }
        }
    }

    /**
     * Fetches the group info again each time the fragment resumes, so counts and bar visibility
     * follow changes made on the screens it opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getGroupInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Undoes the EventBus registration from onCreateView and the message listener added in
     * initListener; without this the global IM manager would keep calling into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (v2TIMAdvancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        }
    }


    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * 群聊中记录被 @ 的用户
     *
     * @param username
     * @param autoAddAtSymbol
     */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (EMClient.getInstance().getCurrentUser().equals(username)) {
            return;
        }
        // 仅在群聊中使用
        if (chatType != 2) {
            return;
        }

        EaseAtMessageHelper.get().addAtUser(username);

        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (user != null) {
            username = user.getNickname();
        }
    }

    /**
     * 群成员 @某人
     */
    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }
    /**
     * Text that contains a recorded @ username takes the @ path, which adds the mention list
     * attribute; other text is built as a plain text message.
     */
    protected void sendTextMessage(String content) {
        if (EaseAtMessageHelper.get().containsAtUsername(content)) {
            sendAtMessage(content);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        }
    }

    /**
     * Marks the message's em_at_list as "ALL" only when the current user owns the group and the
     * text contains an @-all; otherwise it stores a JSON array of the usernames mentioned in the
     * text.
     */
    private void sendAtMessage(String content) {
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner()) && EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
    }
    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode);
    }
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
    }

    /**
     * Sends an image to groupId (no single receiver, normal priority). Excluding it from the last
     * message keeps it from becoming the conversation's last-message preview.
     */
    protected void sendImageMessage(String imagePath) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        v2TIMMessage.setExcludedFromLastMessage(true);
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
                Log.d(TAG,"======sendMessa.onProgress:"+i);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d(TAG,"======sendMessage.onSuccess:");
                // Refreshes the whole list after the send succeeds so the new image row is drawn.
                chatView.mAdapter.notifyDataSetChanged();
                int i = chatView.mAdapter.getItemCount();
                Log.d(TAG,"======sendMessa.count:"+i);
            }

            @Override
            public void onError(int i, String s) {
                Log.d(TAG,"======sendMessage.onError:"+i +";desc:"+s);
            }
        });
    }

    /**
     * Sends text through the input view along with a messageType; the types used by the
     * subscribers (101, 103, 106, 200) match the branches of the send listener in initInputView.
     */
    protected void sendMessage(String messageContent,String messageType) {
        Log.d(TAG,"=========sendMessage:"+messageType);
        inputMenu.sendTextDataMessage(messageContent,messageType);
    }

    protected void sendAtMessage(String messageContent, List<String> atUserList) {

        Log.d(TAG,"=========sendMessage:");
        inputMenu.sendTextAtDataMessage(messageContent,atUserList);
    }
    /**
     * Builds a text message whose custom data holds only {"messageType": type} and sends it to the
     * group directly through the message manager, not through the input view.
     */
    private void sendNoIUMessage(String messageContent,String messageType) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(messageContent);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageType",messageType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        v2TIMMessage.setCloudCustomData(jsonObject.toString());

        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null,groupId ,2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    /**
     * hide keyboard
     */
    protected void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens the prescription page in "crd" chat mode for the current graphicId, passing the
     * account id along.
     */
    @Subscriber(tag = "open_drug")//处方开方
    public void isOpenDrug(boolean open_drug) {
        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
        intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=crd");
        intent.putExtra("ifNavigation", "0");
        intent.putExtra("userAccountId",userAccountId);
        startActivity(intent);
    }


    /**
     * Stores the address and items first, because the send listener reads them when it builds the
     * type-106 custom data.
     */
    @Subscriber(tag = "check")//检查单
    public void sendCheckMessage(MessageEvent messageEvent) {
        address = messageEvent.message;
        inspectItems = messageEvent.args;
        sendMessage("检验单","106");
    }

    /**
     * Stores the product JSON before sending; the send listener attaches it to the type-200
     * message.
     */
    @Subscriber(tag = "product_detail_send")
    public void sendProductMessage(MessageEvent messageEvent) {
        shareProductJson =  messageEvent.message;
        Log.d("sendProductMessage", "=========shareProductJson:"+shareProductJson);
        sendMessage("推荐好物","200");
    }
    /**
     * Opens product details for the productId in the event JSON (optLong gives 0 if absent). The
     * URL carries the master staff member's account and type from bean; nothing opens while bean
     * is null.
     */
    @Subscriber(tag = "product_detail")
    public void showProductMessage(DrugMessageEvent messageEvent) {
        String  message =  messageEvent.message;
        Log.d("sendProductMessage", "=========json:"+message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            long productId = jsonObject.optLong("productId");
            Intent intent = new Intent(getActivity(), WebActivityForHome.class);
            String url = SoftApplication.softApplication.getAppInfo().productUrl + "homepage/commodityDetail?id=" + productId + "&accountid=" + talentId;
            String accountId ="";
            int stafftype = 0;
            if (bean == null){
                return;
            }
            // With several staff flagged isMaster == 1 the last one wins; with none, doctorId is
            // empty and staffType stays 0.
            for (int i = 0; i < bean.getStaffUser().size(); i++) {
                GroupStaffUser user =  bean.getStaffUser().get(i);
                if (user.getIsMaster()==1){
                    accountId = user.getAccountId();
                    stafftype = user.getMemberType();
                }
            }
            String web_product_detail = SoftApplication.softApplication.getAppInfo().productUrl + "homepage/commodityDetail?id="+productId+"&accountid="+talentId +
                    "&accountNum="+bean.getAccountNum()+"&groupId=" + groupId + "&doctorId=" + accountId + "&staffType=" + stafftype;
            Log.d("sendProductMessage", "=========url:"+url);
            intent.putExtra("webInfo", web_product_detail);
            intent.putExtra("ifNavigation", "0");
            intent.putExtra("userAccountId",userAccountId);
            startActivity(intent);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    @Subscriber(tag = "check_detail")
    public void goToCheckDetail(boolean open_check) {
        // A false flag means no detail page should open.
        if (!open_check) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
        int businessId = 4;
        // "guests" groups use chat=crd and all other types chat=private; businessId is 4 in both.
        if (groupType.equals("guests")) {
            intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h2_address + "uniapp/pages/reservation/inspection?bookedId=" + graphicId + "&chat=crd&businessId="+businessId);
        } else {
            intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h2_address + "uniapp/pages/reservation/inspection?bookedId=" + graphicId + "&chat=private&businessId="+businessId);
        }
        intent.putExtra("ifNavigation", "0");
        startActivity(intent);
    }
    @Subscriber(tag = "send_disease")// 病情摘要
    public void isSend(MessageEvent messageEvent) {
        showResult(messageEvent);
    }
    private String impression = "", advice = "", diagnosis = "", drug = "", args = "";
    /**
     * Stores the impression and advice from the event before sending, so the type-101 branch of
     * the send listener copies them into the message.
     */
    private void showResult(MessageEvent messageEvent) {
        impression = messageEvent.message;//印象
        advice = messageEvent.suggest;//建议
        sendMessage("病情摘要","101");
    }

    @Subscriber(tag = "drug_suggest_detail") //用药建议详情
    public void drugSuggestDetail(DrugMessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // args is parsed as a JSON object; a null parse result ends the handler, and
        // prescriptionCode becomes a URL parameter. Both branches build the same URL.
        com.alibaba.fastjson.JSONObject jsonString = JSON.parseObject(messageEvent.args);
        if (jsonString == null) {
            return;
        }
        String id = jsonString.getString("prescriptionCode");

        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
        if (groupType.equals("guests")) {
            intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=drug&prescriptionCode=" + id);
        } else {
            intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=drug&prescriptionCode=" + id);
        }
        intent.putExtra("ifNavigation", "0");
        startActivity(intent);
    }
    @Subscriber(tag = "detail_imageshow") // 图片预览
    public void detailImageShow(DrugMessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        // message holds a JSON array of image URLs and suggest holds the start index as decimal
        // text; text that is not a number makes parseInt throw.
        String dataStr = messageEvent.message;// 图片地址的 JSON 数组
        String suggest = messageEvent.suggest; //图片position
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(dataStr);
            List<PreviewInfo> previewInfoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String image = jsonArray.getString(i);
                PreviewInfo previewInfo = new PreviewInfo(image);
                previewInfoList.add(previewInfo);
            }
            Log.d("detailImageShow", "============previewInfoList:" + previewInfoList.size());
            Log.d("detailImageShow", "============position:" + suggest);
            // Example: ["a","b","c"] with suggest "1" opens on the second image, with the counter
            // showing 2/3.
            GPreviewBuilder.from(getActivity())
                    .setData(previewInfoList)
                    .setCurrentIndex(Integer.parseInt(suggest))//设置起始位置
                    .setType(GPreviewBuilder.IndicatorType.Number) // 类型一，指示器为数字：1/5
                    .start();//最后调用start()即启动
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Subscriber(tag = "suggest")
    public void isSuggest(MessageEvent messageEvent) {
        showSuggestion(messageEvent);
    }

    //病情简介 用药建议
    private void showSuggestion(MessageEvent messageEvent) {
        diagnosis = messageEvent.message;
        drug = messageEvent.suggest;
        args = messageEvent.args;
        sendMessage("用药建议","103");
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise it collects
     * whichever of camera, read-storage and write-storage are missing, shows an explanation
     * dialog, requests them and returns false.
     */
    public boolean checkPermission() {
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            List<String> permissions = new ArrayList<>();
            if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.CAMERA);
            }
            if(ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if(ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if(permissions.size()!=0){
                permissionDialog = DialogUtil.showPermissionDialog(getActivity(),
                        getActivity().getString(R.string.permission_phone_storage));
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),REQ_PERMISSION_CODE);
                return false;
            }
            return true;
        }else{//小于6.0直接返回true
            return true;
        }
    }
    Dialog permissionDialog = null;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==REQ_PERMISSION_CODE){
            if(permissionDialog!=null){
                permissionDialog.dismiss();
            }
            // Opens the picker when the first two results are granted, or when a single requested
            // permission is granted. Example: three results [granted, granted, denied] still open
            // it, because only the first two are checked.
            if(grantResults.length>=2
                    && grantResults[0]== PackageManager.PERMISSION_GRANTED
                    && grantResults[1]== PackageManager.PERMISSION_GRANTED){//用户同意权限,执行我们的操作

                showBottomChoosePicDialog();
            }else{
                if (grantResults.length==1
                        && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    showBottomChoosePicDialog();
                }else {
                    com.brameria.hhylyh.util.ToastUtil.showToast(getActivity(),
                            "用户没有允许相机权限，使用会受到限制！");
                }
            }
        }
    }
    /**
     * Builds the bottom sheet once: the first option picks a stored photo, the second takes a
     * picture through the input view's own permission check, and the third just closes it.
     */
    private void showBottomChoosePicDialog() {
        if (getActivity() == null) {
            return;
        }
        if (bottomDialog == null) {
            bottomDialog = new Dialog(getActivity(), R.style.Theme_dialog);
            bottomDialog.setContentView(R.layout.bottom_dialog);
            bottomDialog.findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG,"===========startSendPhoto");
                    inputMenu.startSendPhoto();
                    bottomDialog.dismiss();
                }
            });
            bottomDialog.findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputMenu.startCaptureCheckPermission();
                    bottomDialog.dismiss();
                }
            });
            bottomDialog.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();

                }
            });
            Window window = bottomDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Sets the sheet to the screen width and pins it to the bottom so it slides up across
            // the full width.
            params.width = DensityUtil.getWidth(getActivity());
            window.setAttributes(params);
            window.setWindowAnimations(R.style.bottomdialogstyle); //添加动画
            bottomDialog.show();
        } else {
            bottomDialog.show();
        }
    }
    /**
     * Watches every incoming IM message. Messages of this group never reach the push dialog; they
     * only trigger a reload when another member reports a finished, solved order that matches
     * graphicId.
     */
    V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            TUIMessageBean tuiMessageBean = ChatMessageParser.parseMessage(msg);
            if (tuiMessageBean == null) {
                return;
            }
            HashMap hashMap = new HashMap<>();
            // Single-chat messages have no group id, so they fall through to the push dialog along
            // with messages from other groups.
            if (msg.getGroupID() != null && groupId.equals(msg.getGroupID()) ){
                // 当前群的消息：问诊结束且问题已解决时刷新数据
                if (msg != null){
                    String cloudCustomData = msg.getCloudCustomData();
                    if (cloudCustomData != null && !cloudCustomData.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(cloudCustomData);
                            // "finish" counts as set when it is boolean true or the string "1".
                            // Example: {"finish":"1","solve":"1","orderId":graphicId} from someone
                            // else calls initData.
                            if (!jsonObject.isNull("finish") && (jsonObject.optBoolean("finish") ||  jsonObject.optString("finish").equals("1"))){
                                if (!msg.isSelf() && !jsonObject.isNull("solve") && jsonObject.optString("solve").equals("1")){ //问题是否解决
                                    String orderId = jsonObject.optString("orderId");
                                    if (orderId != null && orderId.equals(graphicId)) {
                                        initData();
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                }
                // Returning here keeps messages of the open group from showing the push dialog.
                return;
            }
            IMUtil.showPushDialog(getActivity(),tuiMessageBean);
        }
    };
}
