/*
 * Edits one time slot: a start and end time chosen through 24-hour pickers, plus seven weekday
 * boxes. When where is "21" and an id is given, it first asks the server for the stored days and
 * ticks the matching boxes. Saving reads both labels and the boxes and checks them. It then sends
 * a change request for id or an add request for the current account, in both cases with the week
 * specification type. A reply with code "0" shows a toast and closes the screen.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.myshequ.bean.WeekListBean;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;
import com.brameria.hhylyh.myshequ.response.ShowSelectTimeResponse;

import java.util.Locale;

/**
 * 电话咨询接单时段：选开始、结束时间和每周重复的日子后保存。
 * where 为 "11" 时新增（id 为空），为 "21" 时修改 id 对应的时段（带 begintime、endtime，并读出已选的日子）。
 */
public class DoPhoneTimeChoseActivity extends BaseActivity {
	/** 按星期重复 */
	static final String SPECIFICATION_TYPE_WEEK = "2";
	/**
	 * Index i holds the box for day i + 1, so this order fixes the day numbers sent to and read
	 * from the server.
	 */
	private static final int[] WEEK_IDS = { R.id.cb_week_1, R.id.cb_week_2, R.id.cb_week_3, R.id.cb_week_4,
			R.id.cb_week_5, R.id.cb_week_6, R.id.cb_week_7 };

	private String where;
	private String id;
	private String begintime;
	private String endtime;
	private TextView tvBegin;
	private TextView tvEnd;
	private final CheckBox[] weekBoxes = new CheckBox[7];

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_do_phone_time_chose);
	}

	@Override
	public void dealLogicBeforeInitView() {
		where = getIntent().getStringExtra("where");
		id = getIntent().getStringExtra("id");
		begintime = getIntent().getStringExtra("begintime");
		endtime = getIntent().getStringExtra("endtime");
	}

	@Override
	public void initView() {
		LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
		llLeft.setVisibility(View.VISIBLE);
		llLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("接单时间");
		tvBegin = (TextView) findViewById(R.id.tv_begin_time);
		tvEnd = (TextView) findViewById(R.id.tv_end_time);
		// Null extras show as empty text, which check treats as not chosen.
		tvBegin.setText(begintime == null ? "" : begintime);
		tvEnd.setText(endtime == null ? "" : endtime);
		tvBegin.setOnClickListener(this);
		tvEnd.setOnClickListener(this);
		for (int i = 0; i < WEEK_IDS.length; i++) {
			weekBoxes[i] = (CheckBox) findViewById(WEEK_IDS[i]);
		}
		findViewById(R.id.tv_save_time).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// Only edit mode with a non-empty id loads the stored days; a new slot starts with the
		// boxes as the layout defines them.
		if ("21".equals(where) && id != null && id.length() > 0) {
			getNetWorkDate(RequestMaker.getInstance().getShowSelectTime(id), new OnCompleteListener<ShowSelectTimeResponse>() {
				@Override
				public void onComplete(ShowSelectTimeResponse result, String resultString) {
					if (result != null && "0".equals(result.code) && result.weekList != null) {
						for (WeekListBean bean : result.weekList) {
							int day = parseDay(bean.week);
							// Unparsable days come back as -1, and any day outside 1 to 7 is
							// skipped, so no entry can index past the array.
							if (day >= 1 && day <= 7) {
								// An ischeck of "1" ticks the box; any other value, null included,
								// clears it.
								weekBoxes[day - 1].setChecked("1".equals(bean.ischeck));
							}
						}
					}
				}
			});
		}
	}

	private static int parseDay(String week) {
		try {
			return Integer.parseInt(week);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * 选中的日子，逗号分隔（1 为周一）；一天也没选时为空串
	 */
	String selectedDays() {
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < weekBoxes.length; i++) {
			if (weekBoxes[i].isChecked()) {
				if (days.length() > 0) {
					days.append(',');
				}
				// With boxes 1, 3 and 5 ticked the result is "1,3,5"; a comma goes only before the
				// second and later entries.
				days.append(i + 1);
			}
		}
		return days.toString();
	}

	/**
	 * 保存前的检查：时间都选了、结束晚于开始、至少一天；通过时返回 null，否则返回提示
	 */
	static String check(String begin, String end, String days) {
		if (begin == null || begin.length() == 0 || end == null || end.length() == 0) {
			return "请选择开始和结束时间";
		}
		// Plain string order matches time order for same-width HH:mm text, as pickTime writes it.
		// "09:30" then "18:00" passes, while "18:00" then "09:30", or two equal times, fail.
		if (begin.compareTo(end) >= 0) {
			return "结束时间需晚于开始时间";
		}
		if (days.length() == 0) {
			return "请选择重复的日期";
		}
		return null;
	}

	private void save() {
		String begin = tvBegin.getText().toString();
		String end = tvEnd.getText().toString();
		String days = selectedDays();
		String error = check(begin, end, days);
		if (error != null) {
			showToast(error);
			return;
		}
		OnCompleteListener<DoCallResponse> listener = new OnCompleteListener<DoCallResponse>() {
			@Override
			public void onComplete(DoCallResponse result, String resultString) {
				if (result != null && "0".equals(result.code)) {
					showToast("保存成功");
					finish();
				} else {
					showToast(result == null || result.msg == null ? "保存失败" : result.msg);
				}
			}
		};
		// Any where other than "21" adds a new slot for the logged-in account instead.
		if ("21".equals(where)) {
			getNetWorkDate(RequestMaker.getInstance().getChangeConsultationTime(id, SPECIFICATION_TYPE_WEEK, days, begin, end), listener);
		} else {
			getNetWorkDate(RequestMaker.getInstance().getAddConsultationTime(softApplication.getUserInfo().accountid,
					SPECIFICATION_TYPE_WEEK, days, begin, end), listener);
		}
	}

	private void pickTime(final TextView target) {
		int hour = 8;
		int minute = 0;
		String current = target.getText().toString();
		// Existing text such as "14:05" seeds the picker with 14 and 5; anything else starts it at
		// 8:00.
		if (current.matches("\\d{1,2}:\\d{2}")) {
			String[] parts = current.split(":");
			hour = Integer.parseInt(parts[0]);
			minute = Integer.parseInt(parts[1]);
		}
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int min) {
				// Zero padding keeps the text comparable in check; for example, 9 and 5 become
				// "09:05".
				target.setText(String.format(Locale.CHINA, "%02d:%02d", hourOfDay, min));
			}
		}, hour, minute, true).show();
	}

	@Override
	public void onClickEvent(View view) {
		int viewId = view.getId();
		if (viewId == R.id.ll_left) {
			finish();
		} else if (viewId == R.id.tv_begin_time) {
			pickTime(tvBegin);
		} else if (viewId == R.id.tv_end_time) {
			pickTime(tvEnd);
		} else if (viewId == R.id.tv_save_time) {
			save();
		}
	}
}
