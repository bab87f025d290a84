// Stand-in for TUIKit's com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean: a chat message as the chat
// screens show it, wrapping the IM stand-in's V2TIMMessage (made by ChatMessageParser / ChatMessageBuilder).
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class TUIMessageBean implements Serializable {
    private V2TIMMessage v2TIMMessage;

    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    public String getFaceUrl() {
        return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl();
    }

    /** The element type of the message (V2TIMMessage.V2TIM_ELEM_TYPE_*). */
    public int getMsgType() {
        return v2TIMMessage == null ? V2TIMMessage.V2TIM_ELEM_TYPE_NONE : v2TIMMessage.getElemType();
    }

    /** Seconds since the epoch at which the message was sent. */
    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }
}
