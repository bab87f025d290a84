/*
 * Shows short or long toasts from text or a string resource id; showToast2 centres a short text
 * toast.
 */
package com.brameria.hhylyh.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context ctx, String info) {
        // Toast.makeText needs a thread with a Looper, normally the main thread, so these helpers
        // must not be called from plain background threads.
        Toast.makeText(ctx, info, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context ctx, String info) {
        Toast.makeText(ctx, info, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_LONG).show();
    }


    /**
     * 在屏幕中间显示的短提示
     */
    public static void showToast2(Context ctx, String info) {
        Toast toast = Toast.makeText(ctx, info, Toast.LENGTH_SHORT);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }
}
