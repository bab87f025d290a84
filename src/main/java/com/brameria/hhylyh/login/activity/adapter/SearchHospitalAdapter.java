/*
 * Shows hospital search results, one HospitalGroupChildBean name per row, in the shared one-text
 * row layout. Unlike the other list adapters here, setItemList does not notify, so the rows on
 * screen change only after the caller refreshes, while getCount already reports the new size.
 */
package com.brameria.hhylyh.login.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院搜索结果列表，每行显示医院名称。
 */
public class SearchHospitalAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<HospitalGroupChildBean> itemList = new ArrayList<HospitalGroupChildBean>();

	public SearchHospitalAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * 只换列表引用，调用方随后重新 setAdapter 或 notifyDataSetChanged。
	 */
	public void setItemList(List<HospitalGroupChildBean> itemList) {
		// Null becomes an empty list, so passing null clears the results to zero rows instead of
		// crashing in getCount.
		this.itemList = itemList == null ? new ArrayList<HospitalGroupChildBean>() : itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_login_text_row, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows reuse the cached TextView, and the name is reset on every bind.
		holder.tv_name.setText(itemList.get(position).name);
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_name;
	}
}
