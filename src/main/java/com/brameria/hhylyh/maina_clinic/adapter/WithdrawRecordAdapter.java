/*
 * Shows withdrawal records from the item list held by MyBaseAdapter, one row per record with
 * channel, amount, request time and status. Only getView is written here, and the count and the
 * list itself are inherited. A missing text field shows as blank, and a missing amount shows as
 * zero.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.WithdrawRecordBean;

/**
 * 提现记录：每行显示渠道、金额、申请时间和状态
 */
public class WithdrawRecordAdapter extends MyBaseAdapter<WithdrawRecordBean> {

	private LayoutInflater mInflater;

	public WithdrawRecordAdapter(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_withdraw_record, parent, false);
			holder = new ViewHolder();
			holder.tv_channel = (TextView) convertView.findViewById(R.id.tv_withdraw_channel);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_withdraw_money);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_withdraw_time);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_withdraw_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows read getItemList() at bind time, so position must be inside the base class's list.
		WithdrawRecordBean bean = getItemList().get(position);
		holder.tv_channel.setText(bean.channelname == null ? "" : bean.channelname);
		// The amount always gets a leading minus. For example, withdraw "50.00" shows "-50.00",
		// and null shows "-0.00".
		holder.tv_money.setText("-" + (bean.withdraw == null ? "0.00" : bean.withdraw));
		holder.tv_time.setText(bean.createtime == null ? "" : bean.createtime);
		holder.tv_status.setText(bean.statusname == null ? "" : bean.statusname);
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_channel;
		TextView tv_money;
		TextView tv_time;
		TextView tv_status;
	}
}
