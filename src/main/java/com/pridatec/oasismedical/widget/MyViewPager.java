/*
 * Turns pages on a timer. start posts nextPage on a main-thread handler, and each run moves one
 * page on, wraps from the last page to the first, and posts itself again after INTERVAL ms until
 * stop clears running. A touch down drops the pending turn, and a finger lift or cancel restarts
 * the full interval. Detaching from the window removes the callback.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的ViewPager：start 后每隔一段时间翻到下一页，stop 停止；手指按住时暂停。
 */
public class MyViewPager extends ViewPager {

	/** 翻页间隔，毫秒 */
	private static final long INTERVAL = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				int next = getCurrentItem() + 1;
				// With 3 pages and page 2 showing, next is 3, which equals the count, so the pager
				// goes back to page 0.
				setCurrentItem(next >= getAdapter().getCount() ? 0 : next, true);
			}
			handler.postDelayed(this, INTERVAL);
		}
	};

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		// Removing the pending run first means repeated start calls never queue two runs at once,
		// which would halve the interval.
		handler.removeCallbacks(nextPage);
		running = true;
		handler.postDelayed(nextPage, INTERVAL);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(nextPage);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (running) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				handler.removeCallbacks(nextPage);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				handler.removeCallbacks(nextPage);
				handler.postDelayed(nextPage, INTERVAL);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(nextPage);
		super.onDetachedFromWindow();
	}
}
