/*
 * Error-level logging gated by isDebug, which starts true. A null message is logged as the text
 * "null".
 */
package com.pridatec.im.util;

import android.util.Log;

/**
 * IM 模块的日志，只在调试开关打开时输出
 */
public class IMLogUtil {
	public static boolean isDebug = true;

	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.e(tag, msg == null ? "null" : msg);
		}
	}
}
