/*
 * Builds and shows a bottom-anchored date picker dialog with three wheels for year, month and day,
 * and writes the chosen date as zero-padded year-month-day text into a given TextView. The
 * constructor fills the year labels (this year and next) and the twelve month labels. The show
 * method then wires the wheels together: changing the year rebuilds the month list, and changing
 * the month rebuilds the day list from the month's length. Confirming also stores the text in a
 * static field of OrderClinicActivity and closes the dialog.
 */
package com.brameria.hhylyh.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordBean;
import com.brameria.hhylyh.maina_clinic.activity.OrderClinicActivity;
import com.brameria.hhylyh.widget.wheel.ArrayWheelAdapter;
import com.brameria.hhylyh.widget.wheel.OnVIPWheelChangedListener;
import com.brameria.hhylyh.widget.wheel.VIPWheelView;

import java.util.Calendar;

public class DateDialogUtilForOrderClinic {
	/**
	 * Calendar year read at construction; the year wheel's index is added to it to get the chosen
	 * year.
	 */
	public int currentYear;
	public int currentMonth;
	/**
	 * Two labels only, so the year wheel index is 0 for this year and 1 for next year.
	 */
	String[] yearDataStrings = new String[2];// 年份数据
	String[] monthDataStrings = new String[12];// 月份数据
	private HealthRecordBean selectBean;

	public DateDialogUtilForOrderClinic() {
		getYearData();
		getMonthData();
	}

