/*
 * Lists selectable appointment end times, one row per bean's endtime shown through
 * StringUtil.transferNullToBlank. The caller's list stays the only data source, since no method
 * replaces it.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicListTimeBean;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约结束时间选择：每行一个结束时间
 */
public class OrderClinicTimeAdapter extends BaseAdapter {

	private List<OrderClinicListTimeBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public OrderClinicTimeAdapter(Context context, List<OrderClinicListTimeBean> list) {
		this.mContext = context;
		// Null input is replaced by an empty list, giving 0 rows.
		this.mList = list == null ? new ArrayList<OrderClinicListTimeBean>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows create and tag a holder; recycled rows reuse it instead of calling
		// findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_orderclinic_endtime, parent, false);
			holder = new ViewHolder();
			holder.tv_orderclinic_endtime = (TextView) convertView.findViewById(R.id.tv_orderclinic_endtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderClinicListTimeBean bean = mList.get(position);
		holder.tv_orderclinic_endtime.setText(StringUtil.transferNullToBlank(bean.endtime));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_orderclinic_endtime;
	}
}
