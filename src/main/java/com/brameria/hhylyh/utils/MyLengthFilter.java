/*
 * An InputFilter.LengthFilter that also shows a toast whenever it cuts the input.
 */
package com.brameria.hhylyh.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 限制输入长度，超出时截断并提示“最多输入N个字”
 */
public class MyLengthFilter extends InputFilter.LengthFilter {

	private final int max;
	private final Context context;

	public MyLengthFilter(int max, Context context) {
		super(max);
		this.max = max;
		this.context = context;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence result = super.filter(source, start, end, dest, dstart, dend);
		// The parent returns null when the input fits unchanged, and a shortened or empty text
		// when it had to cut, so the toast fires only on truncation. With max 5 and 4 characters
		// present, typing 3 more keeps 1 of them and shows the warning.
		if (result != null && context != null) {
			Toast.makeText(context, "最多输入" + max + "个字", Toast.LENGTH_SHORT).show();
		}
		return result;
	}
}
