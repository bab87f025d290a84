/*
 * Lets a doctor add, change or delete the work schedule for one selected date, optionally
 * repeating it by a rule up to an end date. The launching Intent supplies the date and whether the
 * screen is in add mode (canClickDate true) or edit mode. The three setup callbacks parse the
 * date, build the hourly time list and the three rule labels, bind views, then either show the add
 * button or load the existing schedule, and finally fetch the doctor's work hospitals. Every click
 * goes through onClickEvent, which snapshots the begin and end text and then opens a picker or
 * calls checkOk. checkOk validates the input and sends one of four requests; each one unbinds its
 * button first and rebinds it only on failure, while success sets RESULT_OK and finishes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.HospitalNameListAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.ServicetimeListAdapter;
import com.brameria.hhylyh.maina_clinic.bean.DoctorWorkHospitalBean;
import com.brameria.hhylyh.maina_clinic.response.DoctorWorkHospitalReponse;
import com.brameria.hhylyh.maina_clinic.response.ScheudleDetailInfoResponse;
import com.brameria.hhylyh.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @className SetWorkDayDetialActivity
 * @description 设置排班信息详情页面(医生)
 */
@SuppressLint("SimpleDateFormat")
public class SetWorkDayDetialActivity extends BaseActivity {

	private TextView tv_begin_time, tv_end_time, tv_hospital_name, tv_save,
			tv_save2, tv_cancel_schedul, tv_repeat_rule, tv_rule,
			tv_limit_time, tv_limit;
	private AlertDialog alertDialog;
	private DatePicker datepicker;
	private TextView tv_ok, tv_cancel;
	/**
	 * Lower bound for the end-date picker: a Calendar at the selected date, replaced each time
	 * createDateTimeDialog runs.
	 */
	private Calendar calendartemp;
	private LinearLayout ll_contain, ll_top, ll_bottom;
	private Date date;
	private Date date2;
	/**
	 * Measured NumberPicker height from resizeNumberPicker; createDateTimeDialog sets the picker
	 * container to this plus 80 px.
	 */
	private int height;
	private String staffid;
	/**
	 * Copies of the begin and end time text, refreshed at the start of every onClickEvent and read
	 * by checkOk.
	 */
	private String endtimestr, begintimestr;
	private String enddate = null;
	private String selectDate;
	/**
	 * rule holds "1", "2" or "3" (the chosen rule row's position plus one); jugeAutoRule sets it
	 * to "" when repeat is unchecked.
	 */
	private String week, rule;
	private List<DoctorWorkHospitalBean> hospitalList;
	private HospitalNameListAdapter hospitalNameListAdapter;
	private ArrayList<String> serverTimeList, serverRuleList;
	private ServicetimeListAdapter servicetimeListAdapter;
	/**
	 * "EEEE" gives the full weekday name in the default locale; it is used in the title and in the
	 * weekly rule label.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	private ImageView iv_right0, iv_right3;
	private RelativeLayout rl_hospital, rl_repeat, rl_limit, rl_begin, rl_end,
			rl_auto_repeat;
	/**
	 * A single Dialog shared by the time, rule and hospital lists; each open replaces its content
	 * view.
	 */
	private Dialog dialog;// 自定义dialog
	private AlertDialog.Builder builder;
	private CheckBox cb_auto_repeat;
	/**
	 * True means add mode (tv_save2 shown); false means edit mode, with the existing schedule
	 * loaded.
	 */
	private boolean canClickDate;
	/**
	 * Fixed staff type sent with every schedule request.
	 */
	private String stafftype = "1005";
	private String clinicid="";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_setworkday_detail);

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Defaults to true when the extra is absent, so the screen opens in add mode.
		canClickDate = getIntent().getBooleanExtra("canClickDate", true);
		selectDate = getIntent().getStringExtra("selectDate");
		staffid = Utils.getStaffid();
		// If selectDate does not parse as yyyy-MM-dd, the exception is only printed and date and
		// week stay null.
		try {
			date = sdf1.parse(selectDate);
			week = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		serverTimeList = new ArrayList<>();
		serverRuleList = new ArrayList<>();
		// 服务时间表
		serverTimeList.add("00:00:00");
		// There are 25 entries from 00:00:00 to 24:00:00; checkOk compares only the first two
		// characters, the hour.
		serverTimeList.add("01:00:00");
		serverTimeList.add("02:00:00");
		serverTimeList.add("03:00:00");
		serverTimeList.add("04:00:00");
		serverTimeList.add("05:00:00");
		serverTimeList.add("06:00:00");
		serverTimeList.add("07:00:00");
		serverTimeList.add("08:00:00");
		serverTimeList.add("09:00:00");
		serverTimeList.add("10:00:00");
		serverTimeList.add("11:00:00");
		serverTimeList.add("12:00:00");
		serverTimeList.add("13:00:00");
		serverTimeList.add("14:00:00");
		serverTimeList.add("15:00:00");
		serverTimeList.add("16:00:00");
		serverTimeList.add("17:00:00");
		serverTimeList.add("18:00:00");
		serverTimeList.add("19:00:00");
		serverTimeList.add("20:00:00");
		serverTimeList.add("21:00:00");
		serverTimeList.add("22:00:00");
		serverTimeList.add("23:00:00");
		serverTimeList.add("24:00:00");
		// 重复规则表
		serverRuleList.add("之后每天重复");
		serverRuleList.add("每周" + week + "该天重复");
		// The last two characters of the yyyy-MM-dd date are the day of month; a date ending in
		// "-07" gives a label built on "07".
		serverRuleList.add("每月"
				+ selectDate.substring(selectDate.length() - 2,
						selectDate.length()) + "日重复");
	}

	@Override
	public void initView() {
		dealBack(this);
		showTitle(this, selectDate + "(" + week + ")");
		hospitalList = new ArrayList<DoctorWorkHospitalBean>();
		tv_limit_time = (TextView) findViewById(R.id.tv_limit_time);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save2 = (TextView) findViewById(R.id.tv_save2);
		tv_cancel_schedul = (TextView) findViewById(R.id.tv_cancel_schedul);
		tv_repeat_rule = (TextView) findViewById(R.id.tv_repeat_rule);
		tv_limit = (TextView) findViewById(R.id.tv_limit);
		iv_right0 = (ImageView) findViewById(R.id.iv_right0);
		iv_right3 = (ImageView) findViewById(R.id.iv_right3);
		rl_repeat = (RelativeLayout) findViewById(R.id.rl_repeat);
		rl_auto_repeat = (RelativeLayout) findViewById(R.id.rl_auto_repeat);
		rl_limit = (RelativeLayout) findViewById(R.id.rl_limit);
		rl_begin = (RelativeLayout) findViewById(R.id.rl_begin);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		rl_hospital = (RelativeLayout) findViewById(R.id.rl_hospital);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		cb_auto_repeat = (CheckBox) findViewById(R.id.cb_auto_repeat);
		// Toggling repeat enables or disables the rule and limit rows through jugeAutoRule.
		cb_auto_repeat
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						jugeAutoRule();
					}
				});
		// rl_auto_repeat and rl_limit are not registered here; only jugeAutoRule attaches them
		// while repeat is checked.
		rl_begin.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		rl_repeat.setOnClickListener(this);
		rl_hospital.setOnClickListener(this);
		// dialog(ok,cancel)
		builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_datetime, null);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		datepicker = (DatePicker) view.findViewById(R.id.datepicker);
		ll_contain = (LinearLayout) view.findViewById(R.id.ll_contain);
		builder.setView(view);

	}

	@Override
	public void dealLogicAfterInitView() {
		if (canClickDate) {
			tv_save2.setVisibility(View.VISIBLE);
			tv_save2.setOnClickListener(this);
		} else {
			ll_bottom.setVisibility(View.VISIBLE);
			ll_top.setVisibility(View.GONE);
			// In edit mode the save and delete listeners are bound only in this request's
			// callback, so those buttons do nothing until it completes.
			getScheuleByDate(staffid, stafftype, selectDate);
		}
		// Runs in both modes; until a successful response arrives, hospitalList stays the empty
		// list made in initView.
		getDoctorWorkHospital(staffid);

	}

	private void getDoctorWorkHospital(String doctorid) {
		Request request = RequestMaker.getInstance()
				.getDoctorWorkHospitalRequest(doctorid);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<DoctorWorkHospitalReponse>() {

					@Override
					public void onComplete(DoctorWorkHospitalReponse result,
							String resultString) {
						// A null result or a non-zero code keeps the previous list.
						if (result != null && result.code == 0) {
							hospitalList = result.datalist;
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		// Taken on every click, so checkOk always sees the times currently on screen.
		begintimestr = tv_begin_time.getText().toString();
		endtimestr = tv_end_time.getText().toString();
		switch (v.getId()) {
		case R.id.rl_begin:
			initServiceTimeDialog(1, serverTimeList);
			break;
		case R.id.rl_end:
			initServiceTimeDialog(2, serverTimeList);
			break;
		case R.id.rl_hospital:
			initHospitalNameDialog(hospitalList);
			break;
		case R.id.tv_save2:
			checkOk(2);

			break;
		case R.id.rl_auto_repeat:
			initServiceTimeDialog(0, serverRuleList);
			break;
		case R.id.tv_cancel_schedul:
			checkOk(1);
			break;
		case R.id.tv_save:
			checkOk(0);
			break;
		case R.id.rl_limit:
			// Formatting and re-parsing today's date drops the time of day, so the bounds compare
			// midnight to midnight.
			Date date = new Date();
			String nowdate = sdf1.format(date);
			try {
				createDateTimeDialog(sdf1.parse(nowdate),
						sdf1.parse(selectDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The AlertDialog is built from the builder on first use and only re-shown afterwards;
			// the picker was re-initialised just above.
			if (alertDialog != null)
				alertDialog.show();
			else {
				alertDialog = builder.show();
				alertDialog.getWindow().setWindowAnimations(
						R.style.bottomdialogstyle);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * flag: 0 重复规则, 1 开始时间, 2 结束时间
	 */
	public void initServiceTimeDialog(final int flag,
			final List<String> serverTimeList) {
		// A fresh view is inflated on each call, while the shared dialog is created only once.
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_servicetime_info, null);
		if (dialog == null)
			dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The width is 4/5 of the screen (1080 px gives 864). The rule list wraps its three rows,
		// while the time lists use 2/5 of the screen height.
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		if (flag == 0)
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		else
			lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		// 添加数据
		ListView lv_dialog_coupon = (ListView) v
				.findViewById(R.id.lv_dialog_servicetime);
		servicetimeListAdapter = new ServicetimeListAdapter(this,
				serverTimeList);
		lv_dialog_coupon.setAdapter(servicetimeListAdapter);
		dialog.show();
		lv_dialog_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// flag chooses the target: 1 fills the begin time, 2 the end time, and anything
				// else the repeat rule.
				if (flag == 1) {
					tv_begin_time.setText(arg0.getAdapter().getItem(arg2)
							.toString());
					dialog.dismiss();
				} else if (flag == 2) {
					tv_end_time.setText(arg0.getAdapter().getItem(arg2)
							.toString());
					dialog.dismiss();
				} else {
					tv_rule.setText(arg0.getAdapter().getItem(arg2).toString());
					// Position 0 (daily) becomes "1", matching the order serverRuleList was filled
					// in.
					rule = (arg2 + 1) + "";
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Uses the same shared dialog as the time lists, always at 2/5 of the screen height. Choosing
	 * a row shows the hospital name, with null shown as blank, and stores its clinicid.
	 */
	public void initHospitalNameDialog(
			final List<DoctorWorkHospitalBean> hospitalList) {
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_servicetime_info, null);
		if (dialog == null)
			dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(v);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		// 添加数据
		ListView lv_dialog_coupon = (ListView) v
				.findViewById(R.id.lv_dialog_servicetime);
		hospitalNameListAdapter = new HospitalNameListAdapter(this,
				hospitalList);
		lv_dialog_coupon.setAdapter(hospitalNameListAdapter);
		dialog.show();
		lv_dialog_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				DoctorWorkHospitalBean bean = (DoctorWorkHospitalBean) arg0.getAdapter().getItem(arg2);
				tv_hospital_name.setText(StringUtil.transferNullToBlank(bean.name));
				clinicid = bean.clinicid;
				dialog.dismiss();
			}
		});
	}

	/**
	 * Checked: binds the rule and limit rows and darkens their text and chevrons. Unchecked:
	 * unbinds them, greys them out and clears the rule and limit values.
	 */
	private void jugeAutoRule() {
		if (cb_auto_repeat.isChecked()) {
			rl_auto_repeat.setOnClickListener(this);
			rl_limit.setOnClickListener(this);
			tv_repeat_rule.setTextColor(getResources().getColor(
					R.color.text_gary_32));
			tv_limit.setTextColor(getResources()
					.getColor(R.color.text_gary_32));
			iv_right0.setImageResource(R.drawable.chevron_black);
			iv_right3.setImageResource(R.drawable.chevron_black);
		} else {
			// Clearing rule makes a later add with flag 2 send a single-day add instead of a
			// rule-based one.
			rule = "";
			rl_auto_repeat.setOnClickListener(null);
			rl_limit.setOnClickListener(null);
			tv_repeat_rule.setTextColor(getResources().getColor(
					R.color.text_gary_5532));
			tv_limit.setTextColor(getResources().getColor(
					R.color.text_gary_5532));
			iv_right0.setImageResource(R.drawable.chevron_gray);
			iv_right3.setImageResource(R.drawable.chevron_gray);
			tv_limit_time.setText("");
			tv_rule.setText("");
		}
	}

	/**
	 * date is today at midnight and selectDate the schedule date. The picker is limited to the
	 * range from selectDate to three months after today.
	 */
	private void createDateTimeDialog(Date date, Date selectDate) {
		date2 = selectDate;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		calendar.get(Calendar.DAY_OF_MONTH);
		// 选取三个月以后
		final Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(date);
		// Calendar is lenient, so a month past 11 rolls into the next year; November (10) plus 3
		// gives 13, which becomes February of the next year.
		calendar2.set(Calendar.MONTH, month + 3);
		Calendar calendar3 = Calendar.getInstance();
		calendar3.setTime(date2);
		calendartemp = calendar3;
		datepicker.init(calendartemp.get(Calendar.YEAR),
				calendartemp.get(Calendar.MONTH),
				calendartemp.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// 不能超过三个月，不能早于所选日期
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date2);
						calendar.set(year, monthOfYear, dayOfMonth);
						long current = calendar.getTimeInMillis();
						// A day before the selected date snaps the picker back to the selected
						// date.
						if (current < calendartemp.getTimeInMillis()) {
							datepicker.updateDate(
									calendartemp.get(Calendar.YEAR),
									calendartemp.get(Calendar.MONTH),
									calendartemp.get(Calendar.DAY_OF_MONTH));
						} else if (current > calendar2.getTimeInMillis() + 1000 * 60 * 100) {
							datepicker.updateDate(
									calendar2.get(Calendar.YEAR),
									calendar2.get(Calendar.MONTH),
									calendar2.get(Calendar.DAY_OF_MONTH) - 1);
						}
					}
				});

		// The pickers must be resized first, because height is only set by resizeNumberPicker.
		resizePicker(datepicker);
		ll_contain.getLayoutParams().height = height + 80;
		// Both listeners are replaced on each call, and both close the shared alertDialog.
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int year = datepicker.getYear();
				int month = datepicker.getMonth();
				int day = datepicker.getDayOfMonth();
				// This builds a zero-padded yyyy-MM-dd string from the picker's 0-based month;
				// month 2 and day 5 in some year give "<year>-03-05".
				if (month + 1 < 10) {
					if (day < 10) {
						enddate = year + "-0" + (month + 1) + "-0" + day;
					} else {
						enddate = year + "-0" + (month + 1) + "-" + day;
					}
				} else {
					if (day < 10) {
						enddate = year + "-" + (month + 1) + "-0" + day;
					} else {
						enddate = year + "-" + (month + 1) + "-" + day;
					}
				}
				tv_limit_time.setText(enddate);
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * 调整FrameLayout里面numberpicker的大小
	 */
	public void resizePicker(FrameLayout tp) {
		// Sets each NumberPicker found inside the date picker to a quarter of the screen width.
		List<NumberPicker> npList = findNumberPicker(tp);
		for (NumberPicker np : npList) {
			resizeNumberPicker(np);
		}
	}

	/**
	 * 得到viewGroup里面的numberpicker组件
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
		// Searches only direct NumberPicker children and nested LinearLayouts. The first nested
		// LinearLayout that yields any picker returns its list at once, so later siblings are not
		// searched.
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		View child = null;
		if (null != viewGroup) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				child = viewGroup.getChildAt(i);
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup) child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return npList;
	}

	/*
	 * 调整numberpicker大小
	 */
	private void resizeNumberPicker(NumberPicker np) {
		// A quarter of the screen width with 5 px side margins fits the three pickers side by
		// side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getScreenWidth() / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 0, 5, 0);
		np.setLayoutParams(params);
		// Measuring with UNSPECIFIED height gives the picker's natural height; the last picker
		// measured decides height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		np.measure(widthSpec, heightSpec);
		height = np.getMeasuredHeight();
	}

	/**
	 * Loads the existing schedule for the date in edit mode and fills the time and hospital fields
	 * from it.
	 */
	private void getScheuleByDate(String staffid, String stafftype,
			String selectDate) {
		Request request = RequestMaker.getInstance()
				.getgetScheuleByDateRequest(staffid, stafftype, selectDate);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ScheudleDetailInfoResponse>() {

			@Override
			public void onComplete(ScheudleDetailInfoResponse result,
					String resultString) {
				// The buttons are bound whatever the outcome, so saving and deleting stay possible
				// even after a failed load.
				tv_save.setOnClickListener(SetWorkDayDetialActivity.this);
				tv_save2.setOnClickListener(SetWorkDayDetialActivity.this);
				tv_cancel_schedul
						.setOnClickListener(SetWorkDayDetialActivity.this);
				if (result != null && result.code == 0) {
					if (result.data != null) {
						// 结束时间
						tv_end_time.setText("" + result.data.endtime);
						// 开始时间
						tv_begin_time.setText("" + result.data.begintime);
						tv_hospital_name.setText(""+result.data.clinicname);
					} else {
						// With no schedule data the times are cleared, so checkOk will ask for a
						// begin and end time before saving.
						tv_end_time.setText("");
						tv_begin_time.setText("");
					}
				}
			}
		});
	}

	/**
	 * 判断时间是否合法
	 * flag: 0 修改, 1 删除, 2 添加
	 */
	private void checkOk(int flag) {
		// Delete (flag 1) skips the time checks, because it always removes the whole day.
		if (flag != 1) {
			if (StringUtil.isNullOrEmpty(begintimestr)) {
				showToast("请选择开始时间");
				return;
			}
			if (StringUtil.isNullOrEmpty(endtimestr)) {
				showToast("请选择结束时间");
				return;
			}
			// Only the hours are compared: "09:00:00" to "17:00:00" passes (9 < 17), while equal
			// hours such as 09 and 09 are rejected.
			if (Integer.parseInt(begintimestr.substring(0, 2).toString()) >= Integer
					.parseInt(endtimestr.substring(0, 2).toString())) {
				showToast("结束时间不能小于或等于开始时间");
				return;
			}
		}
		// With repeat on, both a rule and an end date are required. With it off, the rule and
		// limit text are cleared.
		if (cb_auto_repeat.isChecked()) {
			enddate = tv_limit_time.getText().toString();
			if (StringUtil.isNullOrEmpty(rule)) {
				showToast("请选择重复规则");
				return;
			}
			if (StringUtil.isNullOrEmpty(enddate)) {
				showToast("请选择截止时间");
				return;
			}
		} else {
			tv_rule.setText("");
			tv_limit_time.setText("");
		}
		if (flag == 1) {
			// Each action unbinds its button before the request so repeat taps send nothing; the
			// request callbacks rebind it on failure.
			tv_cancel_schedul.setOnClickListener(null);
			// The deletion range is the whole selected day, from 00:00:00 to 24:00:00.
			getDeleteScheuleForDay(staffid, stafftype, selectDate, selectDate
					+ " " + "00:00:00", selectDate + " " + "24:00:00");
		} else if (flag == 2) {
			// No rule means a single-day add. Otherwise the schedule repeats from selectDate to
			// enddate using the rule code.
			if (StringUtil.isNullOrEmpty(rule)) {
				tv_save2.setOnClickListener(null);
				addScheulForStaff(staffid, stafftype, selectDate, begintimestr,
						endtimestr);
			} else {
				tv_save2.setOnClickListener(null);
				getAddScheuleByRule(staffid, stafftype, selectDate, enddate,
						begintimestr, endtimestr, rule);
			}
		} else {
			tv_save.setOnClickListener(null);
			// The old range is given as the whole day and the new range as the date plus the
			// chosen begin and end times.
			getModifyScheuleForDay(staffid, stafftype, selectDate, selectDate
					+ " " + "00:00:00", selectDate + " " + "24:00:00",
					selectDate + " " + begintimestr,
					selectDate + " " + endtimestr);
		}
	}

	/**
	 * Sends the modify request with a progress dialog; on success it sets RESULT_OK and finishes,
	 * otherwise it shows a toast and rebinds tv_save.
	 */
	private void getModifyScheuleForDay(String staffid, String stafftype,
			String agendadate, String begintimestr, String endtimestr,
			String newbegintimestr,String newendtimestr) {
		Request request = RequestMaker.getInstance()
				.getModifyScheuleForDayRequest(staffid, stafftype, agendadate,
						begintimestr, endtimestr,newbegintimestr,newendtimestr);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						showToast("修改成功");
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(result.msg);
						tv_save.setOnClickListener(SetWorkDayDetialActivity.this);
					}
				} else {
					tv_save.setOnClickListener(SetWorkDayDetialActivity.this);
					showToast("服务器异常");
				}
			}
		});
	}

	/**
	 * Sends the whole-day delete with a progress dialog; on failure tv_cancel_schedul is rebound
	 * so the user can retry.
	 */
	public void getDeleteScheuleForDay(String staffid, String stafftype,
			String agendadate, String begintimestr, String endtimestr) {
		Request request = RequestMaker.getInstance()
				.getDeleteScheuleForDayRequest(staffid, stafftype, agendadate,
						begintimestr, endtimestr);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						showToast("删除成功");
						setResult(RESULT_OK);
						finish();
					} else {
						tv_cancel_schedul
								.setOnClickListener(SetWorkDayDetialActivity.this);
						showToast(result.msg);
					}
				} else {
					tv_cancel_schedul
							.setOnClickListener(SetWorkDayDetialActivity.this);
					showToast("服务器异常");
				}
			}
		});
	}

	/**
	 * Sends the rule-based add from begindate to enddate; tv_save2 is rebound after a server error
	 * or a null result.
	 */
	public void getAddScheuleByRule(String staffid, String stafftype,
			String begindate, String enddate, String begintimestr,
			String endtimestr, String rule) {
		Request request = RequestMaker.getInstance()
				.getAddScheuleByRuleRequest(staffid, stafftype, begindate,
						enddate, begintimestr, endtimestr, rule);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						showToast("排班成功");
						setResult(RESULT_OK);
						finish();
					} else {
						showToast(result.msg);
						tv_save2.setOnClickListener(SetWorkDayDetialActivity.this);
					}
				} else {
					showToast("服务器异常");
					tv_save2.setOnClickListener(SetWorkDayDetialActivity.this);
				}
			}
		});
	}

	/**
	 * Sends the single-day add for agendadate with the chosen times; success finishes the activity
	 * with RESULT_OK.
	 */
	private void addScheulForStaff(String staffid, String stafftype,
			String agendadate, String begintimestr, String endtimestr) {
		Request request = RequestMaker.getInstance()
				.getAddScheulForStaffRequest(staffid, stafftype, agendadate,
						begintimestr, endtimestr);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						showToast("添加成功");
						setResult(RESULT_OK);
						finish();
					} else {
						tv_save2.setOnClickListener(SetWorkDayDetialActivity.this);
						showToast(result.msg);
					}
				} else {
					showToast("服务器异常");
					tv_save2.setOnClickListener(SetWorkDayDetialActivity.this);
				}
			}
		});
	}
}
