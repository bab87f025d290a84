/*
 * Runs a group chat screen tied to one consultation order. Fragment arguments supply the group,
 * order id, account id and order status; onCreateView then calls initView, which wires the chat
 * view, listeners and title bar, and finally initData shows the panels that match orderStatus.
 * Messages whose cloud custom data carries a messageType reach the send listener from
 * initInputView, which adds order fields and fires a template notification to userAccountId.
 * Values such as impression, diagnosis or address are staged in fields by EventBus subscribers
 * just before sendMessage, so they must be set first. Incoming messages for the same group can
 * close the session, and messages from elsewhere become a push dialog. graphicId, userAccountId
 * and orderStatus are shared by all these paths and can be replaced at runtime by getImInfo1, an
 * incoming finish message, the countdown timer or the refund event.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.brameria.hhylyh.util.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.pridatec.im.widget.EaseChatMessageList;
import com.pridatec.im.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.PopWinMenu;
import com.pridatec.im.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.baiduspeech.activity.ActivityUiDialog;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.main.bean.MessageEvent;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.activity.CancleOrderActivity;
import com.brameria.hhylyh.tuwen.activity.DiseaseResultActivity;
import com.brameria.hhylyh.tuwen.bean.ChatTimeBean;
import com.brameria.hhylyh.tuwen.ui.EaseChatFragment;
import com.brameria.hhylyh.tuwen.ui.tencentIM.adapter.ChatMsgAdapter;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.ChatCommonBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.IMRequestBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyPopupWindow;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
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
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatEvaluateListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatFinishChatListener;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatReturnPayListener;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TUIGroupChatFragment1 extends TUIBaseChatFragment {
    private static final String TAG = TUIGroupChatFragment1.class.getSimpleName();

    protected static final String ACTION_TYPING_BEGIN = "TypingBegin";
    protected static final String ACTION_TYPING_END = "TypingEnd";
    protected static final int MSG_TYPING_BEGIN = 0;
    protected static final int MSG_TYPING_END = 1;
    protected static final int TYPING_SHOW_TIME = 5000;

    /**
     * Request code passed to requestPermissions in checkPermission and matched in
     * onRequestPermissionsResult; other request codes fall through that switch untouched.
     */
    private static final int REQ_PERMISSION_CODE = 0x1001;

    protected Bundle fragmentArgs;
    /**
     * Starts empty; used as the recipient by the EMMessage-based helpers further down and passed
     * as "userId" to the refund screen.
     */
    protected String toChatUsername = "";
    /**
     * Taken from the "group_id" argument. It is the IM group that sendImageMessage and
     * sendNoIUMessage target, the group the receive listener compares incoming messages against,
     * and the orderCode in getImInfo1. The listener calls equals on it, so it has to be non-null
     * once messages arrive.
     */
    String groupId;
    /**
     * When true, the countdown row and the tool row stay hidden, no countdown timer starts, and
     * onCreateView skips the getImInfo1 lookup.
     */
    boolean isJianKangZX;
    /**
     * Order id embedded in every web URL, in acceptOrder and in the "orderId" field of outgoing
     * typed messages. The receive listener compares it with the peer's "orderId". getImInfo1 may
     * overwrite it after the screen is already showing.
     */
    String graphicId = "";
    /**
     * Recipient for every sendTemplateMsg call and extra for the result and prescription screens.
     * onCreateView calls isEmpty on it, so the "userAccountId" argument is expected to be present.
     */
    String userAccountId;
    private String patientid;
    String patientName;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected EaseChatMessageList messageList;
    /**
     * is loading more message
     */
    protected boolean isloading;
    /**
     * whether more messages can be loaded
     */
    protected boolean haveMoreData = true;
    protected int pagesize = 20;
    protected EMConversation conversation;
    protected EMMessage contextMenuMessage;
    /**
     * itemStrings, itemdrawables and itemIds are parallel arrays. Index i of each describes the
     * same extend-menu entry, so all three need the same length and order; each currently has four
     * entries.
     */
    protected int[] itemStrings = {R.string.txt_message_pic, R.string.tet_message_return_premium,
            R.string.txt_message_evaluate, R.string.txt_message_end};
    protected int[] itemdrawables = {
            R.drawable.ic_message_pic,
            R.drawable.ic_message_return_premium,
            R.drawable.ic_message_evaluate,
            R.drawable.ic_message_end};
    protected int[] itemIds = {
            ITEM_TAKE_PICTURE,
            ITEM_RETURN_PREMIUM,
            ITEM_EVALUATE,
            ITEM_END};
    protected boolean isRoaming = true;
    private Handler typingHandler = null;
    public InputView mInputView;
    private GroupInfo groupInfo;
    private ExecutorService fetchQueue;
    private RelativeLayout rl_order, rl_time, rl_write_result;
    private TextView tv_cancle_order, tv_define_order, tv_write_result, tv_time_finish, tv_picture, tv_result, tv_drug, mTvOpenCheck;
    /**
     * 24 hours in milliseconds (24 × 60 × 60 × 1000 = 86,400,000). It is the default countdown
     * when the "countdown_time" argument is missing, and the length used after acceptOrder
     * succeeds.
     */
    private long timeStemp = 24 * 60 * 60 * 1000L;
    private CountDownTimer timer;
    /**
     * Remaining session time in milliseconds from the arguments. initData starts the timer only
     * when it is above zero.
     */
    private long countdownTime;
    private GroupChatPresenter presenter;
    /**
     * Status code that initData switches on. "10" shows the accept bar, "20" the live chat with
     * countdown, and "30" to "33" the result row with input hidden. It changes to "30" on a peer
     * finish, "31" when the countdown ends and "33" on refund.
     */
    String orderStatus;
    private LinearLayout ll_tp;
    public ImageView mMoreInputButton;
    boolean hasFilledReport;
    /**
     * Gates messageStatusCallback, so messageList is refreshed only after it has been marked
     * initialised.
     */
    private boolean isMessageListInited;
    protected File cameraFile;
    protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;
    protected ClipboardManager clipboard;
    protected Handler handler = new Handler();
    private boolean turnOnTyping;
    protected int chatType;
    private TextView tv_more;
    private PopWinMenu popWinMenu;
    ChatMsgAdapter chatMsgAdapter;
    MyPopupWindow myPopupWindow;
    protected InputView inputMenu;
    /**
     * Staged by showSuggestion and read by the send listener when it handles messageType "103".
     * args must be JSON object text, because the listener passes it to new JSONObject.
     */
    private String diagnosis = "", drug = "", args = "";

    /**
     * Backing list shared with chatMsgAdapter, which receives this same reference in
     * initPopuWindow. getCommonChatList clears and refills it in place so the adapter sees the new
     * rows without being rebuilt.
     */
    List<ChatCommonBean.CommonChatBean> list = new ArrayList<>();
    /**
     * Receives every new IM message while registered. initListener adds it to the message manager
     * and onDestroy removes it, so it lives as long as the fragment's view setup.
     */
    V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Messages the parser cannot turn into a TUIMessageBean are dropped before any group
            // check.
            TUIMessageBean currentVideoMsg = ChatMessageParser.parseMessage(msg);
            if (currentVideoMsg == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // Messages for this fragment's group are inspected for a finish flag. Anything else,
            // including one-to-one messages whose group ID is null, goes to the push dialog
            // branch.
            if (msg.getGroupID() != null && groupId.equals(msg.getGroupID())) {

                if (msg != null && msg.getCloudCustomData() != null) {
                    String cloudStr = msg.getCloudCustomData();
                    if (!cloudStr.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(cloudStr);
                            if (!jsonObject.isNull("finish")) {
                                // Accepts the flag as boolean true or as the string "1". For
                                // {"finish":"1"}, optBoolean yields false because the value is not
                                // "true", so the optString check is what matches.
                                boolean finish = jsonObject.optBoolean("finish") || jsonObject.optString("finish").equals("1");
                                // Only the peer's finish closes the session. The local user's own
                                // messages with finish set, such as the "104" request that sets
                                // solve "2", do not reach this branch because isSelf is true.
                                if (finish && !msg.isSelf()) {
                                    //对方已结束会话，刷新界面布局
                                    if (!jsonObject.isNull("solve")) {
                                        String solve = jsonObject.optString("solve");
                                        // Worked case: a peer message with cloud data
                                        // {"finish":"1","solve":"1","orderId":"123"} and graphicId
                                        // "123" passes every check. It posts finish_chat, sets the
                                        // status to "30" and re-runs initData. A "solve" of "2" or
                                        // a different orderId leaves the screen unchanged.
                                        if (solve.equals("1")) {
                                            String orderId = jsonObject.optString("orderId");
                                            if (orderId != null && orderId.equals(graphicId)) {
                                                // isFinish in this class subscribes to this tag and
                                                // cancels the timer and hides the input before
                                                // initData re-lays out the panels for status "30".
                                                EventBus.getDefault().post(true, "finish_chat");
                                                orderStatus = "30";
                                                initData();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }
            } else {
                // Messages not belonging to this group are handed to IMUtil.showPushDialog with
                // the current activity, so the user is told about other conversations while this
                // screen is open.
                IMUtil.showPushDialog(getActivity(), currentVideoMsg);
            }
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {

        }

        @Override
        public void onRecvMessageRevoked(String msgID) {

        }

        @Override
        public void onRecvMessageRevoked(String msgID, V2TIMUserFullInfo operateUser, String reason) {

        }

        @Override
        public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
        }
    };

    /**
     * Shared callback for EMMessage sends. Success, error and progress all just refresh the
     * message list, and do so only after isMessageListInited is set.
     */
    protected EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    /**
     * Looks up the consultation report by orderCode = groupId and, on code 0, replaces graphicId
     * and userAccountId. The call is asynchronous, so clicks made before the reply still use the
     * argument values. A failure only logs and leaves both fields unchanged.
     */
    private void getImInfo1() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/getConsultationReportByOrderCode?orderCode=" + groupId;
        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url)
                .get()
                .build();
        Call call = OKHelper.getInstance().okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("chatlog", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The response is handled on the UI thread because graphicId and userAccountId are
                // also read by click handlers there. The body is read here, off the UI thread.
                final String carInfo = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("chatlog", "------换绑手机号---成功----===" + carInfo);
                            // A body that is not valid JSON, or lacks data, throws into the catch
                            // below, and the fields keep their old values; a non-zero code also
                            // leaves them untouched.
                            IMRequestBean imRequestBean = GsonUtil.getGsonInfo().fromJson(carInfo, IMRequestBean.class);
                            if (imRequestBean.getCode() == 0) {
                                graphicId = imRequestBean.getData().getId() + "";
                                userAccountId = imRequestBean.getData().getUserAccountid() + "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        baseView = super.onCreateView(inflater, container, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return baseView;
        }
        groupInfo = (GroupInfo) bundle.getSerializable("chatInfo");
        Log.d(TAG, "=====groupInfo1:" + groupInfo);
        if (groupInfo == null) {
            return baseView;
        }
        graphicId = bundle.getString("graphicId");
        Log.d(TAG, "====graphicId:" + graphicId);
        userAccountId = bundle.getString("userAccountId");
        orderStatus = bundle.getString("tuwen_order_status");
        patientName = bundle.getString("patient_name");
        // Falls back to the 24-hour timeStemp when the caller gives no countdown.
        countdownTime = bundle.getLong("countdown_time", timeStemp);
        hasFilledReport = bundle.getBoolean("has_filled_Report");
        groupId = bundle.getString("group_id");
        patientid = bundle.getString("patientid");
        isJianKangZX = bundle.getBoolean("isJianKangZX");

        // The HTTP lookup runs only when no account id was passed and the order is not a
        // JianKangZX one; it is started before initView, but its result lands later on the UI
        // thread.
        if (userAccountId.isEmpty() && !isJianKangZX) {
            getImInfo1();
        }
        // Runs after every argument field is filled, because initData inside it switches on
        // orderStatus and reads isJianKangZX and countdownTime.
        initView();

        return baseView;
    }

    private View kickedForOfflineLayout;

    @Override
    protected void initView() {
        super.initView();
        rl_time = chatView.rl_time;
        ll_tp = chatView.ll_tp;
        rl_write_result = chatView.rl_write_result;
        tv_write_result = chatView.tv_write_result;
        tv_time_finish = chatView.tv_time_finish;
        tv_picture = chatView.tv_picture;
        tv_result = chatView.tv_result;
        tv_drug = chatView.tv_drug;
        tv_more = chatView.tv_more;
        rl_order = chatView.rl_order;
        mInputView = chatView.mInputView;
        tv_cancle_order = chatView.tv_cancle_order;
        tv_define_order = chatView.tv_define_order;
        mTvOpenCheck = chatView.mTvOpenCheck;
        kickedForOfflineLayout = chatView.kickedForOfflineLayout;
        inputMenu = chatView.getInputLayout();

        chatView.setPresenter(presenter);
        presenter.setGroupInfo(groupInfo);
        chatView.setChatInfo(groupInfo);
        initInputView();
        // Routes taps on message rows: long press and text selection open the item menu, merged
        // messages open the forward viewer, avatar taps open a profile and avatar long presses
        // insert a mention.
        chatView.getMessageLayout().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, TUIMessageBean messageInfo) {
                chatView.getMessageLayout().showItemPopMenu(messageInfo, view);
            }

            @Override
            public void onMessageClick(View view, TUIMessageBean messageBean) {
                // Only merged (forwarded bundle) messages open a detail page; other message kinds
                // ignore a plain tap.
                if (messageBean instanceof MergeMessageBean && getChatInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("forward_merge_message_key", messageBean);
                    bundle.putSerializable("chatInfo", getChatInfo());
                    TUICore.startActivity("TUIForwardChatActivity", bundle);
                }
            }

            @Override
            public void onUserIconClick(View view, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(messageInfo.getSender());
                Bundle bundle = new Bundle();
                bundle.putString("chatId", chatInfo.getId());
                TUICore.startActivity("FriendProfileActivity", bundle);
            }

            @Override
            public void onUserIconLongClick(View view, TUIMessageBean messageBean) {
                String id = messageBean.getV2TIMMessage().getSender();
                String name = messageBean.getV2TIMMessage().getNickName();

                chatView.getInputLayout().addInputText(name, id);
            }

            @Override
            public void onReEditRevokeMessage(View view, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                int messageType = messageInfo.getMsgType();
                // Only text messages can be put back into the input after a revoke; other types
                // are just logged.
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
                if (messageBean != null && getChatInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("messageBean", messageBean);
                    bundle.putSerializable("chatInfo", getChatInfo());
                    TUICore.startActivity("MessageReceiptDetailActivity", bundle);
                }
            }


        });

        // initListener must run before initData: it creates myPopupWindow and registers the IM
        // listener, while initData registers this fragment with EventBus, so the subscribers below
        // work only once it has run.
        setTitleBarExtension();
        initListener();
        initData();
    }

    private void initListener() {
        // A click listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the chat views underneath.
        kickedForOfflineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against quick repeated taps; the same check appears on the other tool
                // buttons.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // checkPermission returns false while it asks for permissions; in that case the
                // chooser is opened later from onRequestPermissionsResult instead of here.
                if (checkPermission()){
                    showBottomChoosePicDialog();
                }
            }
        });
        tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), DiseaseResultActivity.class);
                intent.putExtra("graphicId", graphicId);
                intent.putExtra("userAccountId", userAccountId);

                startActivity(intent);
            }
        });

        mTvOpenCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                // The URL is built at tap time, so it uses the current graphicId, including one
                // replaced by getImInfo1.
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/openInspectionOrder?bookedId=" + graphicId + "&chat=crd&businessId=4");
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("statusColor", true);
                intent.putExtra("userAccountId", userAccountId);
                startActivity(intent);
            }
        });
        tv_drug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=crd");
                intent.putExtra("ifNavigation", "0");
                intent.putExtra("userAccountId", userAccountId);
                startActivity(intent);
            }
        });
        tv_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Disabled to block a second tap while the cancel screen opens; onStop enables it
                // again when this screen leaves the foreground.
                tv_cancle_order.setEnabled(false);
                Intent intent = new Intent(getActivity(), CancleOrderActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("graphicId", graphicId);
                startActivity(intent);
            }
        });
        tv_define_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button is the only guard against repeated accepts here; every
                // outcome of acceptOrder (success, server error or exception) enables it again.
                tv_define_order.setEnabled(false);
                acceptOrder(graphicId);
            }
        });
        rl_write_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DiseaseResultActivity.class);
                String result = tv_write_result.getText().toString();
                intent.putExtra("graphicId", graphicId);
                intent.putExtra("userAccountId", userAccountId);

                startActivity(intent);
            }
        });
        // Registered once per initListener call and removed in onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup shows the phrases already in list straight away, and the request then
                // replaces them when its reply arrives.
                myPopupWindow.showAtUp(tv_more);
                getCommonChatList();
            }
        });

        // Built once here; tv_more and refreshPopuWindow both rely on myPopupWindow being
        // non-null, so they work only after initListener has run.
        myPopupWindow = initPopuWindow(getActivity(), R.layout.popupwindow_recyclerview, list,
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
    }

    @Subscriber(tag = "refreshPopuWindow")
    public void refreshPopuWindow(MessageEvent messageEvent) {
        if (myPopupWindow.getPopupWindow().isShowing()) {
            getCommonChatList();
        }
    }

    public MyPopupWindow initPopuWindow(Context context, int layoutRes, List<ChatCommonBean.CommonChatBean> list,
                                        PopupWindow.OnDismissListener dismissListener) {
        // Inflates the popup's list view and stores the new adapter in chatMsgAdapter, which
        // getCommonChatList notifies after refilling the shared list.
        return new MyPopupWindow(context, layoutRes, dismissListener) {
            @Override
            public void initView(View view) {
                RecyclerView recyclerView = view.findViewById(R.id.recycler);
                TextView chat_close = view.findViewById(R.id.chat_close);
                TextView chat_edit = view.findViewById(R.id.chat_edit);
                chatMsgAdapter = new ChatMsgAdapter(R.layout.chat_msg_item, list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());

                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecycleViewSpacesItemDecoration(1));

                recyclerView.setAdapter(chatMsgAdapter);
                chat_edit.setText("常用语");
                chat_close.setText("设置");
                chatMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Copies the chosen phrase into the text input without sending it and
                        // closes the popup, so the user can still edit before sending.
                        mInputView.mTextInput.setText(list.get(position).getDescription());
                        popWindDismiss();
                    }
                });

                chat_close.setOnClickListener(new View.OnClickListener() {
                    // The button labelled "设置" opens the phrase management list; the "常用语" label's
                    // listener does nothing.
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),
                                CommonChatListActivity.class);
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

    private void getCommonChatList() {
        // Posts a JSON body with typeId, type and the logged-in user's staffType, then loads the
        // reply into the shared list on the UI thread.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/commonPhrases/commonPhrasesList";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeId", "17702");
            jsonObject.put("type", 1);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (JSONException e) {
            // A JSONException while building the body is rethrown unchecked, so it surfaces as a
            // crash instead of a silent skip.
            throw new RuntimeException(e);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url)
                .post(requestBody)
                .build();
        Call call = OKHelper.getInstance().okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("chatlog", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String carInfo = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("chatlog", "------换绑手机号---成功----===" + carInfo);
                            ChatCommonBean chatCommonBean = GsonUtil.getGsonInfo().fromJson(carInfo, ChatCommonBean.class);
                            if (chatCommonBean.getCode() == 0) {
                                // Clearing and refilling in place keeps the adapter's reference
                                // valid. chatMsgAdapter is null until the popup view has been
                                // built, so the list can fill before it exists and the adapter
                                // picks it up on creation.
                                list.clear();
                                list.addAll(chatCommonBean.getData());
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

    private void initInputView() {
        // Receives each message sent through the chat view and rewrites its cloud custom data in
        // place. Only messages whose cloud data holds a messageType are changed.
        // getCloudCustomData must not return null here, since isEmpty is called on it directly.
        chatView.setMessageSendListener(new IMessageChatSendListener() {
            @Override
            public void callBack(TUIMessageBean messageInfo) {

                String cloudStr = messageInfo.getV2TIMMessage().getCloudCustomData();
                if (!cloudStr.isEmpty()) {
                    try {
                        String content = "";
                        // The text body is used as template content only for text elements; images
                        // and other types send an empty content string.
                        if (messageInfo.getV2TIMMessage() != null && messageInfo.getV2TIMMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
                            if (messageInfo.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                content = messageInfo.getV2TIMMessage().getTextElem().getText();
                            }
                        }
                        JSONObject jsonObject = new JSONObject(cloudStr);
                        if (!jsonObject.isNull("messageType")) {
                            String messageType = jsonObject.optString("messageType");
                            Log.d(TAG, "=========messageType:" + messageType);
                            // Every typed message gets the current order id. The receive handler
                            // above compares this field with its own graphicId before closing a
                            // session.
                            jsonObject.put("orderId", graphicId);
                            // Types "1", "3" and "4" add nothing to the JSON and only trigger a
                            // template message, each with its own type number.
                            if (messageType.equals("1")) {//文字消息
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 1, content);
                            } else if (messageType.equals("3")) {//图片消息
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 2, content);
                            } else if (messageType.equals("4")) {//定单支付消息
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 9, content);
                            } else if (messageType.equals("100")) {
                                // 无需附加字段
                            } else if (messageType.equals("101")) {
                                //出结论
                                jsonObject.put("result", "1");
                                // impression and advice are filled by showResult just before it
                                // calls sendMessage with type "101"; if a "101" message arrives
                                // some other way, the empty strings or the last values staged are
                                // sent.
                                jsonObject.put("impression", impression);
                                jsonObject.put("advice", advice);
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 4, content);
                            } else if (messageType.equals("102")) {
                                //评价
                                jsonObject.put("appraise", "1");
                            } else if (messageType.equals("103")) {
                                //用药建议
                                jsonObject.put("suggest", "1");
                                jsonObject.put("diagnosis", diagnosis);
                                jsonObject.put("drug", drug);
                                // args must be a JSON object string. Text that does not parse
                                // throws JSONException, which the catch below rethrows as a
                                // RuntimeException.
                                JSONObject object = new JSONObject(args);
                                jsonObject.put("args", object);
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 3, content);

                            } else if (messageType.equals("104")) {
                                //发起结束会话
                                jsonObject.put("finish", "1");
                                // solve "2" marks this as a request only. The receive handler in
                                // this class closes a session only for solve "1", so this message
                                // alone does not end the chat on a screen running that handler.
                                jsonObject.put("solve", "2");
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 6, content);

                            } else if (messageType.equals("105")) {
                                //退费结束会话
                                jsonObject.put("refund", "1");
                                // Refund messages carry a fixed notice text and trigger no
                                // template message.
                                jsonObject.put("refund_count", "当前会话您已发起退费，会话结束");
                            } else if (messageType.equals("106")) {
                                //检验单
                                jsonObject.put("check", "1");
                                // address and inspectItems are staged by sendCheckMessage just
                                // before it sends type "106".
                                jsonObject.put("address", address);
                                jsonObject.put("inspectItems", inspectItems);
                                SoftApplication.softApplication.sendTemplateMsg(userAccountId, 5, content);
                            } else if (messageType.equals("107")) {
                                //医生接单
                                jsonObject.put("docter_receive_order", "1");
                            } else if (messageType.equals("108")) {
                                //结束
                                jsonObject.put("shut", "1");
                            }
                            // Writing the edited JSON back is what attaches the added fields to
                            // the outgoing message; without it the changes stay in the local
                            // JSONObject.
                            messageInfo.getV2TIMMessage().setCloudCustomData(jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        // Any JSON failure above, including bad args, ends in an unchecked
                        // exception instead of sending the message unchanged.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        // The input menu's image, refund, evaluate and finish buttons are mapped to this
        // fragment's own dialogs and screens here.
        inputMenu.setSelectImageListener(new IMessageChatUploadImageListener() {
            @Override
            public void callBack() {
                showBottomChoosePicDialog();
            }
        });
        inputMenu.setReturnPayListener(new IMessageChatReturnPayListener() {
            @Override
            public void callBack() {
                // The refund screen is opened with type "2" and status "10", unlike the
                // order-cancel button, which passes type "1" and no status.
                Intent intent2 = new Intent(getActivity(), CancleOrderActivity.class);
                intent2.putExtra("type", "2");
                intent2.putExtra("userId", toChatUsername);
                intent2.putExtra("graphicId", graphicId);
                intent2.putExtra("tuwen_order_status", "10");
                startActivity(intent2);
            }
        });
        inputMenu.setEvaluateListener(new IMessageChatEvaluateListener() {
            @Override
            public void callBack() {
                showCard();
            }
        });
        inputMenu.setFinishChatListener(new IMessageChatFinishChatListener() {
            @Override
            public void callBack() {
                showFinishChat();
            }
        });
    }

    /**
     * 设置标题栏拓展信息
     */
    private void setTitleBarExtension() {
        // Topic groups and ordinary groups use different parameter keys; the extension list is
        // queried with the group id under the matching key.
        Map<String, Object> param = new HashMap<>();
        if (TUIChatUtils.isTopicGroup(groupInfo.getId())) {
            param.put("ChatTopicID", groupInfo.getId());
        } else {
            param.put("ChatGroupID", groupInfo.getId());
        }
        List<TUIExtensionInfo> extensionInfoList = TUICore.getExtensionList("ChatNavigationMoreItemExtensionClassicID", param);
        if (!extensionInfoList.isEmpty()) {
            // Only the first extension returned is used, for the right-hand icon and click; an
            // empty list leaves the right side of the title bar unchanged.
            TUIExtensionInfo extensionInfo = extensionInfoList.get(0);
            titleBar.setRightIcon((Integer) extensionInfo.getIcon());
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TUIExtensionEventListener listener = extensionInfo.getExtensionListener();
                    if (listener != null) {
                        Map<String, Object> param = new HashMap<>();
                        if (TUIChatUtils.isTopicGroup(groupInfo.getId())) {
                            param.put("ChatTopicID", groupInfo.getId());
                        } else {
                            param.put("ChatGroupID", groupInfo.getId());
                        }
                        // The chat background thumbnail URL is read at click time, so the
                        // extension gets the value current when the icon is tapped.
                        param.put("chatBackgroundUri", mChatBackgroundThumbnailUrl);
                        listener.onClicked(param);
                    }
                }
            });
        }

        // Title bar styling is applied after the extension setup, whether or not an extension was
        // found.
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_title));
        titleBar.setLeftIcon(R.drawable.trans_bg);
        titleBar.getLeftIcon().setImageResource(R.drawable.snext);
        titleBar.getMiddleTitle().setTextColor(Color.parseColor("#ffffff"));
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    /**
     * Registers this fragment with EventBus and then sets panel visibility from orderStatus. A
     * null orderStatus makes the string switch throw NullPointerException. A status outside "10"
     * to "33" leaves every panel as it was, apart from the JianKangZX override at the end.
     */
    private void initData() {
        EventBus.getDefault().register(this);

        switch (orderStatus) {
            case "10"://未接诊
                rl_write_result.setVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
                rl_order.setVisibility(View.VISIBLE);
                break;
            case "20"://接诊中
                rl_order.setVisibility(View.GONE);
                rl_write_result.setVisibility(View.GONE);
                if (isJianKangZX) {
                    rl_time.setVisibility(View.GONE);
                } else {
                    rl_time.setVisibility(View.VISIBLE);
                }
                ll_tp.setVisibility(View.VISIBLE);
                inputMenu.setVisibility(View.VISIBLE);
                // A zero or negative remaining time skips the timer, so the countdown row stays
                // visible without being updated.
                if (countdownTime > 0) {
                    getCountDownTime(countdownTime);
                }

                break;
            case "30":
                rl_order.setVisibility(View.GONE);
                rl_write_result.setVisibility(View.VISIBLE);

                tv_write_result.setText("病情摘要/结论");
                rl_time.setVisibility(View.GONE);
                ll_tp.setVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
                break;
            case "31":
                rl_order.setVisibility(View.GONE);
                rl_write_result.setVisibility(View.VISIBLE);
                tv_write_result.setText("病情摘要/结论");
                rl_time.setVisibility(View.GONE);
                ll_tp.setVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
                break;
            case "32":
                rl_order.setVisibility(View.GONE);
                rl_time.setVisibility(View.GONE);
                ll_tp.setVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
                rl_write_result.setVisibility(View.VISIBLE);
                break;
            case "33":
                rl_order.setVisibility(View.GONE);
                rl_time.setVisibility(View.GONE);
                ll_tp.setVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
                rl_write_result.setVisibility(View.VISIBLE);
                break;
        }
        // Applied after the switch so JianKangZX orders hide the tool row for every status,
        // including "20", which shows it above.
        if (isJianKangZX) {
            ll_tp.setVisibility(View.GONE);
        }
    }

    protected void setUpView() {
    }

    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                // The file recorded by selectPicFromCamera is sent only if the camera actually
                // wrote it.
                if (cameraFile != null && cameraFile.exists()) {
                    sendImageMessage(cameraFile.getAbsolutePath());
                    SoftApplication.softApplication.sendTemplateMsg(userAccountId, 2, "");
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // send local image
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                        SoftApplication.softApplication.sendTemplateMsg(userAccountId, 2, "");
                    }
                }
            } else if (requestCode == REQUEST_CODE_MAP) { // location
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                // An empty or missing address is treated as a failed lookup and only shows a
                // toast.
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocationMessage(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tv_result != null && tv_drug != null) {
            tv_result.setEnabled(true);
            tv_drug.setEnabled(true);
        }
        if (tv_cancle_order != null) {
            tv_cancle_order.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (v2TIMAdvancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        }
    }

    /**
     * handle the click event for back
     *
     */
    public void onBackPressed() {
        getActivity().finish();

    }

    /**
     * Confirmation dialog for inviting an evaluation; only the OK button sends the "102" message,
     * and cancel or an outside tap just closes it.
     */
    private void showCard() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.common_chat_dialog);
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("邀请评价", "102");
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reuses the shared dialog layout with its own title, body and button text; confirming sends
     * the "104" end request through showFinish(true).
     */
    private void showFinishChat() {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.common_chat_dialog);
        TextView tv_titile = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_titile.setText("结束本次会话请求");
        tv_content.setText("已和患者确认【患者问题已解决】，向患者发送“结束会话”的请求");
        TextView tv_cancle = dialog.findViewById(R.id.tv_cancle);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        tv_ok.setText("发送请求");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinish(true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Staged by showResult for the "101" branch of the send listener; empty until the first
     * send_disease event.
     */
    private String impression = "",advice="";

    /**
     * Fields must be assigned before sendMessage, because the send listener reads impression and
     * advice while handling the "101" message.
     */
    private void showResult(MessageEvent messageEvent) {
        impression = messageEvent.message;
        advice = messageEvent.suggest;
        sendMessage("病情摘要", "101");
    }

    /**
     * Builds and sends an EMMessage with fixed attributes. chatType 2 sends it as a group chat and
     * 3 as a chat room; any other value keeps the message's default chat type.
     */
    private void showDrug() {
        EMMessage message = EMMessage.createTxtSendMessage("开药申请单", toChatUsername);
        message.setAttribute("suggest", true);
        message.setAttribute("prescribing", "患者填写需求，患者填写需求，患者填写需求ddddd");
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
        messageList.refreshSelectLast();

    }

    /**
     * Stages diagnosis, drug and args for the "103" branch of the send listener, then sends.
     */
    private void showSuggestion(MessageEvent messageEvent) {
        diagnosis = messageEvent.message;
        drug = messageEvent.suggest;
        args = messageEvent.args;
        sendMessage("用药建议", "103");

    }

    /**
     * true sends the "104" end request; false sends "105", the refund variant.
     */
    private void showFinish(Boolean isFinish) {

        if (isFinish) {
            sendMessage("结束会话", "104");
        } else {
            sendMessage("结束会话", "105");
        }

    }

    /**
     * Callback set a host can implement for message attributes, detail navigation, avatar and
     * bubble clicks, custom rows and extend-menu items. setChatFragmentHelper below takes
     * EaseChatFragment's nested interface, not this one.
     */
    public interface EaseChatFragmentHelper {
        //设置消息扩展属性
        void onSetMessageAttributes(EMMessage message);

        //进入会话详情
        void onEnterToChatDetails();

        //头像点击事件
        void onAvatarClick(String username);

        //头像长按事件
        void onAvatarLongClick(String username);

        //消息气泡框点击事件
        boolean onMessageBubbleClick(EMMessage message);

        //消息气泡框长按事件
        void onMessageBubbleLongClick(EMMessage message);

        //根据EMMessage消息自定义不同的气泡显示
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * using HashMap to extend extendView
         * @param itemId
         * @param view
         * @return false:use the easeui default action
         *         true: no need to use the default action
         */
        boolean onExtendMenuItemClick(int itemId, View view);
    }

    //**************************************************************************
    /**
     * Begin-会话内输入框与键盘的聊天工具选项方法
     */
    protected static final int REQUEST_CODE_MAP = 1;
    /**
     * onActivityResult tells results apart only by these request codes, so they must stay
     * distinct: camera is 2, gallery 3 and map 1.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_DING_MSG = 4;
    /**
     * Extend-menu ids; itemIds uses ITEM_TAKE_PICTURE, ITEM_RETURN_PREMIUM, ITEM_EVALUATE and
     * ITEM_END in the same order as itemStrings.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_RETURN_PREMIUM = 4;
    static final int ITEM_EVALUATE = 5;
    static final int ITEM_END = 6;
    protected InputMethodManager inputManager;

    /**
     * create new text message
     *  content message content
     */
    protected void sendTextMessage(String content) {
        // Text containing an @-mentioned user goes through sendAtMessage, which adds the mention
        // list; other text gets a plain text message for toChatUsername.
        if (EaseAtMessageHelper.get().containsAtUsername(content)) {
            sendAtMessage(content);
        } else {
            EMMessage.createTxtSendMessage(content, toChatUsername);
        }
    }

    /**
     * 输入@后的方法
     */
    protected void inputAtUsername(String username) {
        // Defaults autoAddAtSymbol to true.
        inputAtUsername(username, true);
    }


    /**
     * 是否显示@字符，选择从界面@群成员时不显示
     */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        // Mentioning yourself is ignored, as is any chat that is not a group chat (chatType 2).
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2) {
            return;
        }
        EaseAtMessageHelper.get().addAtUser(username);
        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (user != null) {
            username = user.getNickname();
        }
    }

    /**
     * build @ message, only support group chat message
     *
     * content
     *         message content
     */
    private void sendAtMessage(String content) {
        // Only group chats (chatType 2) support mentions; other chat types log an error and build
        // nothing.
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        // Only the group owner may mention everyone: with an "@all" token the list becomes "ALL",
        // otherwise it is a JSON array of the mentioned user names. getGroup must find the group,
        // because getOwner is called on its result.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
            // if current user is the group owner, current user can select "ALL" when @ member
            if (EaseAtMessageHelper.get().containsAtAll(content)) {
                message.setAttribute("em_at_list", "ALL");
            } else {
                message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
            }
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
    }

    /**
     * create big emoji message
     *
     * identityCode
     *         emoji identityCode
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode);
    }

    /**
     * create voice message
     *
     * filePath
     * length
     *            record length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
    }

    /**
     * send image message
     * imagePath  image path
     */
    protected void sendImageMessage(String imagePath) {
        // Images go through the IM SDK to groupId. Excluding the message from the last-message
        // field keeps it from becoming the conversation's last message.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        v2TIMMessage.setExcludedFromLastMessage(true);
        // Null receiver with groupId targets the group; the false flag allows delivery to offline
        // users, and no offline push info is attached.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
                Log.d(TAG, "======sendMessa.onProgress:" + i);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // 刷新当前会话消息列表
                Log.d(TAG, "======sendMessage.onSuccess:");
                // On success the chat view's adapter is redrawn; errors and progress are only
                // logged.
                chatView.mAdapter.notifyDataSetChanged();
                Log.d(TAG, "======sendMessa.count:" + chatView.mAdapter.getItemCount());
            }

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "======sendMessage.onError:" + i + ";desc:" + s);
            }
        });
    }

    /**
     * create location message
     *
     * latitude
     * longitude
     * locationAddress
     *            location address
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
    }

    /**
     * create video message
     *
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
    }

    /**
     * create file message
     *filePath file path
     */
    protected void sendFileMessage(String filePath) {
        EMMessage.createFileSendMessage(filePath, toChatUsername);
    }

    /**
     * Hands text and messageType to the input view. The send listener in initInputView reacts to
     * the messageType it finds in the cloud data, so any fields that listener reads must already
     * be set.
     */
    protected void sendMessage(String message, String messageType) {
        Log.d(TAG, "=========sendMessage:" + messageType);
        inputMenu.sendTextDataMessage(message, messageType);
    }

    /**
     * Sends a text message with only messageType in its cloud data, directly through the IM
     * manager rather than the input view; all callbacks are empty, so failures go unnoticed.
     */
    private void sendNoIUMessage(String messageContent, String messageType) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(messageContent);
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("messageType", messageType);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        v2TIMMessage.setCloudCustomData(dataObject.toString());
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupId, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * send image
     *
     * selectedImage
     */
    protected void sendPicByUri(Uri selectedImage) {
        // Resolves the URI to a file path through the MediaStore DATA column. When the resolver
        // returns no cursor, the URI's own path is treated as a file path. A missing column, empty
        // cursor or the string "null" counts as not found and shows a toast.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path is read only when the cursor has a first row and the column exists;
            // otherwise it stays null and the toast branch runs.
            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            cursor = null;
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * send file
     */
    protected void sendFileByUri(Uri uri) {
        // Resolves the URI to a path; an unresolvable URI returns silently, while a resolved path
        // whose file is missing shows a toast.
        String filePath = EaseCompat.getPath(getActivity(), uri);
        EMLog.i(TAG, "sendFileByUri: " + filePath);

        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        sendFileMessage(filePath);
    }

    /**
     * capture new image

     */
    protected void selectPicFromCamera() {
        // Needs external storage. The file name is the current user id plus the current time in
        // milliseconds plus ".jpg", e.g. user "doc1" at 123 ms gives "doc1123.jpg". The file is
        // kept in cameraFile for onActivityResult.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        //noinspection ResultOfMethodCallIgnored
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        EaseCompat.getUriForFile(getActivity(), cameraFile)),
                REQUEST_CODE_CAMERA);
    }

    /**
     * select local image
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Before KitKat the generic content picker filtered to images is used; from KitKat on, the
        // media store image picker is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);

    }
    /*********************************End-跟输入框和键盘的方法*******************************************/
    //**************************************************************************************************


    /**
     * empty history
     */
    protected void emptyHistory() {
        // After confirmation, clears the stored conversation if there is one, refreshes the list
        // and allows loading more again.
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(getActivity(), null, msg, null, new EaseAlertDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    if (conversation != null) {
                        conversation.clearAllMessages();
                    }
                    messageList.refresh();
                    haveMoreData = true;
                }
            }
        }, true).show();
    }

    /**
     * 会话详情入口
     *
     */
    protected void toGroupDetails() {
        // Group chats (chatType 2) must exist locally before details open; chat rooms (3) skip
        // that check. Either way nothing happens without a chatFragmentHelper.
        if(chatType == 2){
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if(group == null){
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if(chatFragmentHelper != null){
                chatFragmentHelper.onEnterToChatDetails();
            }
        }else if(chatType == 3){
            if(chatFragmentHelper != null){
                chatFragmentHelper.onEnterToChatDetails();
            }
        }

    }

    protected void hideKeyboard() {
        // Hides the keyboard unless the window is already set to keep it hidden and only when a
        // view has focus; inputManager must have been assigned before this is called.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 转发消息
     *
     * forward_msg_id
     */
    protected void forwardMessage(String forward_msg_id) {
        // The id must match a stored message, because its type is read at once. Text is resent as
        // text or as a big emoji; an image is resent from its local file, falling back to the
        // thumbnail when the file is gone.
        EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
                    sendBigExpressionMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage(), forward_msg.getStringAttribute("em_expression_id", null));
                } else {
                    sendTextMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage());
                }
                break;
            case IMAGE:
                String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // send thumb nail if original image does not exist
                        filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
                    }
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }
        // After forwarding from a chat room, the room is left.
        if(forward_msg.getChatType() == EMMessage.ChatType.ChatRoom){
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }
    }

    public void setChatFragmentHelper(EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /**
     * Fetches the remaining session time for an order id; the reply is in seconds and is converted
     * to milliseconds for the countdown, e.g. 3600 becomes 3,600,000 ms, shown first as "1时0分0秒".
     */
    private void getTimeNetWork(String id) {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/getExpiration";
        try {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("id", id);

            NetExecutor.getInstance().formRequest(0, url, null, paramMap, 0, "",
                    ChatTimeBean.class, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            // The progress dialog is dismissed on both success and error paths.
                            ProgressUtil.dismissProgressDialog();
                            if (response != null && response.getExtra() != null) {
                                ChatTimeBean data = (ChatTimeBean) response.getExtra();
                                if (data.code == 0 && data.data != null) {
                                    if (data.data.data!=null){
                                        long countDownTime = data.data.data * 1000;
                                        getCountDownTime(countDownTime);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            ProgressUtil.dismissProgressDialog();
                            Toast.makeText(SoftApplication.softApplication, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JianKangZX orders get no timer and only hide the row. Otherwise it ticks every second and
     * shows hours, minutes and seconds, dropping whole days: 90,061,000 ms is 1 day plus 3,661,000
     * ms, shown as "1时1分1秒".
     */
    private void getCountDownTime(Long timeStemp) {
        if (isJianKangZX) {
            rl_time.setVisibility(View.GONE);
        } else {
            timer = new CountDownTimer(timeStemp, 1000) {
                public void onTick(long millisUntilFinished) {
                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);

                    long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000))
                            / (60 * 60 * 1000);
                    long min = ((millisUntilFinished - day * (24 * 60 * 60 * 1000)) - hour
                            * (60 * 60 * 1000))
                            / (60 * 1000);
                    long s = ((millisUntilFinished - day * (24 * 60 * 60 * 1000))
                            - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
                    tv_time_finish.setText(hour + "时" + min + "分" + s + "秒");
                }

                // Sends the "108" end message, tells other screens through countdown_to_time, and
                // switches to the same closed layout initData uses for status "31".
                public void onFinish() {
                    sendMessage("结束", "108");
                    EventBus.getDefault().post(true, "countdown_to_time");
                    orderStatus = "31";
                    rl_order.setVisibility(View.GONE);
                    rl_write_result.setVisibility(View.VISIBLE);

                    tv_write_result.setText("病情摘要/结论");
                    rl_time.setVisibility(View.GONE);
                    ll_tp.setVisibility(View.GONE);
                    inputMenu.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * Asks the server to accept the order with isAccept "20". On code 0 it posts acceptOrder,
     * sends the "107" message, shows the live chat layout and starts a fresh 24-hour countdown.
     * Other codes show the server message.
     */
    private void acceptOrder(String orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("graphicId", orderId);
            jsonObject.put("isAccept", "20");
            String url = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/isAccept";
            NetExecutor.getInstance().jsonRequestPost(url, null, jsonObject.toString(), 0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    tv_define_order.setEnabled(true);
                    if (response != null && response.getExtra() != null) {
                        String jsonData = (String) response.getExtra();
                        // The response extra is expected to be the raw JSON string, since the
                        // request is made with no result class.
                        CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(jsonData, CommonBean.class);
                        if (commonBean.code == 0) {
                            EventBus.getDefault().post(true, "acceptOrder");
                            sendMessage("医生接单", "107");
                            rl_order.setVisibility(View.GONE);
                            if (isJianKangZX) {
                                rl_time.setVisibility(View.GONE);
                            } else {
                                rl_time.setVisibility(View.VISIBLE);
                            }
                            ll_tp.setVisibility(View.VISIBLE);
                            inputMenu.setVisibility(View.VISIBLE);
                            getCountDownTime(timeStemp);
                        } else {
                            ToastUtil.showToast(getActivity(), commonBean.message);
                        }
                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    tv_define_order.setEnabled(true);
                    Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            tv_define_order.setEnabled(true);
        }
    }

    @Subscriber(tag = "refund")
    public void isRefund(boolean refund) {
        orderStatus = "33";
        rl_write_result.setVisibility(View.VISIBLE);
        rl_time.setVisibility(View.GONE);
        ll_tp.setVisibility(View.GONE);
        inputMenu.setVisibility(View.GONE);

        showFinish(false);
    }

    @Subscriber(tag = "destory_chat")
    public void isDestory(boolean destory) {
        getActivity().finish();
    }

    @Subscriber(tag = "send_disease")
    public void isSend(MessageEvent messageEvent) {
        tv_write_result.setText("病情摘要/结论");
        showResult(messageEvent);
    }

    @Subscriber(tag = "finish_chat")
    public void isFinish(boolean refund) {
        if (timer != null) {
            timer.cancel();
        }
        rl_order.setVisibility(View.GONE);
        rl_write_result.setVisibility(View.VISIBLE);
        rl_time.setVisibility(View.GONE);
        ll_tp.setVisibility(View.GONE);
        inputMenu.setVisibility(View.GONE);
    }

    @Subscriber(tag = "open_drug")
    public void isOpenDrug(boolean drug1) {
        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
        intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=crd");
        intent.putExtra("ifNavigation", "0");
        intent.putExtra("userAccountId", userAccountId);
        startActivity(intent);
    }

    @Subscriber(tag = "check_detail")
    public void goToCheckDetail(boolean checkDetail) {
        if (!checkDetail) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
        intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h2_address + "uniapp/pages/reservation/inspection?bookedId=" + graphicId + "&chat=crd&businessId=4");
        intent.putExtra("ifNavigation", "0");
        startActivity(intent);
    }

    /**
     * Staged by sendCheckMessage for the "106" branch of the send listener.
     */
    private String address = "", inspectItems = "";

    @Subscriber(tag = "check")
    public void sendCheckMessage(MessageEvent messageEvent) {
        address = messageEvent.message;
        inspectItems = messageEvent.args;
        sendMessage("检验单", "106");
    }

    @Subscriber(tag = "drug_suggest_detail")
    public void drugSuggestDetail(DrugMessageEvent drugMessageEvent) {
        if (drugMessageEvent == null) {
            return;
        }
        com.alibaba.fastjson.JSONObject dataObj = JSON.parseObject(drugMessageEvent.args);
        if (dataObj == null) return;
        String prescriptionCode = dataObj.getString("prescriptionCode");

        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
        intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/doctorPrescription?bookedId=" + graphicId + "&chat=drug&prescriptionCode=" + prescriptionCode);
        intent.putExtra("ifNavigation", "0");
        startActivity(intent);
    }

    @Subscriber(tag = "detail_imageshow")
    public void detailImageShow(DrugMessageEvent drugMessageEvent) {
        if (drugMessageEvent == null) {
            return;
        }
        String dataStr = drugMessageEvent.message;
        String position = drugMessageEvent.suggest;

        try {
            JSONArray jsonArray = new JSONArray(dataStr);
            List<PreviewInfo> previewInfoList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String image = jsonArray.getString(i);
                PreviewInfo previewInfo = new PreviewInfo(image);
                previewInfoList.add(previewInfo);
            }
            Log.d("detailImageShow", "============previewInfoList:" + previewInfoList.size());
            Log.d("detailImageShow", "============position:" + position);
            GPreviewBuilder.from(getActivity())
                    .setData(previewInfoList)
                    .setCurrentIndex(Integer.parseInt(position))
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }


    }

    @Subscriber(tag = "suggest")
    public void isSuggest(MessageEvent messageEvent) {
        showSuggestion(messageEvent);
    }

    @Subscriber(tag = "speechResult")
    public void isSpeechResult(String result) {
    }

    @Subscriber(tag = "speech")
    public void isSpeech(boolean speech) {
        Intent intent = new Intent(getActivity(), ActivityUiDialog.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * Below API 23 it returns true straight away. Otherwise it collects camera, read-storage and
     * write-storage permissions not yet granted; if any are missing it shows an explanation
     * dialog, requests them and returns false.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> missingPermissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            //请求权限
            if (missingPermissions.size() != 0) {
                permissionDialog = DialogUtil.showPermissionDialog(getActivity(), getActivity().getString(R.string.permission_phone_storage));
                ActivityCompat.requestPermissions(getActivity(), missingPermissions.toArray(new String[missingPermissions.size()]), REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    Dialog permissionDialog = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showBottomChoosePicDialog();
                } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showBottomChoosePicDialog();
                } else {
                    com.brameria.hhylyh.util.ToastUtil.showToast(getActivity(), "用户没有允许相机权限，使用会受到限制！");
                }
                break;
        }

    }

    private Dialog bottomDialog;

    /**
     * The dialog is built once and reused on later calls. Its three options start a gallery send,
     * start a capture after the input view's own permission check, or cancel; it opens full width
     * at the bottom of the screen.
     */
    private void showBottomChoosePicDialog() { // 底部dialog显示
        if (getActivity() == null){
            return;
        }
        if (bottomDialog == null){
            bottomDialog=new Dialog(getActivity(), R.style.Theme_dialog);
            bottomDialog.setContentView(R.layout.bottom_dialog); // 引入布局
            bottomDialog.findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "===========startSendPhoto");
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
            Window window = bottomDialog.getWindow(); // 获取dialog的window
            // 设置dialog的显示位置
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取window的布局对象
            // Sets the window width to the screen width from DensityUtil so the bottom sheet spans
            // the whole screen.
            lp.width= DensityUtil.getWidth(getActivity());
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.bottomdialogstyle);
            bottomDialog.show();
        }else {
            bottomDialog.show();
        }
    }
}
