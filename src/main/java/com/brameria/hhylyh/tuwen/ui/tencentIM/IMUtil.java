/*
 * Shows an in-app banner for an incoming group chat message. It does this only when the app's list
 * of live activities is non-empty. It asks the IM SDK for all group conversations, picks the one
 * whose group ID matches the message, and builds the banner text from the message type. Flags in
 * the message's cloud custom JSON can replace that text. If the message was not sent by the
 * current user, it adds @-mention labels from the conversation and passes the name, labels, text
 * and sender avatar to DialogUtil.createIMTopDialog.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.app.Activity;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.util.DialogUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds only static helpers and no state.
 */
public class IMUtil {


    /**
     * The activity is only passed on to the dialog, and item supplies both the raw SDK message and
     * the sender's avatar URL.
     */
    public static void showPushDialog(Activity activity, TUIMessageBean item) {

        // A null or empty list of live activities skips everything, including the conversation
        // lookup.
        if (SoftApplication.unDestroyActivityList == null || SoftApplication.unDestroyActivityList.size() <= 0) {
            return;
        }

        Log.d("Tag", "=============showPushDialog1");
        V2TIMMessage msg = item.getV2TIMMessage();
        // The filter keeps group conversations only, and the count of Integer.MAX_VALUE from
        // sequence 0 asks for all of them in one page.
        V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
        v2TIMConversationListFilter.setConversationType(V2TIMConversation.V2TIM_GROUP);
        V2TIMManager.getConversationManager().getConversationListByFilter(
                v2TIMConversationListFilter, 0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationListResult) {
                        List<V2TIMConversation> list1 = v2TIMConversationListResult.getConversationList();
                        // Entries without a group ID cannot match and are skipped.
                        for (V2TIMConversation v2timConversation : list1) {
                            if (v2timConversation == null || v2timConversation.getGroupID() == null) {
                                continue;
                            }
                            // Only the first matching conversation is used, because every path
                            // through this block ends in a break or finishes the dialog step and
                            // then breaks.
                            if (v2timConversation.getGroupID().equals(msg.getGroupID())) {

                                String group_name = v2timConversation.getShowName();

                                String text = "";
                                // Base text depends on the element type: text messages show their
                                // own text, sound and image get fixed labels, and anything else
                                // gets a generic notice.
                                if (msg.getTextElem() != null && msg.getTextElem().getText() != null) {
                                    text = msg.getTextElem().getText();

                                    // A text message whose exact text is "detail" is shown with a
                                    // fixed label instead of its raw text.
                                    if (msg.getTextElem().getText().equals("detail")) {
                                        text = "患者病情资料";
                                    }

                                } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                                    text = "[语音]";
                                } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                    text = "图片";
                                } else {
                                    text = "您收到一条消息";
                                }

                                // The avatar comes from the message item, not from the
                                // conversation.
                                String avartarIcon = item.getFaceUrl();

                                try {
                                    // If this string is null, isEmpty throws; the outer catch then
                                    // prints it and breaks out of the loop, so no banner is shown.
                                    String cloudCustomData = msg.getCloudCustomData();
                                    if (!cloudCustomData.isEmpty()) {
                                        try {
                                            // The four flag checks below run in order, and each
                                            // one that passes overwrites text. For example, with
                                            // both "finish" set to "1" and "detail" set to true,
                                            // the "detail" text is what shows. A flag counts as
                                            // set when it is present and either reads as boolean
                                            // true or equals the string "1".
                                            JSONObject jsonObject = new JSONObject(cloudCustomData);

                                            // 是否结束
                                            if (!jsonObject.isNull("finish") && (jsonObject.optBoolean("finish") || jsonObject.optString("finish").equals("1")) && !msg.isSelf()) {
                                                String solve = jsonObject.optString("solve");
                                                // Only the string "1" counts for "solve". A missing,
                                                // null or other value gives the
                                                // continue-consultation text.
                                                if (!jsonObject.isNull("solve") && solve.equals("1")) {
                                                    text = "本次问诊已结束！";

                                                } else {
                                                    text = "请继续问诊，患者未同意结束本次对话!";
                                                }
                                            }

                                            // 评价
                                            if (!jsonObject.isNull("appraise") && (jsonObject.optBoolean("appraise") || jsonObject.optString("appraise").equals("1")) && !jsonObject.isNull("evaluationId")) {
                                                {
                                                    // The "appraise" flag needs a non-null
                                                    // "evaluationId" as well.
                                                    text = "客户已完成本次服务的评价!";
                                                }
                                            }

                                            // 开药
                                            if (!jsonObject.isNull("suggest") && (jsonObject.optBoolean("suggest") || jsonObject.optString("suggest").equals("1")) && !jsonObject.isNull("prescribing")) {
                                                {
                                                    // The "suggest" flag needs a non-null "prescribing"
                                                    // as well.
                                                    text = "患者申请开药!";
                                                }
                                            }

                                            // 详情
                                            if (!jsonObject.isNull("detail") && (jsonObject.optBoolean("detail")|| jsonObject.optString("detail").equals("1"))) {
                                                {
                                                    // The "detail" flag has no companion key and,
                                                    // because it is checked last, it wins over all
                                                    // earlier flags.
                                                    text = "您有新的问诊订单，请进入诊室处理";
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            // 自定义数据解析失败时沿用已有的提示文字
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Leaves the conversation loop, so a failure here shows
                                    // nothing.
                                    break;
                                }
                                try {
                                    // The user's own messages never produce a banner.
                                    if (!msg.isSelf()) {
                                        String name = "";
                                        List<V2TIMGroupAtInfo> list = v2timConversation.getGroupAtInfoList();
                                        boolean atme = false;
                                        boolean atAll = false;
                                        // The @-mentions are read from the conversation's at-info
                                        // list, not from the message. If that list were null, the
                                        // loop would throw, the exception would only be printed,
                                        // and no banner would be shown.
                                        for(V2TIMGroupAtInfo info : list){
                                            if(info.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ME){
                                                atme = true;
                                            }else if(info.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL){
                                                atAll = true;
                                            }
                                        }
                                        // Maps the two flags to a label. "At me" only, "at all"
                                        // only, and both each get their own prefix, and neither
                                        // leaves the label empty.
                                        if (atme == true && atAll == false) {

                                            name = "[有人@我]";
                                        } else if (atme == false && atAll == true) {
                                            name = "[@所有人]";
                                        } else if (atme == true && atAll == true) {
                                            name = "[有人@我][@所有人]";
                                        }
                                        // The group's display name, the label, the chosen text and
                                        // the avatar are all passed to the banner.
                                        DialogUtil.createIMTopDialog(activity, group_name, name, text, avartarIcon);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Stops after the matching conversation, so at most one banner is
                                // shown per call.
                                break;
                            }
                        }
                    }


                }
        );

    }
}
