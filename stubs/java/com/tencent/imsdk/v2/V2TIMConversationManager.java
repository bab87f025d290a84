// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversationManager: the conversations kept in memory
// by the stand-in (those that messages were sent in), newest first, and their listeners.
// Listeners and callbacks run on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike the SDK, nextSeq is only an index into the sorted list, and the order is newest last
     * message first with no place for pinned conversations; the callback never hears onError.
     */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            final V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> matching = new ArrayList<>();
        synchronized (conversations) {
            for (V2TIMConversation conversation : conversations.values()) {
                if (filter == null || filter.matches(conversation)) {
                    matching.add(conversation);
                }
            }
        }
        Collections.sort(matching, new Comparator<V2TIMConversation>() {
            @Override
            public int compare(V2TIMConversation a, V2TIMConversation b) {
                return Long.compare(b.lastTime(), a.lastTime());
            }
        });
        int from = (int) Math.min(Math.max(nextSeq, 0), matching.size());
        int to = (int) Math.min((long) from + Math.max(count, 0), matching.size());
        final V2TIMConversationResult result = new V2TIMConversationResult(new ArrayList<>(matching.subList(from, to)));
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Only the in-memory conversation and its messages are dropped, since there is no server copy;
     * onSuccess comes even when no conversation had that id.
     */
    public void deleteConversation(final String conversationID, final V2TIMCallback callback) {
        final V2TIMConversation removed;
        synchronized (conversations) {
            removed = conversations.remove(conversationID);
        }
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (removed != null) {
                    for (V2TIMConversationListener l : listeners) {
                        l.onConversationDeleted(Collections.singletonList(conversationID));
                    }
                    notifyTotalUnread();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    V2TIMConversation find(String conversationID) {
        synchronized (conversations) {
            return conversations.get(conversationID);
        }
    }

    /** Adds a sent message to its conversation (made if new) and tells the listeners. Main thread. */
    void add(int type, String peerID, V2TIMMessage message) {
        String id = V2TIMConversation.idOf(type, peerID);
        V2TIMConversation conversation;
        boolean isNew;
        synchronized (conversations) {
            conversation = conversations.get(id);
            isNew = conversation == null;
            if (isNew) {
                conversation = new V2TIMConversation(type, peerID);
                conversations.put(id, conversation);
            }
            conversation.messages.add(message);
        }
        List<V2TIMConversation> changed = Collections.singletonList(conversation);
        // A message kept out of the conversation's last message doesn't change how the conversation shows.
        for (V2TIMConversationListener l : message.isExcludedFromLastMessage() ? Collections.<V2TIMConversationListener>emptyList() : listeners) {
            if (isNew) {
                l.onNewConversation(changed);
            } else {
                l.onConversationChanged(changed);
            }
        }
        notifyTotalUnread();
    }

    void markRead(String conversationID) {
        final V2TIMConversation conversation = find(conversationID);
        if (conversation == null || conversation.getUnreadCount() == 0) {
            return;
        }
        for (V2TIMMessage message : conversation.messages) {
            message.read = true;
        }
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (V2TIMConversationListener l : listeners) {
                    l.onConversationChanged(Collections.singletonList(conversation));
                }
                notifyTotalUnread();
            }
        });
    }

    private void notifyTotalUnread() {
        long total = 0;
        synchronized (conversations) {
            for (V2TIMConversation conversation : conversations.values()) {
                total += conversation.getUnreadCount();
            }
        }
        for (V2TIMConversationListener l : listeners) {
            l.onTotalUnreadMessageCountChanged(total);
        }
    }
}
