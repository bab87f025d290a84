/*
 * A GridView that measures itself tall enough for every cell, so inside a scrolling parent it
 * shows all rows instead of scrolling on its own.
 */
package com.brameria.hhylyh.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：按全部格子的高度测量自己，放在 ScrollView 里时所有格子都能显示出来。
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Integer.MAX_VALUE >> 2 keeps the size small enough to fit in the bits a MeasureSpec leaves
	 * beside its two mode bits, so the height limit is effectively unbounded.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度取最大值（AT_MOST），网格按内容全部展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
