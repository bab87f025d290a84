/*
 * Shows the coupons applied to an order, one row per coupon with its name and amount. There is no
 * setData, so the list given to the constructor stays the data source for the adapter's whole
 * life.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.CouponInfo;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单使用的优惠券：名称与金额
 */
public class CouponInfoListAdapter extends BaseAdapter {

	private List<CouponInfo> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public CouponInfoListAdapter(Context context, List<CouponInfo> list) {
		this.mContext = context;
		// A null list becomes empty, giving a count of 0 rather than a crash.
		this.mList = list == null ? new ArrayList<CouponInfo>() : list;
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
		// The holder is attached as the tag when the row is first inflated; recycled rows take it
		// back from getTag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_coupon_info, parent, false);
			holder = new ViewHolder();
			holder.tv_coupon_name = (TextView) convertView.findViewById(R.id.tv_coupon_name);
			holder.tv_coupon_amount = (TextView) convertView.findViewById(R.id.tv_coupon_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CouponInfo bean = mList.get(position);
		holder.tv_coupon_name.setText(StringUtil.transferNullToBlank(bean.name));
		// The 元 suffix is added after the helper call, so it appears whatever the amount field
		// holds.
		holder.tv_coupon_amount.setText(StringUtil.transferNullToBlank(bean.amount) + "元");
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_coupon_name;
		TextView tv_coupon_amount;
	}
}
