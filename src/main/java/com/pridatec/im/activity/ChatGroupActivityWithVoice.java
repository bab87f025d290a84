/*
 * Group chat screen. It reuses the one-to-one screen and changes only the hooks, so the group id
 * is the target, the group name is the title, and every sent message is marked as a group chat.
 */
package com.pridatec.im.activity;

import com.hyphenate.chat.EMMessage;
import com.pridatec.im.widget.EaseChatMessageList;

/**
 * 群聊界面：由 IMUtil.joinGroupChatActivity 打开，IntoChatVo 中 groupid 为群 id、groupName 为群名称。
 */
public class ChatGroupActivityWithVoice extends ChatActivityWithVoice {

	@Override
	protected String getToChatUsername() {
		return intoChatVo.getGroupid();
	}

	@Override
	protected int getChatType() {
		return EaseChatMessageList.CHATTYPE_GROUP;
	}

	@Override
	protected String getChatTitle() {
		return intoChatVo.getGroupName();
	}

	@Override
	protected void setMessageChatType(EMMessage message) {
		message.setChatType(EMMessage.ChatType.GroupChat);
	}
}
