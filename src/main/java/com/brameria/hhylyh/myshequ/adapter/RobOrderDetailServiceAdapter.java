/*
 * Binds a list of AllhomecareBean entries to list rows, reusing row views through a ViewHolder
 * stored as each view's tag. Each row shows the item's icon loaded by Glide, its introduce text
 * behind a fixed label, its name, profit and bookedservertime, and a hot marker that is visible
 * only when ishot is "Y". A tap on the row's choice image is passed to a ServiceIsOpen callback
 * with the item's id, so setServiceIsOpen has to be called before the user can tap any row.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.AllhomecareBean;

import java.util.ArrayList;
import java.util.List;

public class RobOrderDetailServiceAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater layoutInflater;
	/**
	 * The constructor replaces this initial list with the caller's list, so the adapter reads the
	 * caller's list directly and not a copy.
	 */
	private List<AllhomecareBean> totalList = new ArrayList<>();
	private ServiceIsOpen serviceIsOpen;

	public RobOrderDetailServiceAdapter(Context mContext, List<AllhomecareBean> totalList) {
		this.mContext = mContext;
		this.totalList = totalList;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	public void setServiceIsOpen(ServiceIsOpen serviceIsOpen) {
		this.serviceIsOpen = serviceIsOpen;
	}

	@Override
	public Object getItem(int position) {
		return totalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and are not tied to a
		// particular bean.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so the layout is inflated once
		// and its child views are cached in a ViewHolder tag; recycled rows then skip the
		// findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_rob_order_service, parent, false);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_rob_order_service_iv);
			viewHolder.item_rob_order_service_tv_intro = (TextView) convertView.findViewById(R.id.item_rob_order_service_tv_intro);
			viewHolder.item_rob_order_service_tv_name = (TextView) convertView.findViewById(R.id.item_rob_order_service_tv_name);
			viewHolder.item_rob_order_service_tv_price = (TextView) convertView.findViewById(R.id.item_rob_order_service_tv_price);
			viewHolder.item_rob_order_service_tv_profit = (TextView) convertView.findViewById(R.id.item_rob_order_service_tv_profit);
			viewHolder.imageView_choice = (ImageView) convertView.findViewById(R.id.item_rob_order_service_iv_choice);
			viewHolder.item_rob_order_service_iv1 = (ImageView) convertView.findViewById(R.id.item_rob_order_service_iv2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listener below can capture this position's bean. A new
		// listener replaces the old one on every bind, so a recycled row never reports the id of
		// the item it showed before.
		final AllhomecareBean allhomecareBean = totalList.get(position);
		Glide.with(mContext).load(allhomecareBean.icon).into(viewHolder.imageView);
		viewHolder.item_rob_order_service_tv_intro.setText("简介：" + allhomecareBean.introduce);
		viewHolder.item_rob_order_service_tv_name.setText(allhomecareBean.name + "");
		// Concatenating with "" turns the value into a String, so setText always receives text
		// whatever the field's type.
		viewHolder.item_rob_order_service_tv_profit.setText(allhomecareBean.profit + "");
		viewHolder.item_rob_order_service_tv_price.setText(allhomecareBean.bookedservertime + "");
		viewHolder.imageView_choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				serviceIsOpen.serviceIsOpen(allhomecareBean.id);

			}
		});
		// Both branches set visibility because the row may have been recycled from a hot item;
		// without the GONE branch that row's marker would stay visible.
		if (allhomecareBean.ishot.equals("Y")) {
			viewHolder.item_rob_order_service_iv1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.item_rob_order_service_iv1.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Implemented by the hosting screen to learn which service id the user chose.
	 */
	public static interface ServiceIsOpen {

		public void serviceIsOpen(int id);
	}

	/**
	 * Holds one row's child views so that each rebind only sets data.
	 */
	private static class ViewHolder {
		ImageView imageView_choice;
		ImageView imageView;
		TextView item_rob_order_service_tv_intro;
		TextView item_rob_order_service_tv_name;
		TextView item_rob_order_service_tv_profit;
		TextView item_rob_order_service_tv_price;
		ImageView item_rob_order_service_iv1;

	}
}