	/**
	 * 初始化实际日期年份范围数据
	 */
	private void getYearData() {
		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < yearDataStrings.length; i++) {
			yearDataStrings[i] = (currentYear + i) + " 年";
		}
	}

	/**
	 * 初始化月份数据
	 */
	private void getMonthData() {
		// Calendar.MONTH is zero-based, so this is the month number minus one.
		currentMonth = Calendar.getInstance().get(Calendar.MONTH);
		for (int i = 0; i < monthDataStrings.length; i++) {
			monthDataStrings[i] = (i + 1) + " 月";
		}
	}

	/**
	 * 获取某年某月的天数
	 */
	private int getDaysByYearMonth(int year, int month) {
		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		a.set(Calendar.MONTH, month - 1);
		a.set(Calendar.DATE, 1);
		// roll changes only the day field and wraps within the month, so stepping back from day 1
		// lands on the last day. For February of a leap year, month 2 becomes MONTH 1 and day 1
		// rolls to 29.
		a.roll(Calendar.DATE, -1);
		return a.get(Calendar.DATE);
	}

	/**
	 * 日期选择弹出框
	 */
	public void initAddressPopupWindowCommunicate(View view,
			final BaseActivity context, final TextView tv_birthday) {

		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.layout_wheel_address);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DensityUtil.getWidth(context);
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.bottomdialogstyle);

		TextView tvFinishedAddress = (TextView) dialog
				.findViewById(R.id.tv_finished_address);
		final VIPWheelView wheel_one = (VIPWheelView) dialog
				.findViewById(R.id.wheel_address_one);// 年
		final VIPWheelView wheel_two = (VIPWheelView) dialog
				.findViewById(R.id.wheel_address_two);// 月
		final VIPWheelView wheel_three = (VIPWheelView) dialog
				.findViewById(R.id.wheel_address_three);// 日
		LayoutParams wheel_three_layoutParams = wheel_three.getLayoutParams();
		// Each of the three wheels is sized to a third of the screen width.
		wheel_three_layoutParams.width = context.getScreenWidth() / 3;
		wheel_three_layoutParams.height = LayoutParams.WRAP_CONTENT;
		wheel_three.setLayoutParams(wheel_three_layoutParams);
		wheel_three.setVisibleItems(5);
		LayoutParams wheel_one_layoutParams = wheel_one.getLayoutParams();
		wheel_one_layoutParams.width = context.getScreenWidth() / 3;
		wheel_one_layoutParams.height = LayoutParams.WRAP_CONTENT;
		wheel_one.setLayoutParams(wheel_one_layoutParams);
		wheel_one.setVisibleItems(5);
		LayoutParams wheel_two_layoutParams = wheel_two.getLayoutParams();
		wheel_two_layoutParams.width = context.getScreenWidth() / 3;
		wheel_two_layoutParams.height = LayoutParams.WRAP_CONTENT;
		wheel_two.setLayoutParams(wheel_two_layoutParams);
		wheel_two.setVisibleItems(5);

		tvFinishedAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Indices are zero-based, so index plus one gives the month and day numbers.
				int addressonecurrentitem = wheel_one.getCurrentItem();// 年
				int addresstwocurrentitem = wheel_two.getCurrentItem();// 月
				int addressthreecurrentitem = wheel_three.getCurrentItem();// 日

				// 月份和日期小于10时要补0
				if (addresstwocurrentitem + 1 < 10) {
					if (addressthreecurrentitem + 1 < 10) {
						// The year index is added to currentYear as a number before the string is
						// joined. For example, year index 1 with month index 2 and day index 4
						// gives next year followed by "-03-05".
						tv_birthday.setText(currentYear + addressonecurrentitem
								+ "-0" + (addresstwocurrentitem + 1) + "-0"
								+ (addressthreecurrentitem + 1));
					} else {
						tv_birthday.setText(currentYear + addressonecurrentitem
								+ "-0" + (addresstwocurrentitem + 1) + "-"
								+ (addressthreecurrentitem + 1));
					}
				} else {
					if (addressthreecurrentitem + 1 < 10) {
						tv_birthday.setText(currentYear + addressonecurrentitem
								+ "-" + (addresstwocurrentitem + 1) + "-0"
								+ (addressthreecurrentitem + 1));
					} else {
						tv_birthday.setText(currentYear + addressonecurrentitem
								+ "-" + (addresstwocurrentitem + 1) + "-"
								+ (addressthreecurrentitem + 1));
					}
				}

				tv_birthday.setTextColor(context.getResources().getColor(
						R.color.gerenxinxi4b4b4b));
				// This static field keeps the chosen date so OrderClinicActivity can read it after
				// the dialog is gone.
				OrderClinicActivity.orderClinic_date = (String) tv_birthday
						.getText();

				dialog.dismiss();
			}
		});

		// 设置年份选择监听
		wheel_one.addChangingListener(new OnVIPWheelChangedListener() {
			@Override
			public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {

				if (wheel_one.getCurrentItem() == 0) {
					// 如果是本年份，就只截取当前月份之前的数据
					int nowMonth = Calendar.getInstance()
							.get(Calendar.MONTH);
					// Because MONTH is zero-based, nowMonth + 1 entries cover January through the
					// current month. In the fifth month, MONTH is 4, so five labels are built.
					String[] dataStrings = new String[nowMonth + 1];
					for (int i = 0; i <= nowMonth; i++) {
						dataStrings[i] = (i + 1) + " 月";
					}
					wheel_two.setAdapter(new ArrayWheelAdapter<String>(
							dataStrings));
					wheel_two.setCurrentItem(0);
				} else {
					// 不是本年份，就需要显示全部月份
					int oldcurrentItem = wheel_two.getCurrentItem();
					wheel_two.setAdapter(new ArrayWheelAdapter<String>(
							monthDataStrings));
					// The wheel is first moved to an index other than the old one and then back,
					// so it ends on the old month.
					wheel_two.setCurrentItem(oldcurrentItem == 0 ? 1 : 0);
					wheel_two.setCurrentItem(oldcurrentItem);
				}

			}
		});

		// 设置月份选择监听
		wheel_two.addChangingListener(new OnVIPWheelChangedListener() {
			@Override
			public void onChanged(VIPWheelView wheel, int oldValue, int newValue) {
				int year = wheel_one.getCurrentItem();
				int month = wheel_two.getCurrentItem();

				// Labels are looked up in the full arrays by wheel index, then the text before the
				// unit suffix is parsed back to numbers for getDaysByYearMonth.
				String s_year = yearDataStrings[year];
				String s_month = monthDataStrings[month];
				try {
					// 解析字符串获得对应的年份和月份
					int days = getDaysByYearMonth(
							Integer.parseInt(s_year.replace(" 年", "")),
							Integer.parseInt(s_month.replace(" 月", "")));

					// 创建新的数组，用来显示
					String s[] = new String[days];
					for (int i = 0; i < days; i++) {
						s[i] = (i + 1) + " 日";
					}
					wheel_three.setAdapter(new ArrayWheelAdapter<String>(s));
					wheel_three.setCurrentItem(0);
					// 获取本月份
					int nowMonth = Calendar.getInstance().get(
							Calendar.MONTH);
					// 如果是今年，并且是本月份，就需要显示本月份之前的天数
					if (year == 0 && month == nowMonth) {
						// 获取今日
						int nowDay = Calendar.getInstance().get(
								Calendar.DAY_OF_MONTH);

						String[] s2 = new String[nowDay];
						for (int i = 0; i < nowDay; i++) {
							s2[i] = (i + 1) + " 日";
						}
						wheel_three.setAdapter(new ArrayWheelAdapter<String>(
								s2));
						wheel_three.setCurrentItem(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// 设置年份数据源
		wheel_one.setAdapter(new ArrayWheelAdapter<String>(yearDataStrings,
				context.getScreenWidth() / 4));
		// The year wheel is set to 1 here and to 0 again after the day list is built.
		wheel_one.setCurrentItem(1);
		wheel_one.setVisibleItems(5);

		// 设置月份数据源
		wheel_two.setAdapter(new ArrayWheelAdapter<String>(monthDataStrings));

		// 设置天数数据源
		try {
			// The first day list uses January of the current year, which gives 31 entries.
			int days = getDaysByYearMonth(currentYear, 1);
			String[] s = new String[days];
			for (int i = 0; i < days; i++) {
				s[i] = (i + 1) + " 日";
			}
			wheel_three.setAdapter(new ArrayWheelAdapter<String>(s));
			wheel_three.setCurrentItem(0);
			wheel_one.setCurrentItem(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.show();
	}

	/**
	 * Callback that receives a single selected string.
	 */
	public interface onSingleDataSelectListener {
		void onSelect(String department);
	}

	/**
	 * Callback that receives two selected strings.
	 */
	public interface OnTwoDataSelectListener {
		void onSelect(String workName, String origin);
	}
}
