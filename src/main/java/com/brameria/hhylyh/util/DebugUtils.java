/*
 * Logs a debug-level message through LogUtil, tagged with the given class's simple name, or
 * "DebugUtils" when the class is null.
 */
package com.brameria.hhylyh.util;

import android.util.Log;

/**
 * 调试输出，标签为调用者的类名
 */
public class DebugUtils {

    public static void print(Class<?> clazz, String msg) {
        LogUtil.log(clazz == null ? "DebugUtils" : clazz.getSimpleName(), Log.DEBUG, msg);
    }
}
