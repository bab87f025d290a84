/*
 * Shows service cards in a list, one row per ServiceCardInfo with its name, number and balance. A
 * null list is swapped for an empty one when the adapter is built, so the count and lookups never
 * meet null. Rows are recycled through a holder stored as the view's tag.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ServiceCardInfo;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单使用的服务卡：卡名、卡号与余额
 */
public class ServiceCardInfoListAdapter extends BaseAdapter {

	private List<ServiceCardInfo> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public ServiceCardInfoListAdapter(Context context, List<ServiceCardInfo> list) {
		this.mContext = context;
		// The caller's list is kept by reference, so the caller's edits show after
		// notifyDataSetChanged.
		this.mList = list == null ? new ArrayList<ServiceCardInfo>() : list;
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_service_card_info, parent, false);
			holder = new ViewHolder();
			// The three views are found once for each inflated row and reused on every later bind.
			holder.tv_card_name = (TextView) convertView.findViewById(R.id.tv_card_name);
			holder.tv_card_no = (TextView) convertView.findViewById(R.id.tv_card_no);
			holder.tv_card_balance = (TextView) convertView.findViewById(R.id.tv_card_balance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ServiceCardInfo bean = mList.get(position);
		// All three fields are set again on every bind, so a recycled row never keeps the previous
		// card's text.
		holder.tv_card_name.setText(StringUtil.transferNullToBlank(bean.cardname));
		holder.tv_card_no.setText(StringUtil.transferNullToBlank(bean.cardno));
		holder.tv_card_balance.setText(StringUtil.transferNullToBlank(bean.balance));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_card_name;
		TextView tv_card_no;
		TextView tv_card_balance;
	}
}
