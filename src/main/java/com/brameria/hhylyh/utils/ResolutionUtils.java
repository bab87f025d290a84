package com.brameria.hhylyh.utils;

import android.content.Context;

/**
 * 分辨率工具
 */
public class ResolutionUtils {

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
