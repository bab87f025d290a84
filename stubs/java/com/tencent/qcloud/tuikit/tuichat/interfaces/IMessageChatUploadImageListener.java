// Stand-in for the maker's com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageChatUploadImageListener (added to TUIKit):
// called by the chat InputView when its matching "more" entry is tapped.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface IMessageChatUploadImageListener {
    void callBack();
}
