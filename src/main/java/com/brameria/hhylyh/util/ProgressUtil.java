/*
 * Keeps at most one loading dialog in a static field: showing a new one first dismisses and clears
 * the previous one, and dismissProgressDialog can be called any number of times.
 */
package com.brameria.hhylyh.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载进度框
 */
public class ProgressUtil {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog("加载中...", context);
    }

    /**
     * 显示进度框，已有进度框时先关闭旧的
     */
    public static void showProgressDialog(String message, Context context) {
        if (context == null) {
            return;
        }
        // A finishing Activity can no longer host a window, so the call returns without creating a
        // dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reference is cleared even when dismiss throws, so the next call starts with no
            // dialog.
            progressDialog = null;
        }
    }
}
