// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessageManager: creates messages and "sends" them
// by keeping them in memory in their conversation. A sent message is delivered at once to the advanced message
// listeners (and, for one-to-one text, to the simple ones) and the conversation listeners hear of the change, so
// conversation lists, unread counts and chat screens show what was sent. Sending needs a logged-in user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    private long nextMsgSeq = 1;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !advancedMsgListeners.contains(listener)) {
            advancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedMsgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(text);
    }

    /** A group text message that mentions the given user ids. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage message = V2TIMMessage.text(text);
        if (atUserList != null) {
            message.groupAtUserList.addAll(atUserList);
        }
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.image(imagePath);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.custom(data);
    }

    /**
     * Sends to a user (receiver) or to a group (groupID); returns the message id, or null when the message
     * can't go out (then onError is called). Priority, online-only and offline push settings change nothing here.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        final String error;
        if (message == null || ((receiver == null || receiver.isEmpty()) && (groupID == null || groupID.isEmpty()))) {
            error = "invalid message, receiver or group";
        } else if (manager.getLoginUser() == null) {
            error = "not logged in";
        } else if (message.msgID != null) {
            error = "message already sent";
        } else {
            error = null;
        }
        if (error != null) {
            V2TIMManager.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(6014, error);
                    }
                }
            });
            return null;
        }
        message.msgID = "standin-" + (nextMsgSeq++);
        message.sender = manager.getLoginUser();
        message.nickName = manager.selfNickName == null ? "" : manager.selfNickName;
        message.faceUrl = manager.selfFaceUrl;
        message.timestamp = System.currentTimeMillis() / 1000L;
        boolean isGroup = groupID != null && !groupID.isEmpty();
        if (isGroup) {
            message.groupID = groupID;
        } else {
            message.userID = receiver;
        }
        if (message.getImageElem() != null) {
            message.getImageElem().onSent();
        }
        final int type = isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        final String peer = isGroup ? groupID : receiver;
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getConversationManager().add(type, peer, message);
                for (V2TIMAdvancedMsgListener l : advancedMsgListeners) {
                    l.onRecvNewMessage(message);
                }
                if (type == V2TIMConversation.V2TIM_C2C && message.getTextElem() != null) {
                    V2TIMUserInfo sender = new V2TIMUserInfo();
                    sender.userID = message.sender;
                    sender.nickName = message.nickName;
                    sender.faceUrl = message.faceUrl;
                    for (V2TIMSimpleMsgListener l : V2TIMManager.getInstance().simpleMsgListeners) {
                        l.onRecvC2CTextMessage(message.msgID, sender, message.getTextElem().getText());
                    }
                }
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                }
            }
        });
        return message.msgID;
    }

    /** Up to count messages of the group older than lastMsg (null: the newest), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMConversation conversation = V2TIMManager.getConversationManager()
                .find(V2TIMConversation.idOf(V2TIMConversation.V2TIM_GROUP, groupID));
        final List<V2TIMMessage> result = new ArrayList<>();
        if (conversation != null) {
            List<V2TIMMessage> messages = conversation.messages;
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(Collections.unmodifiableList(result));
            }
        });
    }

    /** Marks every message of the group conversation as read by the logged-in user. */
    public void markGroupMessageAsRead(String groupID, final V2TIMCallback callback) {
        V2TIMManager.getConversationManager().markRead(V2TIMConversation.idOf(V2TIMConversation.V2TIM_GROUP, groupID));
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
