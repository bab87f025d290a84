/*
 * Shows a two-button confirmation dialog built with AlertDialog.Builder. Each button dismisses the
 * dialog and then calls the listener if one was given.
 */
package com.brameria.hhylyh.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 操作前的确认对话框。
 */
public class JudgeCodeUtils {

	/**
	 * 对话框按钮的回调。调用方在 doCancel 里执行要确认的操作（例如接受私人医生服务申请），
	 * 所以“确定”按钮回调 doCancel，“取消”按钮回调 doConfirm。
	 */
	public interface ClickListenerInterface {
		void doConfirm();

		void doCancel();
	}

	/**
	 * 显示内容为content的确认对话框
	 */
	public static void initDiologContent(Context context, String content, final ClickListenerInterface listener) {
		// The Context must be able to host a dialog, such as an Activity.
		new AlertDialog.Builder(context)
				.setMessage(content)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// With a null listener, either button simply closes the dialog.
						if (listener != null) {
							listener.doCancel();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null) {
							listener.doConfirm();
						}
					}
				})
				.create()
				.show();
	}
}
