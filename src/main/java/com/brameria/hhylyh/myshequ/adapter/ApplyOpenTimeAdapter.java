/*
 * Binds consultation time slots to rows showing "begintime-endtime" and a switch label. Tapping
 * the label reports the slot id and the opposite isuse state through the isDelete callback. The
 * adapter never changes the bean itself, so the label stays the same until the list is updated and
 * redrawn.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.ConsultationTimeListBean;

import java.util.List;

/**
 * 电话咨询的可预约时段：开始—结束时间，点右侧开关开启或关闭该时段（isuse 为 "1" 表示开启）
 */
public class ApplyOpenTimeAdapter extends BaseAdapter {
	private final List<ConsultationTimeListBean> list;
	private final LayoutInflater inflater;
	private isDelete delete;

	/**
	 * 开关时段：id 为时段 id，isuse 为要改成的状态
	 */
	public interface isDelete {
		void isDelete(String id, String isuse);
	}

	public ApplyOpenTimeAdapter(List<ConsultationTimeListBean> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public void setDelete(isDelete delete) {
		this.delete = delete;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_applyopen_time, parent, false);
		}
		// The range is begintime and endtime joined by "-", so "9:00" and "10:00" show as
		// "9:00-10:00".
		final ConsultationTimeListBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_time_range)).setText(bean.begintime + "-" + bean.endtime);
		TextView onOff = (TextView) convertView.findViewById(R.id.tv_time_switch);
		// Only the exact string "1" counts as open. Null or any other value shows the row as
		// closed, with the label "开启".
		final boolean open = "1".equals(bean.isuse);
		onOff.setText(open ? "关闭" : "开启");
		onOff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (delete != null) {
					// The requested state is the opposite of the one captured at bind time: a slot
					// with isuse "1" sends "0", and anything else sends "1".
					delete.isDelete(bean.id + "", open ? "0" : "1");
				}
			}
		});
		return convertView;
	}
}
