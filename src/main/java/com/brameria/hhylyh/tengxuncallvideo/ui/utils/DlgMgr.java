/*
 * Shows a one-button message dialog and returns it for the caller.
 */
package com.brameria.hhylyh.tengxuncallvideo.ui.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 视频模块的提示框
 */
public class DlgMgr {

	/**
	 * 显示只有“确定”按钮的提示
	 */
	public static AlertDialog showMsg(Context context, String msg) {
		// A null listener lets the button only dismiss.
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton("确定", null)
				.create();
		dialog.show();
		return dialog;
	}
}
