/*
 * Lists IM conversations, one row each with the peer's name, last message text, its time and the
 * unread count; tapping a row opens the chat. The peer's name and avatar come from attributes on
 * the last message, chosen by its direction. openChat packs them, the current user's chat identity
 * and stored credentials into an IntoChatVo sent as the "IntoChatVo" extra. Subclasses can change
 * the target screen through chatActivity and add extras through putExtras.
 */
package com.brameria.hhylyh.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表：对方名称、最后一条消息、时间和未读数；点一行进入与对方的聊天。
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {
	protected final LayoutInflater inflater;

	public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
		}
		final EMConversation conversation = getItem(position);
		EMMessage last = conversation.getLastMessage();
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView message = (TextView) convertView.findViewById(R.id.message);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
		name.setText(peerName(conversation));
		// Only text bodies are shown; any other body type, or no last message, shows an empty
		// string.
		message.setText(last != null && last.getBody() instanceof EMTextMessageBody
				? ((EMTextMessageBody) last.getBody()).getMessage() : "");
		// Month-day hour:minute, without the year; a new formatter is made on each bind.
		time.setText(last == null ? "" : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
		int count = conversation.getUnreadMsgCount();
		// INVISIBLE keeps the badge's space in the layout so rows stay aligned; the text is set to
		// the count even when it is 0.
		unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
		unread.setText(String.valueOf(count));
		// The listener is replaced on each bind, so a recycled row opens its current conversation.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openChat(conversation);
			}
		});
		return convertView;
	}

	/**
	 * 对方名称：取最后一条消息里对方的名称（收到的消息是 ename，发出的是 objename），没有时用账号
	 */
	static String peerName(EMConversation conversation) {
		EMMessage last = conversation.getLastMessage();
		String name = null;
		if (last != null) {
			// For a received message, the sender's ename is the peer's name; for a sent message,
			// objename names the other side.
			name = last.direct() == EMMessage.Direct.RECEIVE ? last.getStringAttribute("ename", null)
					: last.getStringAttribute("objename", null);
		}
		// A null, empty or literal "null" name falls back to the conversation id; for example,
		// objename "null" shows the id.
		return name == null || name.length() == 0 || "null".equals(name) ? conversation.conversationId() : name;
	}

	/**
	 * 对方头像，规则同 peerName
	 */
	static String peerAvatar(EMConversation conversation) {
		EMMessage last = conversation.getLastMessage();
		// With no last message the avatar is an empty string instead of null.
		if (last == null) {
			return "";
		}
		return last.direct() == EMMessage.Direct.RECEIVE ? last.getStringAttribute("avatar", "")
				: last.getStringAttribute("objavatar", "");
	}

	/**
	 * 进入聊天
	 */
	protected void openChat(EMConversation conversation) {
		// May be null; empty strings then stand in for the user's avatar, name and cid.
		IntoChatVo me = BaseApplication.getChatVo();
		IntoChatVo vo = new IntoChatVo(SharedPrefHelper.getInstance().getPhoneNumber(),
				SharedPrefHelper.getInstance().getCurrentPassword(), conversation.conversationId(),
				me == null ? "" : me.getAvatar(), me == null ? "" : me.getEname(), peerName(conversation),
				me == null ? "" : me.getCid(), peerAvatar(conversation), "");
		Intent intent = new Intent(getContext(), chatActivity());
		intent.putExtra("IntoChatVo", vo);
		putExtras(intent, conversation);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(getContext() instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		getContext().startActivity(intent);
	}

	/**
	 * 聊天界面需要的其他参数
	 */
	protected void putExtras(Intent intent, EMConversation conversation) {
	}

	/**
	 * 聊天界面
	 */
	protected Class<?> chatActivity() {
		return com.brameria.hhylyh.im.activity.ChatActivityWithVoice.class;
	}
}
