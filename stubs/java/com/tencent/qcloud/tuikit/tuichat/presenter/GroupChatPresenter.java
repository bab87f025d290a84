// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter: keeps a group chat's
// messages, read from the IM stand-in and added to as messages arrive, shows them in the ChatView and marks them
// read there; sends the messages of the chat's input bar to the group.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one group's messages in a single list. setGroupInfo clears the list and fetches one batch
 * of at most 100 history messages, with no further paging. The listener added by initListener
 * appends each new message of that group that the list does not already hold as the same object.
 * The ChatView is refreshed, and the group marked read, only while setChatView has given a view.
 * destroy drops both the listener and the view.
 */
public class GroupChatPresenter {
    private static final String TAG = "GroupChatPresenter";
    private static final int HISTORY_COUNT = 100;

    private final List<TUIMessageBean> messageList = new ArrayList<>();
    private GroupInfo groupInfo;
    private ChatView chatView;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (groupInfo == null || msg == null || !groupInfo.getId().equals(msg.getGroupID()) || contains(msg)) {
                return;
            }
            TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
            if (bean == null) {
                return;
            }
            messageList.add(bean);
            onShown();
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    /** Stops following new messages (when the chat screen goes away). */
    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        chatView = null;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        messageList.clear();
        if (groupInfo == null || groupInfo.getId() == null) {
            return;
        }
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupInfo.getId(), HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> newestFirst) {
                        messageList.clear();
                        for (int i = newestFirst.size() - 1; i >= 0; i--) {
                            TUIMessageBean bean = ChatMessageParser.parseMessage(newestFirst.get(i));
                            if (bean != null) {
                                messageList.add(bean);
                            }
                        }
                        onShown();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "load messages failed: " + code + " " + desc);
                    }
                });
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public List<TUIMessageBean> getMessageList() {
        return messageList;
    }

    public void scrollToNewestMessage() {
        if (chatView != null) {
            chatView.scrollToNewest();
        }
    }

    public void sendMessage(TUIMessageBean messageBean) {
        if (groupInfo == null) {
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(messageBean.getV2TIMMessage(), null, groupInfo.getId(),
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "send failed: " + code + " " + desc);
                        ToastUtil.toastShortMessage("发送失败：" + desc);
                    }
                });
    }

    private boolean contains(V2TIMMessage msg) {
        for (TUIMessageBean bean : messageList) {
            if (bean.getV2TIMMessage() == msg) {
                return true;
            }
        }
        return false;
    }

    /** The list is on screen: refresh it and count its messages as read. */
    private void onShown() {
        if (chatView == null) {
            return;
        }
        chatView.onMessageListChanged();
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupInfo.getId(), null);
    }
}
