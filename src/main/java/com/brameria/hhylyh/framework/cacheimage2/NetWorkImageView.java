/*
 * Plain ImageView subclass with the three standard constructors, so layouts can inflate it by
 * class name; image loading is left to callers.
 */
package com.brameria.hhylyh.framework.cacheimage2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 轮播图的图片控件（在布局中使用，图片由调用方加载）。
 */
public class NetWorkImageView extends ImageView {

	public NetWorkImageView(Context context) {
		super(context);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
