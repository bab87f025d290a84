// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMConversation: a one-to-one ("c2c_<user>") or group
// ("group_<group>") conversation holding, in memory, the messages sent through the stand-in. The unread count
// and the mentions are worked out from those messages for whoever is logged in.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String peerID;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String peerID) {
        this.type = type;
        this.peerID = peerID;
        this.conversationID = idOf(type, peerID);
    }

    static String idOf(int type, String peerID) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + peerID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peerID : null;
    }

    /** The group's name once known, else the group or user id; for a user, the nickname seen on its messages. */
    public String getShowName() {
        if (type == V2TIM_GROUP) {
            V2TIMGroupInfo info = V2TIMManager.getGroupManager().find(peerID);
            if (info != null && info.getGroupName() != null && !info.getGroupName().isEmpty()) {
                return info.getGroupName();
            }
            return peerID;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMMessage message = messages.get(i);
            if (peerID.equals(message.getSender()) && message.getNickName() != null && !message.getNickName().isEmpty()) {
                return message.getNickName();
            }
        }
        return peerID;
    }

    /** The newest message not sent with setExcludedFromLastMessage(true). */
    public V2TIMMessage getLastMessage() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (!messages.get(i).isExcludedFromLastMessage()) {
                return messages.get(i);
            }
        }
        return null;
    }

    public int getUnreadCount() {
        int count = 0;
        for (V2TIMMessage message : messages) {
            if (!message.isRead()) {
                count++;
            }
        }
        return count;
    }

    /** One entry per kind of unread mention of the logged-in user. */
    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        List<V2TIMGroupAtInfo> list = new ArrayList<>();
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (type != V2TIM_GROUP || loginUser == null) {
            return list;
        }
        for (V2TIMMessage message : messages) {
            if (!message.isRead() && message.groupAtUserList.contains(loginUser)) {
                list.add(new V2TIMGroupAtInfo(V2TIMGroupAtInfo.V2TIM_AT_ME));
                break;
            }
        }
        return list;
    }

    public String getCustomData() {
        return "";
    }

    long lastTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTimestamp();
    }

    @Override
    public String toString() {
        return "V2TIMConversation{" + conversationID + ", messages=" + messages.size() + "}";
    }
}
