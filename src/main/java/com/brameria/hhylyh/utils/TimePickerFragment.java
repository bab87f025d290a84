/*
 * Shows a 24-hour time picker that starts at the current time. When the user confirms, it writes
 * the time as "HH:mm" into the given text view, with the selected date and a space in front if a
 * date was passed.
 */
package com.brameria.hhylyh.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 选择时间，结果以 "选定日期 HH:mm" 写入 textView
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

	private TextView textView;
	private String selectDate;

	/**
	 * This constructor leaves textView null, so a picker created this way, including one the
	 * system recreates, ignores the chosen time.
	 */
	public TimePickerFragment() {
	}

	public TimePickerFragment(TextView textView, String selectDate) {
		this.textView = textView;
		this.selectDate = selectDate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if (textView == null) {
			return;
		}
		// Pads hour and minute to two digits. For example, 9 and 5 give "09:05", and 14 and 30
		// give "14:30".
		String time = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute);
		// With a null or empty date only the time is written; otherwise selectDate, a space and
		// the time.
		textView.setText(selectDate == null || selectDate.length() == 0 ? time : selectDate + " " + time);
	}
}
