// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser: wraps an IM message in the
// bean the chat screens use. A missing message, or one with no element, gives null.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class ChatMessageParser {
    public static TUIMessageBean parseMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null || v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        TUIMessageBean bean = new TUIMessageBean();
        bean.setV2TIMMessage(v2TIMMessage);
        return bean;
    }
}
