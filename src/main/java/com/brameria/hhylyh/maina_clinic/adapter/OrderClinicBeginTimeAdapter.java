/*
 * Lists selectable appointment start times, one row per bean's begintime shown through
 * StringUtil.transferNullToBlank. The constructor's list is held by reference with no setData.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicStartTimeBean;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约开始时间选择：每行一个开始时间
 */
public class OrderClinicBeginTimeAdapter extends BaseAdapter {

	private List<OrderClinicStartTimeBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public OrderClinicBeginTimeAdapter(Context context, List<OrderClinicStartTimeBean> list) {
		this.mContext = context;
		// A null list becomes an empty one, so no rows are shown.
		this.mList = list == null ? new ArrayList<OrderClinicStartTimeBean>() : list;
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
		// The id is the row position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The row's TextView is looked up once on inflation and kept in the holder stored as its
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_orderclinic_begintime, parent, false);
			holder = new ViewHolder();
			holder.tv_orderclinic_begintime = (TextView) convertView.findViewById(R.id.tv_orderclinic_begintime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderClinicStartTimeBean bean = mList.get(position);
		holder.tv_orderclinic_begintime.setText(StringUtil.transferNullToBlank(bean.begintime));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_orderclinic_begintime;
	}
}
