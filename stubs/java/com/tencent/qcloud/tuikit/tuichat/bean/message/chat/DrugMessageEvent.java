// Stand-in for the maker's com.tencent.qcloud.tuikit.tuichat.bean.message.chat.DrugMessageEvent (added to TUIKit):
// the event posted from a chat message row (prescription, pictures, product) with its three text fields.
package com.tencent.qcloud.tuikit.tuichat.bean.message.chat;

public class DrugMessageEvent {
    public String message;
    public String suggest;
    public String args;
}
