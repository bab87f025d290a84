/*
 * Makes the conversation list open the private doctor chat screen when a row is tapped. Before
 * opening, it saves the voice mode "2", and it passes the peer's mobile number taken from the
 * conversation id.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.content.Intent;

import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.PrivateDoctorChatActivityWithVoice;
import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 私人医生的会话列表，点一行进入私人医生聊天（服务聊天，模式 "2"），对方手机号为其 IM 账号去掉 "_1007"。
 */
public class PrivateDoctorChatAllHistoryAdapter extends ChatAllHistoryAdapter {

	public PrivateDoctorChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	protected void openChat(EMConversation conversation) {
		SharedPrefHelper.getInstance().setPrivateDoctorVoice("2");
		super.openChat(conversation);
	}

	@Override
	protected void putExtras(Intent intent, EMConversation conversation) {
		String id = conversation.conversationId();
		// An id ending in "_1007" has that suffix cut off, so "abc_1007" becomes "abc"; any other
		// id is passed unchanged.
		intent.putExtra("mobile", id.endsWith("_1007") ? id.substring(0, id.length() - "_1007".length()) : id);
	}

	@Override
	protected Class<?> chatActivity() {
		return PrivateDoctorChatActivityWithVoice.class;
	}
}
