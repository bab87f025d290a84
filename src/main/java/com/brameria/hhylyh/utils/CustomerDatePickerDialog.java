/*
 * A date picker dialog whose title shows the chosen year and month, set once from the initial
 * values and again on every date change.
 */
package com.brameria.hhylyh.utils;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 年月日期选择框：标题随选择显示“某年某月”
 */
public class CustomerDatePickerDialog extends DatePickerDialog {

	public CustomerDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		// Months arrive zero-based, so 1 is added: month 0 is shown as 1月.
		setTitle(year + "年" + (monthOfYear + 1) + "月");
	}

	@Override
	public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		setTitle(year + "年" + (month + 1) + "月");
	}
}
