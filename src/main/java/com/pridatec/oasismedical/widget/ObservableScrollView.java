/*
 * A ScrollView subclass that adds no behaviour: each constructor only passes its arguments on, so
 * it scrolls and measures exactly as ScrollView does.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新控件（PullToRefreshScrollView）里的ScrollView。
 */
public class ObservableScrollView extends ScrollView {

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
