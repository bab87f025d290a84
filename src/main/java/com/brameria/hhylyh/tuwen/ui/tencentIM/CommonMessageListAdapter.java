/*
 * Binds each Tencent IM conversation to one chat-list row for MessageChatListActivity. For each
 * row it parses the last message and shows the name, unread badge, avatar, time, an @ hint and a
 * preview line. It then asks the group manager for the group's details to set a category label
 * and, for some group types, the avatar and preview. A long press deletes the conversation after a
 * confirm dialog and removes it from the shared list. A tap looks up the group type and either
 * opens a chat screen at once or chains getImInfo1 then getImInfo2 over HTTP first. The tap path
 * leaves its results in adapter fields (groupId, isJianKangZX, graphicId, orderStatus,
 * userAccountid, countdownTime), which the later steps read, so those steps depend on running in
 * that order.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.IMRequestBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.bean.IMRequestInfoBean;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.InputClickListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each item is a V2TIMConversation. The layout passed in must contain every view id that convert
 * looks up, such as relativeLayout, tv_unread_num, message_image, tv_message_content, tv_time and
 * tv_message_type.
 */
public class CommonMessageListAdapter extends BaseQuickAdapter<V2TIMConversation, BaseViewHolder> {

    /**
     * Full timestamp pattern for row times. changeDate later splits the result on its single
     * space. The locale is fixed, so the text does not change with device settings.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public int totalUnreadNum = 0;
    /**
     * Group id of the row tapped most recently, written in the click handler. getImInfo1 reads it
     * as the orderCode, and every launch intent reads it later. A newer tap replaces it while an
     * earlier HTTP chain is still running.
     */
    private String groupId = "";
    /**
     * Set on tap to whether the group's group_type equals "patient". It is forwarded as the
     * isJianKangZX extra by both launches of TUIGroupChatActivity1.
     */
    private boolean isJianKangZX = false;
    /**
     * Date-only pattern that produces today's date string, which changeDate looks for inside a
     * formatted time.
     */
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    List<String> imgList;
    /**
     * getImInfo1 writes userAccountid, orderStatus and graphicId, and getImInfo2 writes gender,
     * age and des. Of these, only graphicId, userAccountid and orderStatus go into the launch
     * intent.
     */
    String gender = "", age = "", des = "", graphicId = "", patientName = "", orderStatus = "", userAccountid = "";
    /**
     * Milliseconds left until the clinic expiration time, computed in getImInfo1. It starts at 0
     * and keeps its last value when a response carries no expiration time.
     */
    Long countdownTime = 0l;
    private int orderStatusType;

    /**
     * Used as the Context for dialogs and intents and for runOnUiThread in the HTTP callbacks.
     */
    MessageChatListActivity activity;
    /**
     * Same list object the adapter was built with. Removing an entry from it changes what the
     * adapter shows once notifyDataSetChanged runs.
     */
    List<V2TIMConversation> list;

    public CommonMessageListAdapter(int layoutResId, List<V2TIMConversation> data, MessageChatListActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
        list = data;
    }

