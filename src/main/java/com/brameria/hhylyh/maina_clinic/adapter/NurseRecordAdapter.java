/*
 * Lists nursing service records, one row per record with service item, nurse, customer and time
 * span. It builds on MyBaseAdapter, which supplies the item list read through getItemList.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CustomerDitDetail;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 护理记录：每行服务项目、护士、客户与服务时间
 */
public class NurseRecordAdapter extends MyBaseAdapter<CustomerDitDetail> {

	private LayoutInflater mInflater;

	public NurseRecordAdapter(Context context) {
		super(context);
		// The inflater is created from the same context handed to the base class.
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A holder with four TextViews is made and tagged only for a newly inflated row; reused
		// rows take it from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_nurse_record, parent, false);
			holder = new ViewHolder();
			holder.tv_homecarename = (TextView) convertView.findViewById(R.id.tv_record_homecarename);
			holder.tv_nursename = (TextView) convertView.findViewById(R.id.tv_record_nursename);
			holder.tv_customername = (TextView) convertView.findViewById(R.id.tv_record_customername);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_record_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The record is read from the base class's list at this position.
		CustomerDitDetail bean = getItemList().get(position);
		holder.tv_homecarename.setText(StringUtil.transferNullToBlank(bean.homecarename));
		holder.tv_nursename.setText(StringUtil.transferNullToBlank(bean.nursename));
		holder.tv_customername.setText(StringUtil.transferNullToBlank(bean.customername));
		// Begin and end are joined by space-hyphen-space, unlike the schedule list's bare hyphen,
		// and the separator shows even if both are missing.
		holder.tv_time.setText(StringUtil.transferNullToBlank(bean.begintime) + " - " + StringUtil.transferNullToBlank(bean.endtime));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_homecarename;
		TextView tv_nursename;
		TextView tv_customername;
		TextView tv_time;
	}
}
