/*
 * Binds record beans to rows of a report list, reusing views through a ViewHolder stored as the
 * view's tag. Each row is cleared and then filled from the non-empty fields. createtime is split
 * into a date and a time in the same way as the booking list. updatetime is rewritten into the
 * pattern held by setzhongwenDatef plus hours and minutes, and the raw string is used if that
 * fails.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientRecordBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AccountPatientListReportAdapter extends MyBaseAdapter<AccountInfoForNurseClientRecordBean> {
	public String intt;
	/**
	 * Output pattern for the reformatted update date. One instance is kept for each adapter and
	 * reused for every row.
	 */
	public SimpleDateFormat setzhongwenDatef = new SimpleDateFormat("yyyy年MM月dd日");

	private Context mContext;

	public AccountPatientListReportAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_report_list_adapter, null);
			// 日期
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			// 服务人
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_user_sex = (TextView) convertView.findViewById(R.id.tv_user_sex);
			holder.tv_user_age = (TextView) convertView.findViewById(R.id.tv_user_age);
			// 服务时间和地点
			holder.tv_user_address = (TextView) convertView.findViewById(R.id.tv_user_address);
			holder.tv_user_distance = (TextView) convertView.findViewById(R.id.tv_user_distance);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AccountInfoForNurseClientRecordBean item = getItemList().get(position);
		// Every field is cleared first, so an empty field leaves the row's text blank.
		holder.tv_title_name.setText("");
		holder.tv_date.setText("");
		holder.tv_time.setText("");
		holder.tv_user_name.setText("");
		holder.tv_user_sex.setText("");
		holder.tv_user_age.setText("");
		holder.tv_user_address.setText("");
		if (!StringUtil.isNullOrEmpty(item.homecarename)) {
			holder.tv_title_name.setText(item.homecarename);
		}
		if (!StringUtil.isNullOrEmpty(item.createtime)) {
			try {
				// createtime must look like "date time". For example, a time part of "14:05:33"
				// shows as "14:05". If the split fails, the date may be shown without the time.
				String[] split = item.createtime.split(" ");
				holder.tv_date.setText(split[0]);
				holder.tv_time.setText(split[1].substring(0, 5));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!StringUtil.isNullOrEmpty(item.customername)) {
			holder.tv_user_name.setText(item.customername);
		}
		if (!StringUtil.isNullOrEmpty(item.sexcode)) {
			// Code "1002" gets one label and any other non-empty code gets the other.
			if ("1002".equals(item.sexcode)) {
				holder.tv_user_sex.setText("(女)");
			} else {
				holder.tv_user_sex.setText("(男)");
			}
		}
		if (!StringUtil.isNullOrEmpty(item.age)) {
			holder.tv_user_age.setText(item.age);
		}
		if (!StringUtil.isNullOrEmpty(item.updatetime)) {
			// The split is outside the try. A value without a space still splits into one token,
			// and the failure happens later, at split[1], inside the try.
			String[] split = item.updatetime.split(" ");
			// 此处注意两种时间格式
			try {
				// The first token is parsed as yyyy-MM-dd and formatted again with
				// setzhongwenDatef. Two spaces and the first five characters of the time are then
				// appended, so a time of "14:05:33" adds "14:05".
				SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date parse = isoDateFormat.parse(split[0]);
				String formatst = setzhongwenDatef.format(parse);
				holder.tv_user_address.setText(formatst + "  " + split[1].substring(0, 5));
			} catch (Exception e) {
				// If parsing fails, or the time part is missing or too short, the unformatted
				// updatetime is shown instead.
				holder.tv_user_address.setText(item.updatetime);
				e.printStackTrace();
			}

		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_title_name;
		TextView tv_server_status;
		TextView tv_date;
		TextView tv_time;

		TextView tv_user_name;
		TextView tv_user_sex;
		TextView tv_user_age;

		TextView tv_user_address;
		TextView tv_user_distance;

	}

}
