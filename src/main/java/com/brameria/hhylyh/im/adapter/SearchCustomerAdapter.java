/*
 * Renders each customer search result as a name line and a mobile line. The customer's note is
 * shown instead of the account name whenever the note is non-empty.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.SearchCustomerListBean;

/**
 * 搜索到的客户：姓名（有备注时显示备注）和手机号
 */
public class SearchCustomerAdapter extends MyBaseAdapter<SearchCustomerListBean> {
	private LayoutInflater mInflater;

	public SearchCustomerAdapter(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_search_customer, parent, false);
		}
		// A null or empty note falls back to accountname. Views are looked up on every call
		// because no holder is kept.
		SearchCustomerListBean item = (SearchCustomerListBean) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_customer_name))
				.setText(TextUtils.isEmpty(item.note) ? item.accountname : item.note);
		((TextView) convertView.findViewById(R.id.tv_customer_mobile)).setText(item.accountmobile);
		return convertView;
	}
}
