/*
 * Lists withdrawal records, one row per DiscountRecordBean record, in a ListView-style widget.
 * Each row reuses the holder kept in the row view's tag and shows a fixed label, the record's
 * setDate and its balance after a minus sign. The list is stored by reference, not copied.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.DiscountRecordBean;

import java.util.ArrayList;
import java.util.List;

public class MyWithDrawBaseAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<DiscountRecordBean.DataBean.RecordsBean> totalList = new ArrayList<>();
	private Context context;

	/**
	 * list must not be null, because getCount calls size on it directly. The inflater comes from
	 * the context's system service.
	 */
	public MyWithDrawBaseAdapter(Context context, List<DiscountRecordBean.DataBean.RecordsBean> list) {
		this.context = context;
		this.totalList = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object getItem(int position) {
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView brings its holder in the tag. Otherwise the row is inflated against
	 * parent without being attached. A balance of 20 shows as "- 20".
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChildViewHolder myViewHolder;
		DiscountRecordBean.DataBean.RecordsBean myItemsBean = totalList.get(position);
		if (convertView != null) {

			myViewHolder = (ChildViewHolder) convertView.getTag();

		} else {
			myViewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.item_with_draw_child, parent, false);
			myViewHolder.day = (TextView) convertView.findViewById(R.id.item_with_draw_tv_weekDay);
			myViewHolder.time = (TextView) convertView.findViewById(R.id.item_with_draw_tv_day);
			myViewHolder.jian = (TextView) convertView.findViewById(R.id.item_with_draw_tv_jian);
			myViewHolder.yue = (TextView) convertView.findViewById(R.id.item_with_draw_tv_yue);
			myViewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_with_draw_iv);

		}
		myViewHolder.day.setText("提现");
		myViewHolder.time.setText(myItemsBean.setDate);
		myViewHolder.jian.setText("- " + myItemsBean.balance);
		// For a recycled row this stores the same holder again. Only a freshly inflated row needs
		// it, so that the next reuse can read the holder back.
		convertView.setTag(myViewHolder);
		return convertView;
	}

	private static class ChildViewHolder {
		TextView day, time, jian, yue;
		ImageView imageView;
	}


}
