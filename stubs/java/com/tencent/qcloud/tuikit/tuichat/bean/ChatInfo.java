// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo (as the maker changed it, with a group
// chat type): which conversation a chat screen shows.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private String id;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String chatName;
    private String groupChatType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setGroupChatType(String groupChatType) {
        this.groupChatType = groupChatType;
    }

    @Override
    public String toString() {
        return "ChatInfo{id=" + id + ", type=" + type + ", chatName=" + chatName + ", groupChatType=" + groupChatType + "}";
    }
}
