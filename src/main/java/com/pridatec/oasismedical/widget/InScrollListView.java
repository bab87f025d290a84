/*
 * A ListView that measures its height from all of its rows, so a ScrollView around it shows the
 * whole list instead of a strip one row high.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView：高度按全部内容测量，不自己滚动。
 */
public class InScrollListView extends ListView {

	public InScrollListView(Context context) {
		super(context);
	}

	public InScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, and with AT_MOST the
		// ListView adds up every row's height, capped only by that bound.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
