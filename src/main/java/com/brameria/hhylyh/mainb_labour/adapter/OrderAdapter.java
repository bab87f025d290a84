/*
 * Lists Reception entries with a booking button on each row and lets the user choose a date and a
 * time window in a dialog, then writes them back into the list. getView fills each row with
 * avatar, name, formatted date, weekday and time, and stores the row's position in the button's
 * tag. A click opens appointTime, whose OK handler reads that tag, stores the chosen begin and end
 * times in that entry and passes the position to the hosting OrderActivity's recheck. The context
 * given to the constructor must be an OrderActivity, because the dialog code casts it to one.
 */
package com.brameria.hhylyh.mainb_labour.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.Reception;
import com.brameria.hhylyh.mainb_labour.activity.OrderActivity;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.DatePickDialogUtil;
import com.brameria.hhylyh.utils.TimePickDialogUtil;
import com.lidroid.xutils.BitmapUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderAdapter extends BaseAdapter {

	private ArrayList<Reception> mOrderList;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Scratch values refilled from the clock on every appointTime call and used only to build that
	 * dialog's default texts.
	 */
	private int year, month, day, minute;
	private int hour = 0;
	String hourS2;
	String minuteS;
	String monthS;
	String dayS;
	String hourS;
	/**
	 * Kept as a field, so it refers to whichever row getView bound most recently.
	 */
	private ViewHolder viewHolder;
	private Reception reception;
	private View view;

	public OrderAdapter(Context context, ArrayList<Reception> orderList) {
		super();
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// Goes through setData so a null list becomes an empty one.
		setData(orderList);
	}

	public void setData(ArrayList<Reception> orderList) {
		if (orderList == null) {
			mOrderList = new ArrayList<Reception>();
		} else {
			mOrderList = orderList;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		return mOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_order_2, null);
			viewHolder.ordertime = (TextView) convertView
					.findViewById(R.id.tv_ordertime);
			viewHolder.customername = (TextView) convertView
					.findViewById(R.id.tv_ordername);
			viewHolder.order = (TextView) convertView
					.findViewById(R.id.tv_order);
			viewHolder.touxiang = (ImageView) convertView
					.findViewById(R.id.touxiang);
			viewHolder.xingqi = (TextView) convertView
					.findViewById(R.id.xingqi);
			viewHolder.shifen = (TextView) convertView
					.findViewById(R.id.shifen);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		reception = mOrderList.get(position);
		// The tag carries this row's index to appointTime's OK handler, which reads it back to
		// find the entry to update.
		viewHolder.order.setTag(position);
		if (!StringUtil.isNullOrEmpty(reception.iconpath)) {
			BitmapUtils bm = new BitmapUtils(mContext);
			bm.display(viewHolder.touxiang, reception.iconpath);
		} else {
			// A missing icon shows the appoint_succed drawable instead of leaving the avatar
			// blank.
			viewHolder.touxiang.setImageResource(R.drawable.appoint_succed);
		}
		if (reception.begintime != null) {
			String riqi = com.brameria.hhylyh.util.StringUtil.spliteString(
					reception.begintime, " ", "index", "front");
			String shifen = com.brameria.hhylyh.util.StringUtil
					.spliteString(
							com.brameria.hhylyh.util.StringUtil.spliteString(
									reception.begintime, " ", "index", "back"),
							":", "last", "front");
			String xingqi = com.brameria.hhylyh.util.StringUtil
					.getWeekOfDate(riqi);
			SimpleDateFormat simpleDateFormat_new = new SimpleDateFormat(
					"yyyy年MM月dd日");
			SimpleDateFormat simpleDateFormat_old = new SimpleDateFormat(
					"yyyy-MM-dd");
			Date date = null;
			try {
				date = simpleDateFormat_old.parse(riqi);
				riqi = simpleDateFormat_new.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			viewHolder.ordertime.setText(riqi);
			viewHolder.shifen.setText(shifen);
			viewHolder.xingqi.setText(xingqi);
		} else {
			viewHolder.ordertime.setText("");
			viewHolder.shifen.setText("");
			viewHolder.xingqi.setText("");
		}
		if (reception.customername != null) {
			viewHolder.customername.setText(reception.customername);
		} else {
			viewHolder.customername.setText("");
		}
		// isWaiting marks an entry already booked: the button is disabled, grey and reads 已预约.
		// Both branches set the enabled state, the text and the colour so a recycled row is fully
		// reset.
		if (reception.isWaiting) {
			viewHolder.order.setEnabled(false);
			viewHolder.order.setBackgroundColor(Color.parseColor("#C3C3C3"));
			viewHolder.order.setText("已预约");
		} else {
			viewHolder.order.setEnabled(true);
			viewHolder.order.setText("预约");
			viewHolder.order.setBackgroundColor(Color.parseColor("#5ACDBF"));
		}
		// A new listener is attached on every bind; it passes the clicked view so the dialog can
		// read its position tag.
		viewHolder.order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appointTime((TextView) v);
			}
		});
		return convertView;
	}

	private class ViewHolder {

		TextView ordertime;
		TextView customername;
		TextView order;
		ImageView touxiang;
		TextView xingqi;
		TextView shifen;
	}

	/**
	 * Prefills the dialog with today's date and a window from now to two hours later, with the end
	 * hour at most 23. For example,
	 * 9:05 gives "09:05-11:05". The date field is yyyy-MM-dd followed by a space and the weekday.
	 */
	protected void appointTime(final TextView tv) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		final AlertDialog appointDialog = builder.create();
		// The context is cast to Activity to get its inflater, so it must be an Activity.
		View view = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.dialog_appoint_time, null);
		final EditText et_appiont_time = (EditText) view
				.findViewById(R.id.et_appiont_time);
		final EditText et_appiont_date = (EditText) view
				.findViewById(R.id.et_appiont_date);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		// Pads each part to two digits. Calendar months count from 0, hence the +1, so MONTH 0
		// gives "01" and day 7 gives "07".
		monthS = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
		dayS = day < 10 ? "0" + day : day + "";
		hourS = hour < 10 ? "0" + hour : hour + "";
		hourS2 = Math.min(hour + 2, 23) < 10 ? "0" + Math.min(hour + 2, 23) : Math.min(hour + 2, 23) + "";
		minuteS = minute < 10 ? "0" + minute : minute + "";
		// Both ends reuse the same minutes. At 22:40 the end hour is clamped from 24 to 23, which
		// gives "22:40-23:40", a one-hour window.
		final String inputTowTime = hourS + ":" + minuteS + "-" + hourS2 + ":"
				+ minuteS;
		final String inputDate = year + "-" + monthS + "-" + dayS + " "
				+ DatePickDialogUtil.getWeekOfDate(c.getTime());
		et_appiont_time.setText(inputTowTime);
		et_appiont_date.setText(inputDate);
		// Each tap builds a new picker helper seeded with the default window computed above, not
		// with the field's current text, and hands it the field.
		et_appiont_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TimePickDialogUtil timePickDialogUtil = new TimePickDialogUtil(
						(OrderActivity) mContext, inputTowTime);
				timePickDialogUtil.dateTimePicKDialog(et_appiont_time);
			}
		});
		et_appiont_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickDialogUtil datePickDialogUtil = new DatePickDialogUtil(
						(OrderActivity) mContext, inputDate);
				datePickDialogUtil.dateTimePicKDialog(et_appiont_date);
			}
		});
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty time or date shows a toast and closes the dialog without saving, so the
				// user has to open it again from the row.
				if (StringUtil.isNullOrEmpty(et_appiont_time.getText()
						.toString())) {
					ToastUtil.showToast(mContext, "时间不能为空");
					appointDialog.dismiss();
				} else if (StringUtil.isNullOrEmpty(et_appiont_date.getText()
						.toString())) {
					ToastUtil.showToast(mContext, "日期不能为空");
					appointDialog.dismiss();
				} else {
					String appointDate = et_appiont_date.getText().toString();
					String appointTime = et_appiont_time.getText().toString();
					// The date text is cut around the space with DatePickDialogUtil.spliteString,
					// and the time range is cut around '-' into start and end pieces.
					appointDate = DatePickDialogUtil.spliteString(appointDate,
							" ", "index", "front");
					String appointTime1 = DatePickDialogUtil.spliteString(
							appointTime, "-", "index", "front");
					String appointTime2 = DatePickDialogUtil.spliteString(
							appointTime, "-", "index", "back");

					// Stored values take the form "<date> HH:mm:00". If the pieces are 09:05 and
					// 11:05, they end in "09:05:00" and "11:05:00".
					String appointDate1 = appointDate + " " + appointTime1
							+ ":00";
					String appointDate2 = appointDate + " " + appointTime2
							+ ":00";
					// Only the HH:mm pieces are compared, so the date has no effect. An equal
					// start and end is accepted. An earlier end shows a toast and leaves the
					// dialog open for correction.
					long begintime = DateUtil
							.getMillisecondsFromString_HHmm(appointTime1);
					long endtime = DateUtil
							.getMillisecondsFromString_HHmm(appointTime2);
					if (endtime < begintime) {
						ToastUtil.showToast(mContext, "结束时间不能小于开始时间");
					} else {
						// Reads the index set in getView; the entry is changed in place before
						// recheck runs.
						int position = (Integer) tv.getTag();
						mOrderList.get(position).begintime = appointDate1;
						mOrderList.get(position).endtime = appointDate2;
						((OrderActivity) mContext).recheck(position);
						appointDialog.dismiss();
					}
				}
			}
		});
		// Zero spacing lets the custom layout fill the dialog.
		appointDialog.setView(view, 0, 0, 0, 0);
		appointDialog.show();
	}
}
