// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager: conversations kept in
// memory. A sent message goes into its conversation, is marked sent, and reaches the message listeners as
// delivered (there is no vendor server to carry it further).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty here, because conversations only ever exist in memory; the SDK loads them from its
     * local database into memory.
     */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(conversations);
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Every status callback and listener runs on the caller's thread before this returns, whereas
     * the SDK sends asynchronously and reports back later from its own threads.
     */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        EMConversation conversation = getConversation(message.conversationId(),
                EMConversation.typeOf(message.getChatType()), true);
        if (conversation == null) {
            message.setStatus(EMMessage.Status.FAIL);
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onError(com.hyphenate.EMError.INVALID_PARAM, "no receiver");
            }
            return;
        }
        conversation.appendMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            callback.onProgress(100, null);
            callback.onSuccess();
        }
        List<EMMessage> sent = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageDelivered(sent);
        }
    }

    /** Stores a message in its conversation without sending it or telling the listeners. */
    public void saveMessage(EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId(),
                EMConversation.typeOf(message.getChatType()), true);
        if (conversation != null) {
            conversation.appendMessage(message);
        }
    }

    /** Hands messages that arrived to their conversations and to the listeners. */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> normal = new ArrayList<EMMessage>();
        List<EMMessage> cmd = new ArrayList<EMMessage>();
        for (EMMessage message : messages) {
            if (message.getType() == EMMessage.Type.CMD) {
                cmd.add(message);
                continue;
            }
            getConversation(message.conversationId(), EMConversation.typeOf(message.getChatType()), true).appendMessage(message);
            normal.add(message);
        }
        for (EMMessageListener listener : listeners) {
            if (!normal.isEmpty()) {
                listener.onMessageReceived(normal);
            }
            if (!cmd.isEmpty()) {
                listener.onCmdMessageReceived(cmd);
            }
        }
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(messageId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * The to argument is ignored and no read receipt goes anywhere; the message found by id is
     * only flagged acked and read locally, while the SDK sends a read acknowledgement to that
     * user.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        EMMessage message = getMessage(messageId);
        if (message != null) {
            message.setAcked(true);
            message.setUnread(false);
        }
    }

    synchronized void clear() {
        conversations.clear();
    }
}
