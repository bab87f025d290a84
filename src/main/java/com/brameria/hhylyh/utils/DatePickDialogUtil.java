/*
 * Builds and shows a date picker dialog preset from an initial text. On confirm, it writes the
 * chosen date and its weekday into the given input field. Splitting the initial text and naming
 * the weekday are delegated to StringUtil, and an empty or unparsable initial value leaves the
 * picker on today.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import com.brameria.hhylyh.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择框，结果以 "yyyy-MM-dd 星期X" 写入输入框
 */
public class DatePickDialogUtil {

	private final Activity activity;
	private final String initDateTime;

	/**
	 * @param initDateTime 初始日期，"yyyy-MM-dd"（后面可带星期），为空时用今天
	 */
	public DatePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		final DatePicker datePicker = new DatePicker(activity);
		Calendar calendar = Calendar.getInstance();
		if (initDateTime != null && initDateTime.trim().length() > 0) {
			try {
				// The initial text may carry a weekday after the date, so only the part that
				// spliteString picks around the space is parsed as yyyy-MM-dd.
				Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(spliteString(initDateTime.trim(), " ", "index", "front"));
				calendar.setTime(d);
			} catch (ParseException e) {
				// 使用今天
			}
		}
		// No change listener is passed, so the picker's fields are read only when the positive
		// button is pressed.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		AlertDialog ad = new AlertDialog.Builder(activity)
				.setTitle("选择日期")
				.setView(datePicker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clearing focus commits any value still being edited in a picker field
						// before getYear and the other getters read it.
						datePicker.clearFocus();
						Calendar c = Calendar.getInstance();
						// Calendar months are zero-based like the picker's, so getMonth passes
						// straight through. The time of day stays at the current time, which the
						// yyyy-MM-dd output ignores.
						c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						inputDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime())
								+ " " + getWeekOfDate(c.getTime()));
					}
				})
				.setNegativeButton("取消", null)
				.create();
		ad.show();
		return ad;
	}

	/**
	 * 同 StringUtil.spliteString
	 */
	public static String spliteString(String str, String separator, String type, String position) {
		return StringUtil.spliteString(str, separator, type, position);
	}

	/**
	 * 日期是星期几（"星期日" … "星期六"）
	 */
	public static String getWeekOfDate(Date date) {
		return StringUtil.getWeekOfDate(date);
	}
}
