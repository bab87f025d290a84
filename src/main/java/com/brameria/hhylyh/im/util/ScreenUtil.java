/*
 * Reads the display size in pixels from the context's resources, and the navigation bar height
 * from the system dimension resource.
 */
package com.brameria.hhylyh.im.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 底部导航栏高度；系统没有导航栏尺寸时为 0
	 */
	public static int getNavigationBottomHeight(Context context) {
		// getIdentifier returns 0 when the platform defines no such dimension, so the height falls
		// back to 0 instead of failing on a lookup.
		int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
