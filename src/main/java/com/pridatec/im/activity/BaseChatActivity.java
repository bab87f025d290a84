/*
 * Base for chat screens. onCreate calls the subclass hooks in a fixed order, so the chat
 * parameters and screen type are set before any view or IM setup runs. Incoming messages are
 * forwarded only between onResume and onPause, because the listener is added and removed in those
 * two callbacks. Each message is handed to onMessageGetListener on the UI thread, together with
 * the screen type taken from setChartType.
 */
package com.pridatec.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;

import java.util.List;

/**
 * 聊天界面的基类。创建时依次：取聊天参数（setChatVo）和界面类型（setChartType），initView，
 * 打开与对方的会话，initIm，afterInitView；界面可见时收到的新消息交给 onMessageGetListener。
 */
public abstract class BaseChatActivity extends FragmentActivity {

	/** 进入聊天的参数，setChatVo 的返回值 */
	protected IntoChatVo intoChatVo;
	/** 界面类型，setChartType 的返回值 */
	protected ChatActivityType chattype;
	/** 与 intoChatVo 中对方账号的单聊会话；没有对方账号时为 null */
	protected EMConversation conversation;

	public abstract IntoChatVo setChatVo();

	public abstract ChatActivityType setChartType();

	public abstract void initView();

	public abstract void initIm();

	public abstract void afterInitView();

	public abstract void onMessageGetListener(String msgId, String username, EMMessage message, ChatActivityType chatActivityType);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intoChatVo = setChatVo();
		chattype = setChartType();
		initView();
		// Skipped when there are no chat parameters or no other-party account, which leaves
		// conversation null. initView has already run at this point, so it must not rely on
		// conversation.
		if (intoChatVo != null && intoChatVo.getObjUserName() != null) {
			// The final true asks the chat SDK to create the one-to-one conversation if it does
			// not exist yet.
			conversation = EMClient.getInstance().chatManager().getConversation(intoChatVo.getObjUserName(),
					EMConversation.EMConversationType.Chat, true);
		}
		initIm();
		afterInitView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Added on every resume and removed in onPause, so messages that arrive while the screen
		// is in the background are not passed to onMessageGetListener.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	@Override
	protected void onPause() {
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		super.onPause();
	}

	/**
	 * 标题栏文字（布局中 id 为 tv_title 的 TextView）
	 */
	public void setTitle(String title) {
		// The view is looked up by an id from the app's resources. A layout without it only gets
		// the window title set by super.setTitle.
		View view = findViewById(com.brameria.hhylyh.R.id.tv_title);
		if (view instanceof android.widget.TextView) {
			((android.widget.TextView) view).setText(title);
		}
		super.setTitle(title);
	}

	/**
	 * 收起软键盘
	 */
	protected void hideKeyboard() {
		// Nothing is done when the window's soft input mode is the hidden state, or when no view
		// has focus. Otherwise the keyboard is hidden using the focused view's window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			View focus = getCurrentFocus();
			if (focus != null) {
				InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(final List<EMMessage> messages) {
			// Delivery is moved to the UI thread so onMessageGetListener can touch views. Messages
			// are handed over one at a time, in list order.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					for (EMMessage message : messages) {
						// The sender account is passed as username; ChatActivityWithVoice switches
						// to the recipient for group and room messages.
						onMessageGetListener(message.getMsgId(), message.getFrom(), message, chattype);
					}
				}
			});
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageRead(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDelivered(List<EMMessage> messages) {
		}

		@Override
		public void onMessageRecalled(List<EMMessage> messages) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};
}
