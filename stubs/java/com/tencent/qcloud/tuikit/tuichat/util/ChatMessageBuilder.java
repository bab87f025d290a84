// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder: builds chat messages through
// the IM stand-in. Text messages from the chat InputView carry their type in the cloud custom data
// ({"messageType": ...}), which the chat screens read before the message goes out.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ChatMessageBuilder {
    public static final String TAG = ChatMessageBuilder.class.getSimpleName();

    /** A text message (mentioning atUserList when not empty) whose cloud custom data holds messageType. */
    public static TUIMessageBean buildTextMessage(String text, String messageType, List<String> atUserList) {
        V2TIMMessage message = atUserList == null || atUserList.isEmpty()
                ? V2TIMManager.getMessageManager().createTextMessage(text)
                : V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList);
        if (messageType != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("messageType", messageType);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            message.setCloudCustomData(data.toString());
        }
        return ChatMessageParser.parseMessage(message);
    }
}
