/*
 * Shows a dialog with two 24-hour TimePickers, one for the start time and one for the end time,
 * and writes the chosen range as "HH:mm-HH:mm" into an EditText when OK is tapped.
 * dateTimePicKDialog inflates the layout and seeds both pickers through init, using initTwoTime or
 * the current time. It then registers this object as the listener for both pickers. onTimeChanged
 * rebuilds the shared dateTime string from both pickers and shows it in the title, and the OK
 * handler copies that string into the field. spliteString and getCalendarByInintData parse the
 * initial text into hours and minutes.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brameria.hhylyh.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

//时间选择器的Util 可以选择一个时间段---start-----end----
public class TimePickDialogUtil implements TimePicker.OnTimeChangedListener {
	private TimePicker timePicker1;// 初始
	private TimePicker timePicker2;// 终
	private AlertDialog ad;
	private TextView time_title;
	private TextView time_ok;
	private TextView time_cancle;
	private Activity activity;
	/**
	 * Initial range in "H:mm-H:mm" form; when it is null or empty, init replaces it with the
	 * current time at both ends.
	 */
	private String initTwoTime;
	private Calendar calendar1;
	private Calendar calendar2;
	/**
	 * dateTime1 and dateTime2 hold the formatted start and end times; dateTime joins them for the
	 * title and is the value copied out on OK.
	 */
	private String dateTime;
	private String dateTime1;
	private String dateTime2;

	public TimePickDialogUtil(Activity activity, String initTwoTime) {
		this.activity = activity;
		this.initTwoTime = initTwoTime;
	}

	public void init(TimePicker timePicker1, TimePicker timePicker2) {
		Calendar calendar = Calendar.getInstance();
		// Example: "08:30-17:45" is split at its first hyphen into "08:30" and "17:45", which
		// become the start and end calendars.
		if (initTwoTime != null && !"".equals(initTwoTime)) {
			String time1 = TimePickDialogUtil.spliteString(initTwoTime, "-", "index", "front");
			String time2 = TimePickDialogUtil.spliteString(initTwoTime, "-", "index", "back");
			calendar1 = getCalendarByInintData(time1);
			calendar2 = getCalendarByInintData(time2);
		} else {
			// 没有初始时间段时使用当前时间
			calendar1 = calendar;
			calendar2 = calendar;
			// The fields are not zero-padded, so a current time of 9:05 gives "9:5-9:5".
			initTwoTime = calendar1.get(Calendar.HOUR_OF_DAY) + ":" + calendar1.get(Calendar.MINUTE) + "-"
					+ calendar2.get(Calendar.HOUR_OF_DAY) + ":" + calendar2.get(Calendar.MINUTE);
		}
		timePicker1.setCurrentHour(calendar1.get(Calendar.HOUR_OF_DAY));
		timePicker1.setCurrentMinute(calendar1.get(Calendar.MINUTE));
		timePicker2.setCurrentHour(calendar2.get(Calendar.HOUR_OF_DAY));
		timePicker2.setCurrentMinute(calendar2.get(Calendar.MINUTE));
	}

	public AlertDialog dateTimePicKDialog(final EditText inputTwoTime) {
		View twoTimeLayout = activity.getLayoutInflater().inflate(R.layout.common_two_time, null);
		timePicker1 = (TimePicker) twoTimeLayout.findViewById(R.id.timePicker1);
		timePicker2 = (TimePicker) twoTimeLayout.findViewById(R.id.timePicker2);
		timePicker1.setIs24HourView(true);
		timePicker2.setIs24HourView(true);
		// init runs before the listeners are attached, so seeding the pickers does not fire
		// onTimeChanged while time_title is still unassigned.
		init(timePicker1, timePicker2);
		timePicker1.setOnTimeChangedListener(this);
		timePicker2.setOnTimeChangedListener(this);
		ad = new AlertDialog.Builder(activity).create();
		time_ok = (TextView) twoTimeLayout.findViewById(R.id.time_ok);
		time_cancle = (TextView) twoTimeLayout.findViewById(R.id.time_cancle);
		time_title = (TextView) twoTimeLayout.findViewById(R.id.time_title);
		time_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				timePicker1.clearFocus();
				timePicker2.clearFocus();
				inputTwoTime.setText(dateTime);
				ad.dismiss();
			}
		});
		time_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ad.dismiss();
			}
		});

		ad.setView(twoTimeLayout, 0, 0, 0, 0);
		ad.show();

		// These calls fill both halves of dateTime from the seeded pickers, so OK writes a full
		// range even if the user changes neither picker. The zero arguments are ignored.
		onTimeChanged(timePicker1, 0, 0);
		onTimeChanged(timePicker2, 0, 0);
		return ad;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Hour and minute are read from the picker itself and not from the parameters, which is
		// why the manual calls can pass zeros.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, view.getCurrentHour());
		calendar.set(Calendar.MINUTE, view.getCurrentMinute());
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		switch (view.getId()) {
		case R.id.timePicker1:

			dateTime1 = sdf.format(calendar.getTime());
			break;
		case R.id.timePicker2:

			dateTime2 = sdf.format(calendar.getTime());
			break;
		default:
			break;
		}
		dateTime = dateTime1 + "-" + dateTime2;

		time_title.setText(dateTime);
	}

	/**
	 * Splits srcStr around the first ("index") or last occurrence of pattern and returns the part
	 * before it ("front") or after it. Any other indexOrLast means last, and any other frontOrBack
	 * means after. If the pattern is absent, an empty string is returned. Example: ("8:30-17:00",
	 * "-", "index", "back") gives "17:00".
	 */
	public static String spliteString(String srcStr, String pattern, String indexOrLast, String frontOrBack) {
		String result = "";
		int loc = -1;
		if (indexOrLast.equalsIgnoreCase("index")) {
			loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
		} else {
			loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
		}
		if (frontOrBack.equalsIgnoreCase("front")) {
			if (loc != -1)
				result = srcStr.substring(0, loc); // 截取子串
		} else {
			if (loc != -1)
				result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
		}
		return result;
	}

	private Calendar getCalendarByInintData(String initTime) {
		Calendar calendar = Calendar.getInstance();

		// 将初始时间 HH:mm 拆分成时和分
		String h = TimePickDialogUtil.spliteString(initTime, ":", "index", "front");
		String m = TimePickDialogUtil.spliteString(initTime, ":", "index", "back");

		// If a part is not an integer after trimming, Integer.valueOf throws
		// NumberFormatException; a missing colon leaves an empty part and also throws.
		int currentHour = Integer.valueOf(h.trim());
		int currentMinute = Integer.valueOf(m.trim());

		calendar.set(Calendar.HOUR_OF_DAY, currentHour);
		calendar.set(Calendar.MINUTE, currentMinute);
		return calendar;
	}
}
//时间选择器的Util 可以选择一个时间段---end---
