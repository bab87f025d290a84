// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity: the base of the
// project's chat screens. It shows an empty container (R.id.empty_view) for the chat fragment and hands the
// subclass the chat named by the launch extras "chatId", "chatType" (V2TIMConversation.V2TIM_GROUP for a group)
// and, if given, "chatName"; with no chat id the subclass gets null.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;

public abstract class TUIBaseChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tencent_chat_activity);
        initChat(chatInfoOf(getIntent()));
    }

    private static ChatInfo chatInfoOf(Intent intent) {
        String chatId = intent.getStringExtra("chatId");
        if (chatId == null || chatId.isEmpty()) {
            return null;
        }
        int chatType = intent.getIntExtra("chatType", V2TIMConversation.V2TIM_C2C);
        ChatInfo chatInfo = chatType == V2TIMConversation.V2TIM_GROUP ? new GroupInfo() : new ChatInfo();
        chatInfo.setId(chatId);
        chatInfo.setType(chatType);
        String chatName = intent.getStringExtra("chatName");
        chatInfo.setChatName(chatName != null && !chatName.isEmpty() ? chatName : chatId);
        return chatInfo;
    }

    public abstract void initChat(ChatInfo chatInfo);
}
