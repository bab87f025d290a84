/*
 * Shows the messages of one Hyphenate conversation in a ListView that sits inside a
 * SwipeRefreshLayout. init turns the chat-type constant into a conversation type, gets the
 * conversation through EMClient, and loads it. After that, refresh and refreshSelectLast copy the
 * conversation's current messages into the adapter. For each message the adapter asks the custom
 * row provider for a view type. Messages with a positive type get an EaseChatRow from the
 * provider; all others get a plain TextView showing the message text, aligned by direction. Clicks
 * and long clicks on these text rows are forwarded to the MessageListItemClickListener.
 */
package com.pridatec.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.chatrow.EaseChatRow;
import com.pridatec.im.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表：下拉刷新控件里的 ListView，显示与 toChatUsername 的会话中的消息。
 * 自定义消息交给 EaseCustomChatRowProvider 画，其余消息显示文字内容。
 */
public class EaseChatMessageList extends RelativeLayout {
	/** 单聊 */
	public static final int CHATTYPE_SINGLE = 1001;
	/** 群聊 */
	public static final int CHATTYPE_GROUP = 1002;
	/** 聊天室 */
	public static final int CHATTYPE_CHATROOM = 1003;

	private final SwipeRefreshLayout swipeRefreshLayout;
	private final ListView listView;
	private final MessageAdapter messageAdapter = new MessageAdapter();
	/**
	 * Null until init, and refresh shows an empty list in that case.
	 */
	private EMConversation conversation;
	private IntoChatVo chatVo;
	private EaseCustomChatRowProvider customChatRowProvider;
	private MessageListItemClickListener itemClickListener;

	public EaseChatMessageList(Context context) {
		this(context, null);
	}

	public EaseChatMessageList(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeRefreshLayout = new SwipeRefreshLayout(context);
		listView = new ListView(context);
		listView.setDivider(null);
		// With TRANSCRIPT_MODE_NORMAL the list scrolls to new items only if it is already showing
		// its last item.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		listView.setAdapter(messageAdapter);
	}

	/**
	 * 打开与 toChatUsername 的会话并显示其消息
	 *
	 * @param chatType CHATTYPE_SINGLE、CHATTYPE_GROUP 或 CHATTYPE_CHATROOM
	 */
	public void init(IntoChatVo chatVo, String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
		this.chatVo = chatVo;
		this.customChatRowProvider = provider;
		// Set again after the provider is stored, because ListView reads getViewTypeCount only
		// when an adapter is set; this way the recycler learns about the provider's extra row
		// types.
		listView.setAdapter(messageAdapter);
		// Any chatType other than the group or chat-room constants, including unknown values, is
		// treated as single chat.
		EMConversation.EMConversationType type = EMConversation.EMConversationType.Chat;
		if (chatType == CHATTYPE_GROUP) {
			type = EMConversation.EMConversationType.GroupChat;
		} else if (chatType == CHATTYPE_CHATROOM) {
			type = EMConversation.EMConversationType.ChatRoom;
		}
		// The true argument asks the SDK to create the conversation if it does not exist yet.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
		refreshSelectLast();
	}

	public ListView getListView() {
		return listView;
	}

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}

	public void setItemClickListener(MessageListItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * 重新读取会话中的消息
	 */
	public void refresh() {
		// The adapter keeps its own copy, so messages added to the conversation appear only after
		// the next refresh.
		messageAdapter.setMessages(conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages());
	}

	/**
	 * 刷新并滚到最后一条
	 */
	public void refreshSelectLast() {
		refresh();
		// With 25 messages this selects position 24; an empty list selects nothing.
		if (messageAdapter.getCount() > 0) {
			listView.setSelection(messageAdapter.getCount() - 1);
		}
	}

	public interface MessageListItemClickListener {
		void onResendClick(EMMessage message);

		boolean onBubbleClick(EMMessage message);

		void onBubbleLongClick(EMMessage message);

		void onUserAvatarClick(String username);
	}

	private class MessageAdapter extends BaseAdapter {
		/**
		 * A private copy that setMessages replaces as a whole.
		 */
		private List<EMMessage> messages = new ArrayList<EMMessage>();

		void setMessages(List<EMMessage> list) {
			messages = new ArrayList<EMMessage>(list);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position itself, so ids are not stable across refreshes.
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// One built-in type plus the provider's types; a provider reporting 2 custom types
			// gives 3. The provider's types must lie between 1 and its count, because the ListView
			// recycler only accepts types from 0 up to this total minus one.
			return 1 + (customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowTypeCount());
		}

		@Override
		public int getItemViewType(int position) {
			if (customChatRowProvider != null) {
				int type = customChatRowProvider.getCustomChatRowType(messages.get(position));
				// A type of zero or below from the provider falls back to the plain text row.
				if (type > 0) {
					return type;
				}
			}
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final EMMessage message = messages.get(position);
			// A positive type means a provider exists, since getItemViewType returns 0 when there
			// is none.
			if (getItemViewType(position) > 0) {
				// ListView returns only recycled views of the same type, so a recycled EaseChatRow
				// is reused; otherwise the provider builds a new one. setUpView then binds it to
				// the current message.
				EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView
						: customChatRowProvider.getCustomChatRow(message, position, this);
				row.setUpView(message, position);
				return row;
			}
			TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			// Padding of 10dp at the sides and 5dp at the top and bottom; at density 3.0 that is
			// 30 px and 15 px.
			int pad = (int) (10 * getResources().getDisplayMetrics().density);
			textView.setPadding(pad, pad / 2, pad, pad / 2);
			// A message without a text body shows as an empty row.
			textView.setText(message.getBody() instanceof EMTextMessageBody
					? ((EMTextMessageBody) message.getBody()).getMessage() : "");
			// Sent messages align to the end and received ones to the start.
			textView.setGravity(message.direct() == EMMessage.Direct.SEND ? android.view.Gravity.END
					: android.view.Gravity.START);
			// The listeners are attached again on every bind, because each one captures this
			// message and a recycled view would otherwise keep the old one.
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onBubbleClick(message);
					}
				}
			});
			textView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onBubbleLongClick(message);
					}
					// The long press is always consumed, even with no listener, so no click
					// follows it.
					return true;
				}
			});
			return textView;
		}
	}
}
