/*
 * Chat-room screen built on the one-to-one screen. Its hooks point it at the room id and the room
 * list type, and mark sent messages as chat-room messages. After the list is bound it joins the
 * room: a successful join refreshes the list and a failure shows a toast. The room is left in
 * onDestroy.
 */
package com.pridatec.im.activity;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMMessage;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.widget.EaseChatMessageList;

import android.widget.Toast;

/**
 * 聊天室界面：由 IMUtil.intoGroupChartActivity 打开（医生群），IntoChatVo 中 groupid 为聊天室 id。
 * 进入时加入聊天室，退出时离开。
 */
public class GroupChatActivityWithVoice extends ChatActivityWithVoice {

	@Override
	protected String getToChatUsername() {
		return intoChatVo.getGroupid();
	}

	@Override
	protected int getChatType() {
		return EaseChatMessageList.CHATTYPE_CHATROOM;
	}

	@Override
	protected String getChatTitle() {
		return intoChatVo.getGroupName();
	}

	@Override
	protected void setMessageChatType(EMMessage message) {
		message.setChatType(EMMessage.ChatType.ChatRoom);
	}

	@Override
	public void initIm() {
		// The list is bound before the join starts, so the success callback has a bound list to
		// refresh.
		super.initIm();
		IMUtil.joinChartRoom(this, getToChatUsername(), new IMUtil.OnJoinChartRoom() {
			@Override
			public void onSuccess(EMChatRoom room) {
				messageList.refreshSelectLast();
			}

			@Override
			public void onError(int error, String errorMsg) {
				Toast.makeText(GroupChatActivityWithVoice.this, "加入聊天室失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onDestroy() {
		IMUtil.leaveChatRoom(getToChatUsername());
		super.onDestroy();
	}
}
