/*
 * Chat input bar that builds its controls only when init is first called and passes user actions
 * to a ChatInputMenuListener. The bar holds a stretching text field, a press-to-talk button, a
 * send button, and a "+" button that shows or hides an EaseChatExtendMenu placed below it.
 * Extend-menu items can be registered before or after init, because both paths create the menu
 * when it is first needed and init reuses any menu that already exists. The listener can be set at
 * any time, because each handler reads the field when its event fires.
 */
package com.pridatec.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pridatec.im.widget.emojicon.EaseEmojicon;

import java.util.List;

/**
 * 聊天输入栏：文字输入框、发送按钮、按住说话按钮和“更多”扩展菜单
 */
public class EaseChatInputMenu extends LinearLayout {
	private EditText editText;
	private Button sendButton;
	private Button speakButton;
	private Button moreButton;
	private EaseChatExtendMenu extendMenu;
	private ChatInputMenuListener listener;
	/**
	 * Set by the first init, so later calls return early instead of adding a second control bar.
	 */
	private boolean inited;

	public EaseChatInputMenu(Context context) {
		this(context, null);
	}

	public EaseChatInputMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * 建立输入栏
	 *
	 * @param emojiconGroupList 表情分组，为 null 时不带表情
	 */
	public void init(List<EaseEmojicon> emojiconGroupList) {
		if (inited) {
			return;
		}
		inited = true;
		Context context = getContext();
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		speakButton = new Button(context);
		speakButton.setText("按住说话");
		editText = new EditText(context);
		sendButton = new Button(context);
		sendButton.setText("发送");
		moreButton = new Button(context);
		moreButton.setText("+");
		// Width 0 with weight 1 gives the text field all the width the three buttons leave over.
		bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(speakButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		bar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Index 0 puts the bar at the top of this vertical layout, above the extend menu.
		addView(bar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (extendMenu == null) {
			extendMenu = new EaseChatExtendMenu(context);
		}
		// The menu starts hidden; the "+" button toggles it.
		extendMenu.setVisibility(GONE);
		// The menu is added only while it has no parent, so a menu created earlier by
		// registerExtendMenuItem is attached here once.
		if (extendMenu.getParent() == null) {
			addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				// Empty text does nothing. Without a listener the typed text also stays in the
				// field. Otherwise the field is cleared and the content string is passed on.
				if (listener != null && !TextUtils.isEmpty(content)) {
					editText.setText("");
					listener.onSendMessage(content);
				}
			}
		});
		speakButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false when no listener is set, so the touch is not consumed and the
				// button handles it as usual.
				return listener != null && listener.onPressToSpeakBtnTouch(v, event);
			}
		});
		moreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
	}

	/**
	 * 在扩展菜单中注册一项
	 */
	public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
			EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
		// Creates the menu here if needed, so items can be registered before init; init then
		// attaches this same instance.
		if (extendMenu == null) {
			extendMenu = new EaseChatExtendMenu(getContext());
		}
		extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
	}

	/**
	 * 收起扩展菜单
	 */
	public void hideExtendMenuContainer() {
		// Does nothing while no menu exists yet.
		if (extendMenu != null) {
			extendMenu.setVisibility(GONE);
		}
	}

	public void setChatInputMenuListener(ChatInputMenuListener listener) {
		this.listener = listener;
	}

	public interface ChatInputMenuListener {
		/** 点了大表情 */
		void onBigExpressionClicked(EaseEmojicon emojicon);

		/** 点了发送，content 不为空 */
		void onSendMessage(String content);

		/** 按住说话按钮的触摸事件 */
		boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
	}
}
