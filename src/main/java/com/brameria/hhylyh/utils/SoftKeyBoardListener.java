/*
 * Detects the soft keyboard by checking the window's visible height on every global layout of the
 * decor view. It calls keyBoardShow when that height shrinks by more than 200 px and keyBoardHide
 * when it grows by more than 200 px. setListener is the only public entry: it creates an instance,
 * which its layout listener keeps reachable, and attaches the callback.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起（根据可见区域高度的变化）
 */
public class SoftKeyBoardListener {

	/** 可见高度变化超过该值（像素）才认为是键盘弹出/收起 */
	private static final int MIN_KEYBOARD_HEIGHT = 200;

	private final View rootView;
	private int rootViewVisibleHeight;
	private OnSoftKeyBoardChangeListener listener;

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

	public SoftKeyBoardListener(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				rootView.getWindowVisibleDisplayFrame(r);
				int visibleHeight = r.height();
				// The first layout only records the baseline height and reports nothing.
				if (rootViewVisibleHeight == 0) {
					rootViewVisibleHeight = visibleHeight;
					return;
				}
				if (rootViewVisibleHeight == visibleHeight) {
					return;
				}
				// Changes of 200 px or less leave the baseline unchanged. From a baseline of 1800,
				// dropping to 1100 reports a 700 px show, and 1100 becomes the new baseline.
				if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
					if (listener != null) {
						listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				} else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
					if (listener != null) {
						listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
					}
					rootViewVisibleHeight = visibleHeight;
				}
			}
		});
	}

	private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
		this.listener = listener;
	}

	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
		softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
	}
}
