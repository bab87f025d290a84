// Stand-in for the maker's com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatSendListener (added to TUIKit):
// called with each message the chat InputView is about to send, so the screen can add to its cloud custom data.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface IMessageChatSendListener {
    void callBack(TUIMessageBean messageInfo);
}
