/*
 * List adapter that lays out one row per ConsultationDoctorBillsBean, filling in the doctor name
 * and the price with a yuan suffix.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊费用明细：每位专家一行，名称和费用（元）
 */
public class ConsulationFeeAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Kept by reference, so the caller's later edits appear after notifyDataSetChanged; it is
	 * never null after construction.
	 */
	private final List<OrderDetailAllBean.ConsultationDoctorBillsBean> list;

	public ConsulationFeeAdapter(Context context, List<OrderDetailAllBean.ConsultationDoctorBillsBean> list) {
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.list = list == null ? new ArrayList<OrderDetailAllBean.ConsultationDoctorBillsBean>() : list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled row is offered; a reused row has both texts
			// overwritten below.
			convertView = inflater.inflate(R.layout.item_consulation_fee, parent, false);
		}
		OrderDetailAllBean.ConsultationDoctorBillsBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_fee_name)).setText(bean.getDoctorName());
		((TextView) convertView.findViewById(R.id.tv_fee_price)).setText(bean.getPrice() + "元");
		return convertView;
	}
}
