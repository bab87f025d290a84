/*
 * Grid of tappable items, each shown as text with an icon above it. Each registerMenuItem call
 * appends one TextView, so items fill four columns in call order and wrap onto new rows. A click
 * is passed to the listener given at registration, along with that item's itemId.
 */
package com.pridatec.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * 输入框下方的扩展菜单（拍照、图片等），按注册顺序排成每行四个
 */
public class EaseChatExtendMenu extends GridLayout {

	public EaseChatExtendMenu(Context context) {
		this(context, null);
	}

	public EaseChatExtendMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColumnCount(4);
	}

	/**
	 * 注册一个菜单项
	 *
	 * @param nameRes     文字资源
	 * @param drawableRes 图标资源
	 * @param itemId      点击时回传的 id
	 */
	public void registerMenuItem(int nameRes, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
		TextView item = new TextView(getContext());
		item.setText(nameRes);
		item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
		item.setGravity(android.view.Gravity.CENTER);
		// 8dp converted to pixels, so 16 px at density 2.0; the cast drops any fraction.
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		item.setPadding(pad, pad, pad, pad);
		item.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An item registered with a null listener does nothing when tapped.
				if (listener != null) {
					listener.onClick(itemId, v);
				}
			}
		});
		addView(item);
	}

	public interface EaseChatExtendMenuItemClickListener {
		void onClick(int itemId, View view);
	}
}