    /**
     * Runs on every row bind and recycle. Everything after the first line works from the
     * conversation's last message.
     */
    @Override
    protected void convert(BaseViewHolder helper, V2TIMConversation item) {
        V2TIMMessage msg = item.getLastMessage();
        TUIMessageBean message = ChatMessageParser.parseMessage(msg);
        // A last message the parser cannot turn into a bean stops the bind early. The row's views
        // then keep whatever they showed for their previous item.
        if (message == null) {
            return;
        }

        // Installed again on every bind, so the listener always closes over the row's current
        // item.
        helper.getView(R.id.relativeLayout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The conversation is deleted only after the user confirms in the dialog. The
                // entered text and the dialog passed back are not used.
                DialogUtil.showCustomerDialog(activity, "确定删除并清空记录", new InputClickListener() {
                    @Override
                    public void onClick(String s, Dialog mDialog) {
                        // Deletes the conversation by its ID on the IM server. On success the item
                        // leaves the shared list and the whole list redraws. On error nothing
                        // changes, so the row stays.
                        V2TIMManager.getConversationManager().deleteConversation(item.getConversationID(), new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                list.remove(item);
                                CommonMessageListAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                });
                // Returning true consumes the long press, so the row's click listener does not
                // also fire for the same gesture.
                return true;
            }
        });

        List<V2TIMGroupAtInfo> groupList = item.getGroupAtInfoList();

        // @ type 1: someone @ me, 2: @ all
        int someoneAtMe = 0, allAtMe = 0;
        // Collapses the @ entries into two flags. At type 1 sets someoneAtMe and at type 2 sets
        // allAtMe; repeated entries of a type just set the same flag again.
        for (V2TIMGroupAtInfo info : groupList) {
            if (info.getAtType() == 1) {
                someoneAtMe = 1;
            } else if (info.getAtType() == 2) {
                allAtMe = 1;
            }
        }
        // Picks the hint from the two flags. For example, entries of types 1 and 2 set both flags
        // and give "[有人@我][@所有人]". No entries, or only other types, leave the hint empty.
        String atTip = "";
        if (someoneAtMe != 0 && allAtMe == 0) {
            atTip = "[有人@我]";
        } else if(someoneAtMe == 0 && allAtMe !=0) {
            atTip = "[@所有人]";
        } else if(someoneAtMe != 0 && allAtMe !=0) {
            atTip = "[有人@我][@所有人]";
        }


        helper.setText(R.id.tv_user_name_sex_age, item.getShowName());
        RelativeLayout layout = helper.getView(R.id.relativeLayout);

        //未读数
        TextView unreadNumView = helper.getView(R.id.tv_unread_num);
        // The badge shows only for a positive unread count; a count of 0 hides it, and GONE frees
        // its space.
        if (item.getUnreadCount() > 0) {
            unreadNumView.setVisibility(View.VISIBLE);
            unreadNumView.setText(item.getUnreadCount() + "");
        } else {
            unreadNumView.setVisibility(View.GONE);
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written to the shared field, not a local, because getImInfo1 reads groupId later
                // to build its request.
                groupId = item.getGroupID();
                List<String> list = new ArrayList<>();
                // A conversation without a group id ignores the tap.
                if (groupId != null) {
                    list.add(groupId);
                    V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                            // Only one group id was requested, so the first result is the tapped
                            // group.
                            V2TIMGroupInfo info = v2TIMGroupInfoResults.get(0).getGroupInfo();

                            byte[] groupTypeByte = info.getCustomInfo().get("group_type");
                            byte[] groupNameByte = info.getCustomInfo().get("group_name");
                            // Without a group_type entry in the custom info, the tap opens
                            // nothing.
                            if (groupTypeByte == null){
                                return;
                            }

                            try {
                                // Custom info values are raw bytes and are decoded as UTF-8. The
                                // checked UnsupportedEncodingException is rethrown unchecked.
                                String groupType = new String(groupTypeByte, "UTF-8");
                                String groupName = groupNameByte == null ? "" : new String(groupNameByte, "UTF-8");
                                Log.d("groupName", "===========groupName:"+info.getGroupName());

                                isJianKangZX = groupType.equals("patient");
                                // 家医保健小组与私人医生群
                                if (groupType.equals("guests") || groupType.equals("private_doctor")) {
                                    Intent intent = new Intent(activity, TUIGroupChatActivity2.class);
                                    intent.putExtra("isHomeGroup", true);
                                    intent.putExtra("groupType", groupType);
                                    intent.putExtra("group_id", groupId);
                                    intent.putExtra("chatId", groupId);
                                    intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                                    intent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());
                                    activity.startActivity(intent);
                                    return;
                                }

                                // 健康咨询群
                                if (isJianKangZX) {
                                    // A patient group opens TUIGroupChatActivity1 straight away.
                                    // It passes empty ids, a fixed order status of "20" and
                                    // whatever countdownTime is currently stored.
                                    Intent intent = new Intent(activity, TUIGroupChatActivity1.class);
                                    intent.putExtra("isJianKangZX", isJianKangZX);
                                    intent.putExtra("userId", "");
                                    intent.putExtra("graphicId", "");
                                    intent.putExtra("userAccountId", "");
                                    intent.putExtra("tuwen_order_status", "20");
                                    intent.putExtra("patient_name", item.getShowName());
                                    intent.putExtra("group_id", groupId);

                                    intent.putExtra("countdown_time", countdownTime);
                                    intent.putExtra("chatId", groupId);
                                    intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                                    intent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());
                                    activity.startActivity(intent);
                                } else {
                                    // Any other group type needs order data first. getImInfo1
                                    // fetches it and, through getImInfo2, opens the chat once both
                                    // requests succeed.
                                    getImInfo1(item.getShowName());
                                }
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.d("V2TIMMessage", "======code:" + code);
                        }
                    });
                }


            }
        });

        MyRoundJiaoImageView message_image = helper.getView(R.id.message_image);
        // Rounds the avatar's corners with a radius of 40, set before the image loads.
        message_image.setAllRadius(40);

        if (item.getShowName().contains("女")) {
        } else {
        }

        try {
            // The default avatar is the last message's face URL. When that load fails, the
            // fallback drawable is shown.
            Glide.with(message_image.getContext())
                    .load(message.getFaceUrl())
                    .apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy))
                    .into(message_image);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        Log.d("V2TIMMessage", "======msg:" + item.getCustomData().toString());

        Log.d("groupName", "===========getElemType:" + msg.getElemType());

        // A text message previews as "nickname：text". Text that is exactly "detail" previews as
        // "患者病情资料" instead. With an @ hint present, the text goes through StringUtil.AddColorTag
        // with the hint and the color "#E1380A" rather than plain setText.
        if (msg.getTextElem() != null && msg.getTextElem().getText() != null) {
            String showText = message.getV2TIMMessage().getNickName() + "：" + msg.getTextElem().getText();

            if (msg.getTextElem().getText().equals("detail")) {
                showText = message.getV2TIMMessage().getNickName() + "：患者病情资料";
            }
            if (atTip.isEmpty()){
                helper.setText(R.id.tv_message_content, showText);
            } else {
                StringUtil.AddColorTag(helper.getView(R.id.tv_message_content), showText, atTip, "#E1380A");
            }
        } else if (msg.getElemType() == 4) {
            helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：[语音]");
        } else if (msg.getElemType() == 3) {
            helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：[图片]");
        } else if (msg.getElemType() == 6) {
            helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：[附件]");
        } else {
            helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：发了一条消息");
        }
        // The message time is in seconds and is multiplied by 1000L into milliseconds. The long
        // literal makes the product long arithmetic. changeDate then reduces the formatted string
        // to a time or a date.
        helper.setText(R.id.tv_time, changeDate(dateFormat.format(new Date(message.getMessageTime() * 1000L))));
        // A local list holding only this row's group id. It hides the adapter's list field inside
        // the rest of convert.
        List<String> list = new ArrayList<>();
        // The group lookup answers later; a row rebound to another conversation by then is left alone.
        helper.itemView.setTag(R.id.relativeLayout, item);
        // Only group conversations get a category label and the cloud-data preview below.
        if (item.getGroupID() != null) {
            list.add(item.getGroupID());
            V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    if (helper.itemView.getTag(R.id.relativeLayout) != item) {
                        return;
                    }
                    // A single id was requested, so the first result belongs to this row's group.
                    V2TIMGroupInfo info = v2TIMGroupInfoResults.get(0).getGroupInfo();

                    Log.d("groupName", "===========info:"+info.getCustomInfo().toString());
                    byte[] groupTypeByte = info.getCustomInfo().get("group_type");
                    byte[] groupNameByte = info.getCustomInfo().get("group_name");
                    byte[] groupFaceByte = info.getCustomInfo().get("group_faceURL");
                    // Without group_type the callback sets nothing, so tv_message_type keeps its
                    // earlier text.
                    if (groupTypeByte == null){
                        return;
                    }

                    try {
                        String groupType = new String(groupTypeByte, "UTF-8");
                        // The avatar uses the group's own face URL. The group_faceURL custom bytes
                        // are only logged.
                        String groupFaceURL = info.getFaceUrl();

                        // Only these two group types replace the sender's avatar with the group
                        // avatar.
                        if (groupType.equals("guests") || groupType.equals("private_doctor")) {
                            Glide.with(message_image.getContext())
                                    .load(groupFaceURL)
                                    .apply(new RequestOptions().error(R.drawable.im_chat_list_head_boy))
                                    .into(message_image);
                        }

                        // Logs every custom info key and its UTF-8 decoded value. It calls toArray
                        // on each pass to index the set.
                        Set keys = info.getCustomInfo().keySet();
                        for (int i = 0; i < keys.size(); i++) {
                            System.out.println();
                            Log.d("groupName", "=========== info.getCustomInfo():key:" + keys.toArray()[i]);
                            Log.d("groupName", "=========== info.getCustomInfo():value:" + new String(info.getCustomInfo().get(keys.toArray()[i]),"UTF-8"));
                        }

                        Log.d("groupName", "===========groupFaceByte:"+groupFaceByte);
                        Log.d("groupName", "===========groupType:"+groupType);

                        // Maps group_type to the row label. "patc", "guests" and "private_doctor"
                        // have their own labels; any other value, such as "patient", gets [健康咨询].
                        if (groupType.equals("patc")) {
                            helper.setText(R.id.tv_message_type, "[图文咨询]");
                        }else if (groupType.equals("guests")) {
                            helper.setText(R.id.tv_message_type, "[家医保健小组]");
                        }else if (groupType.equals("private_doctor")) {
                            helper.setText(R.id.tv_message_type, "[专科专病私人医生]");
                        }else {
                            helper.setText(R.id.tv_message_type, "[健康咨询]");
                        }

                        // For "guests" groups the preview is built again with the same rules as
                        // the first pass. The callback runs after the cloud-data block below, so
                        // this preview replaces any special text that block wrote.
                        if (groupType.equals("guests")) {
                            // 家医保健小组
                            if (msg.getTextElem() != null && msg.getTextElem().getText() != null) {
                                List<V2TIMGroupAtInfo> groupList = item.getGroupAtInfoList();
                                int someoneAtMe = 0, allAtMe = 0;
                                for (V2TIMGroupAtInfo atInfo : groupList) {
                                    if (atInfo.getAtType() == 1) {
                                        someoneAtMe = 1;
                                    } else if (atInfo.getAtType() == 2) {
                                        allAtMe = 1;
                                    }
                                }
                                String atTip = "";
                                if (someoneAtMe != 0 && allAtMe == 0) {
                                    atTip = "[有人@我]";
                                } else if(someoneAtMe == 0 && allAtMe !=0) {
                                    atTip = "[@所有人]";
                                } else if(someoneAtMe != 0 && allAtMe !=0) {
                                    atTip = "[有人@我][@所有人]";
                                }
                                String showText = message.getV2TIMMessage().getNickName() + "：" + msg.getTextElem().getText();
                                if (msg.getTextElem().getText().equals("detail")) {
                                    showText = message.getV2TIMMessage().getNickName() + "：患者病情资料";
                                }
                                if (atTip.isEmpty()){
                                    helper.setText(R.id.tv_message_content, showText);
                                } else {
                                    StringUtil.AddColorTag(helper.getView(R.id.tv_message_content), showText, atTip, "#E1380A");
                                }
                            } else if (msg.getElemType() == 4) {
                                helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：[语音]");
                            } else if (msg.getElemType() == 3) {
                                helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：[图片]");
                            } else if (msg.getElemType() == 6) {
                                helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：[附件]");
                            } else {
                                helper.setText(R.id.tv_message_content, message.getV2TIMMessage().getNickName() + "：发了一条消息");
                            }
                            return;
                        }




                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }

                }

                @Override
                public void onError(int code, String desc) {
                    Log.d("V2TIMMessage", "======code:" + code);
                }
            });

            // 需要特殊展示
            if (msg != null && msg.getCloudCustomData() != null) {
                String cloudCusstom = msg.getCloudCustomData();
                if (!cloudCusstom.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(cloudCusstom);
                        // Only messages carrying a non-empty orderId get special text. Each flag
                        // below is read as boolean true or as the string "1". Later checks
                        // overwrite earlier ones, so the last true flag wins: with finish and
                        // detail both true, the detail text is shown.
                        if (!jsonObject.isNull("orderId") && !jsonObject.optString("orderId").isEmpty()) {
                            if (!jsonObject.isNull("finish") && (jsonObject.optBoolean("finish") || jsonObject.optString("finish").equals("1"))) {
                                // A finish flag on a message from the other side shows whether the
                                // consultation ended (solve is "1") or should continue. The user's
                                // own finish message shows that they requested the end.
                                if (!msg.isSelf()) {
                                    if (!jsonObject.isNull("solve") && jsonObject.optString("solve").equals("1")) {
                                        helper.setText(R.id.tv_message_content, "本次问诊已结束！");
                                    } else {
                                        helper.setText(R.id.tv_message_content, "请继续问诊，患者未同意结束本次对话!");
                                    }
                                } else {
                                    helper.setText(R.id.tv_message_content, "您已发起了【结束本次对话】的申请!");
                                }
                            }

                            if (!jsonObject.isNull("docter_receive_order") && jsonObject.optString("docter_receive_order").equals("1")) {
                                helper.setText(R.id.tv_message_content, "本次问诊已开始");
                            }
                            if (!jsonObject.isNull("appraise") && (jsonObject.optBoolean("appraise") || jsonObject.optString("appraise").equals("1"))) {
                                // When appraise is set, an evaluationId means the client has
                                // finished the evaluation; without one, only the invitation was
                                // sent.
                                if (!jsonObject.isNull("evaluationId")) {
                                    helper.setText(R.id.tv_message_content, "客户已完成本次服务的评价!");
                                } else {
                                    helper.setText(R.id.tv_message_content, "您已发起邀约评价!");
                                }
                            }
                            if (!jsonObject.isNull("check") && (jsonObject.optBoolean("check") || jsonObject.optString("check").equals("1"))) {
                                helper.setText(R.id.tv_message_content, "已开具线上检验单");
                            }
                            if (!jsonObject.isNull("result") && (jsonObject.optBoolean("result") || jsonObject.optString("result").equals("1"))) {
                                helper.setText(R.id.tv_message_content, "已出具病例");
                            }
                            if (!jsonObject.isNull("suggest") && (jsonObject.optBoolean("suggest") || jsonObject.optString("suggest").equals("1"))) {
                                // When suggest is set, a prescribing key marks a patient's request
                                // for medicine; otherwise it reports that a prescription was
                                // issued.
                                if (!jsonObject.isNull("prescribing")) {
                                    helper.setText(R.id.tv_message_content, "患者申请开药!");
                                } else {
                                    helper.setText(R.id.tv_message_content, "已开具线上处方");
                                }
                            }
                            if (!jsonObject.isNull("detail") && (jsonObject.optBoolean("detail") || jsonObject.optString("detail").equals("1"))) {
                                helper.setText(R.id.tv_message_content, "您有新的问诊订单，请进入诊室处理");
                            }
                        } else {
                            // Cloud data without an orderId labels the row as a health
                            // consultation right away. The group callback may relabel it later.
                            helper.setText(R.id.tv_message_type, "[健康咨询]");
                        }
                    } catch (Exception e) {

                    }
                }

            }
        }
    }

    /**
     * Trims a full "yyyy-MM-dd HH:mm:ss" string for display. If it contains today's date it
     * returns only the time part after the space; otherwise it returns only the date part before
     * the space. An empty input returns an empty string.
     */
    private String changeDate(String time) {
        if (time.isEmpty()) {
            return "";
        }
        String curData = DateUtil.getCurrentDate(dateFormat1);
        if (time.contains(" ") && time.contains(curData)) {
            return time.split(" ")[1];
        }
        return time.split(" ")[0];
    }

    /**
     * First step of the tap chain for non-patient groups. It shows a loading dialog and issues a
     * GET for the consultation report, using the groupId field as orderCode and the stored token
     * in the DN-ACCESS-TOKEN header.
     */
    private void getImInfo1(String patientName) {
        DialogUtil.showLoadingDialog(activity, "");
        String path = SoftApplication.softApplication.getAppInfo().new_service + "/patc/consultationReport/getConsultationReportByOrderCode?orderCode=" + groupId;

        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(path)
                .get()
                .build();
        OkHttpClient okHttpClient = OKHelper.getInstance().okHttpClient;
        Call call = okHttpClient.newCall(request);
        // The request is asynchronous. OkHttp calls back on a background thread, so view work is
        // posted with runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request closes the loading dialog and only logs the error; no screen
                // opens.
                DialogUtil.dismissDialog();
                Log.i("ImChatList", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                DialogUtil.dismissDialog();
                if (activity == null) {
                    return;
                }
                // The body is read here, off the main thread, before posting. string() performs
                // I/O and consumes the body.
                final String returnPayload = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("ImChatList", "------换绑手机号---成功----===" + returnPayload);
                            IMRequestBean info = GsonUtil.getGsonInfo().fromJson(returnPayload, IMRequestBean.class);
                            // A code of 0 is success. Any other code shows the server's message as
                            // a toast.
                            if (info.getCode() == 0) {
                                String conversationReportId = "" + info.getData().getId();
                                userAccountid = "" + info.getData().getUserAccountid();
                                // Both values are turned into strings by concatenation, so a null
                                // field becomes the text "null".
                                orderStatus = info.getData().getDoctorsStatus()+"";
                                graphicId = "" + info.getData().getId();
                                Log.i("ImChatList", "------graphicId" + graphicId);
                                Log.i("ImChatList", "------orderStatus" + orderStatus);

                                // Remaining time is the expiration minus now. For example, an
                                // expiration 30 minutes ahead gives 1,800,000 ms, and one already
                                // past gives a negative value. A parse failure falls into the
                                // catch below and shows a toast.
                                if(info.getData().getClinicExpirationTime()!=null) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                                    Date date = dateFormat.parse(info.getData().getClinicExpirationTime());
                                    countdownTime = date.getTime() - new Date().getTime();
                                }
                                // Continues the chain with the report id. patientName is passed
                                // along so it reaches the launch intent.
                                getImInfo2(conversationReportId, patientName);

                            } else {
                                ToastUtil.showToast(activity, info.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(activity, "获取问诊信息失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Second step of the chain. It fetches the report detail by the id from getImInfo1, then opens
     * TUIGroupChatActivity1 using the fields that getImInfo1 stored.
     */
    private void getImInfo2(String id, String patientName) {

        String path = SoftApplication.softApplication.getAppInfo().new_service
                + "/patc/consultationReport/patient/detail?id=" + id;

        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(path)
                .get()
                .build();
        OkHttpClient okHttpClient = OKHelper.getInstance().okHttpClient;
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("ImChatList", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Without an activity there is no way to post to the UI or start a screen, so the
                // response is dropped.
                if (activity == null) {
                    return;
                }
                final String returnPayload = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The loading dialog opened in getImInfo1 is closed here, on the UI
                            // thread, once this response arrives.
                            DialogUtil.dismissDialog();
                            Log.i("ImChatList", "------换绑手机号---成功----===" + returnPayload);
                            IMRequestInfoBean info = GsonUtil.getGsonInfo().fromJson(returnPayload, IMRequestInfoBean.class);
                            if (info.getCode() == 0) {
                                // Patient sex, age and detail are stored in fields but are not
                                // added to the intent.
                                gender = "" + info.getData().getPatientSex();
                                age = "" + info.getData().getPatientAge();
                                des = info.getData().getDetail();
                                Log.i("ImChatList", "------graphicId" + info.getData().getId());

                                // Built from values saved by both steps: graphicId, userAccountid,
                                // orderStatus and countdownTime from getImInfo1, and groupId from
                                // the tap.
                                Intent intent = new Intent(activity, TUIGroupChatActivity1.class);
                                intent.putExtra("isJianKangZX", isJianKangZX);
                                intent.putExtra("userId", "");
                                intent.putExtra("graphicId", graphicId);
                                intent.putExtra("userAccountId", userAccountid);
                                intent.putExtra("tuwen_order_status", orderStatus);
                                intent.putExtra("patient_name", patientName);
                                intent.putExtra("group_id", groupId);

                                intent.putExtra("countdown_time", countdownTime);
                                intent.putExtra("chatId", groupId);
                                intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
                                intent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());
                                activity.startActivity(intent);
                            } else {
                                // A non-zero code shows the server's message and closes the dialog
                                // again; no screen opens.
                                ToastUtil.showToast(activity, info.getMessage());
                                DialogUtil.dismissDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(activity, "获取问诊信息失败");
                        }
                    }
                });
            }
        });
    }
}
