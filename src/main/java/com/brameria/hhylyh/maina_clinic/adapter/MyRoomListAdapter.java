/*
 * Lists booked rooms; each row shows a status, the room name, the fee and a date line with a
 * weekday label. setData keeps the given list by reference, turning null into an empty list.
 * getView maps the status codes and the weekday strings to fixed Chinese labels.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MyRoomListBean;

import java.util.ArrayList;

public class MyRoomListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<MyRoomListBean> list;

	public MyRoomListAdapter(Context ctx, ArrayList<MyRoomListBean> medicalTeamMembers) {
		this.context = ctx;
		this.mInflater = LayoutInflater.from(ctx);
		setData(medicalTeamMembers);
	}

	/**
	 * 设置数据
	 * 
	 */
	public void setData(ArrayList<MyRoomListBean> medicalTeamMembers) {
		// A null list becomes an empty one, so getCount returns 0.
		if (medicalTeamMembers == null) {
			list = new ArrayList<MyRoomListBean>();
		} else {
			list = medicalTeamMembers;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_my_work_room, null);
			mHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			mHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyRoomListBean bean = list.get(position);
		// Status 10 shows "待使用" in color_no and 20 shows "已使用" in color_ok. Any other status
		// leaves the text and color set by the last row bound to this recycled view.
		if(10 == bean.status){
			mHolder.tv_state.setTextColor(context.getResources().getColor(R.color.color_no));
			mHolder.tv_state.setText("待使用");
		}else if(20 == bean.status){
			mHolder.tv_state.setTextColor(context.getResources().getColor(R.color.color_ok));
			mHolder.tv_state.setText("已使用");
		}

		// Plain string concatenation, so a null name or fee is shown as the text "null".
		mHolder.tv_name.setText("预约诊室:" + bean.name);
		mHolder.tv_price.setText("诊费:" + bean.fee + "元");

		// Weekday strings "1" to "7" map to Monday through Sunday. For example, "3" puts " (周三) "
		// between setdate and timeinterval. Any other value leaves tv_time as the recycled view
		// last had it.
		if ("1".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周一) " + bean.timeinterval);
		} else if ("2".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周二) " + bean.timeinterval);
		} else if ("3".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周三) " + bean.timeinterval);
		} else if ("4".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周四) " + bean.timeinterval);
		} else if ("5".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周五) " + bean.timeinterval);
		} else if ("6".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周六) " + bean.timeinterval);
		} else if ("7".equals(bean.weekday)) {
			mHolder.tv_time.setText(bean.setdate + " (周日) " + bean.timeinterval);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView tv_state, tv_price, tv_time, tv_name;
	}
}
