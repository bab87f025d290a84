// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversationListener: conversation list changes.
// The stand-in calls onNewConversation / onConversationChanged when a message lands in a conversation,
// onConversationDeleted when one is deleted and onTotalUnreadMessageCountChanged after both and after a
// conversation is marked read. There is no server to sync with and no conversation groups.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }

    public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
    }

    public void onConversationGroupCreated(String groupName, List<V2TIMConversation> conversationList) {
    }

    public void onConversationGroupDeleted(String groupName) {
    }

    public void onConversationGroupNameChanged(String oldName, String newName) {
    }

    public void onConversationsAddedToGroup(String groupName, List<V2TIMConversation> conversationList) {
    }

    public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
    }
}
