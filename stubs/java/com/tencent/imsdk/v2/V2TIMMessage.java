// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessage: one message, as created by the message
// manager and kept in memory once sent. isSelf compares the sender with whoever is logged in now; a message
// from someone else stays unread until its conversation is marked read.
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    public static final int V2TIM_PRIORITY_NORMAL = 2;

    private final int elemType;
    private V2TIMTextElem textElem;
    private V2TIMImageElem imageElem;
    private byte[] customData;
    private String cloudCustomData = "";
    private boolean excludedFromLastMessage;
    final List<String> groupAtUserList = new ArrayList<>();

    // Filled in when the message is sent.
    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String groupID;
    String userID; // receiver of a one-to-one message
    long timestamp;
    boolean read;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    static V2TIMMessage text(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    static V2TIMMessage image(String path) {
        V2TIMMessage message = new V2TIMMessage(V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(path);
        return message;
    }

    static V2TIMMessage custom(byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIM_ELEM_TYPE_CUSTOM);
        message.customData = data;
        return message;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public void setExcludedFromLastMessage(boolean excludedFromLastMessage) {
        this.excludedFromLastMessage = excludedFromLastMessage;
    }

    boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupID() {
        return groupID;
    }

    /** For a one-to-one message, the other user as seen by whoever is logged in: the receiver of an own message, else the sender. */
    public String getUserID() {
        if (userID == null) {
            return null;
        }
        return isSelf() ? userID : sender;
    }

    /** Seconds since the epoch at which the message was sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        return sender != null && sender.equals(loginUser);
    }

    public boolean isRead() {
        return read || isSelf();
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", elemType=" + elemType + ", sender=" + sender
                + ", groupID=" + groupID + ", userID=" + userID + ", cloudCustomData=" + cloudCustomData + "}";
    }
}
