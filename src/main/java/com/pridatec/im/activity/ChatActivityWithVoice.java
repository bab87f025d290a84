/*
 * One-to-one chat screen that also serves as the base for the group and chat-room screens.
 * Subclasses change only four protected hooks: the target id, the list type, the title and the
 * chat type set on outgoing messages. initView, send and the incoming-message filter stay shared.
 * Text from the input menu and finished voice recordings both go through send, which stamps both
 * parties' profile fields on the message, sends it and scrolls the list to the last message.
 */
package com.pridatec.im.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.EaseChatInputMenu;
import com.pridatec.im.widget.EaseChatMessageList;
import com.pridatec.im.widget.EaseVoiceRecorderView;
import com.pridatec.im.widget.emojicon.EaseEmojicon;

/**
 * 单聊界面：由 IMUtil.intoChartActivity 带着 "IntoChatVo" 打开，显示与对方的消息，可发文字和语音。
 */
public class ChatActivityWithVoice extends BaseChatActivity {
	protected EaseChatMessageList messageList;
	protected EaseChatInputMenu inputMenu;
	protected EaseVoiceRecorderView voiceRecorderView;

	@Override
	public IntoChatVo setChatVo() {
		// Read from the intent extra "IntoChatVo". The hooks below dereference intoChatVo, so the
		// extra must be present.
		return (IntoChatVo) getIntent().getSerializableExtra("IntoChatVo");
	}

	@Override
	public ChatActivityType setChartType() {
		return ChatActivityType.ObjChart;
	}

	/**
	 * 会话对方：单聊为对方账号
	 */
	protected String getToChatUsername() {
		return intoChatVo.getObjUserName();
	}

	/**
	 * EaseChatMessageList 的会话类型
	 */
	protected int getChatType() {
		return EaseChatMessageList.CHATTYPE_SINGLE;
	}

	/**
	 * 标题：单聊为对方名称
	 */
	protected String getChatTitle() {
		return intoChatVo.getObjUserEname();
	}

	/**
	 * 发出前的消息类型设置，单聊不用改
	 */
	protected void setMessageChatType(EMMessage message) {
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_im_chat);
		messageList = (EaseChatMessageList) findViewById(R.id.message_list);
		inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
		voiceRecorderView = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
		findViewById(R.id.ll_left_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		inputMenu.init(null);
		inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
			@Override
			public void onBigExpressionClicked(EaseEmojicon emojicon) {
			}

			@Override
			public void onSendMessage(String content) {
				hideKeyboard();
				send(EMMessage.createTxtSendMessage(content, getToChatUsername()));
			}

			@Override
			public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
				// The recorder view handles the touch and decides whether the event is consumed.
				// The callback receives the recorded file path and length, which are sent as a
				// voice message to the current target.
				return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
					@Override
					public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
						send(EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, getToChatUsername()));
					}
				});
			}
		});
	}

	@Override
	public void initIm() {
		// Runs after onCreate has set intoChatVo, so the list is bound to the target id and list
		// type chosen by the subclass hooks.
		messageList.init(intoChatVo, getToChatUsername(), getChatType(), null);
	}

	/**
	 * The title comes from the subclass hook and is set after initIm.
	 */
	@Override
	public void afterInitView() {
		((TextView) findViewById(R.id.tv_title)).setText(getChatTitle());
	}

	@Override
	public void onMessageGetListener(String msgId, String username, EMMessage message, ChatActivityType chatActivityType) {
		// Group and room messages belong to the conversation named by their recipient, and
		// one-to-one messages to their sender. Only messages for this screen's target refresh the
		// list. Example: a group message sent to "g1" while getToChatUsername returns "g1"
		// refreshes the list; a direct message from another account does not.
		String convId = message != null && message.getChatType() != EMMessage.ChatType.Chat ? message.getTo() : username;
		if (convId != null && convId.equals(getToChatUsername())) {
			messageList.refreshSelectLast();
		}
	}

	/**
	 * 带上双方的头像、名称等扩展字段后发出
	 */
	protected void send(EMMessage message) {
		// The chat type is set first, so group and room messages are marked before the profile
		// attributes are added and the message is sent.
		setMessageChatType(message);
		// Concatenating with "" turns each value, null included, into a String, so a missing field
		// goes out as the text "null".
		message.setAttribute("avatar", "" + intoChatVo.getAvatar());
		message.setAttribute("ename", "" + intoChatVo.getEname());
		message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
		message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
		message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
		// The type attribute is derived from the application's package name by IMUtil.getType.
		message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
		EMClient.getInstance().chatManager().sendMessage(message);
		// Refreshed right after sendMessage so the list reloads and scrolls to its last message.
		messageList.refreshSelectLast();
	}
}
