/*
 * A single-method callback, so a confirm button can supply it as a lambda.
 */
package com.brameria.hhylyh.utils;

import android.app.Dialog;

/**
 * 弹窗确认按钮的回调：带回输入（或提示）文字和弹窗本身，由调用方决定是否关闭
 */
public interface InputClickListener {

	void onClick(String inputText, Dialog dialog);
}
