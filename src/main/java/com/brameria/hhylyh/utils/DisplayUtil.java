/*
 * Reads the screen size in pixels and converts dp to pixels from the context's display metrics.
 * The conversion rounds to nearest by adding 0.5 before truncating, so 3 dp at density 1.5 gives
 * 5.
 */
package com.brameria.hhylyh.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
