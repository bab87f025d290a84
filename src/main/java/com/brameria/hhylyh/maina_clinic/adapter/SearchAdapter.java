/*
 * Shows Baidu map PoiInfo results as two-line rows of name and address, taken from the list given
 * at construction.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.brameria.hhylyh.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private TextView online_user_list_item_textview, online_user_list_address_textview;
	private List<PoiInfo> arrayListKey;

	public SearchAdapter(Context context, List<PoiInfo> listKey) {
		mInflater = LayoutInflater.from(context);
		// Keeps the caller's list itself, so changes made to it appear after notifyDataSetChanged.
		arrayListKey = listKey;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent with attach set to false gives the row the parent's
			// layout params without adding it to the parent.
			convertView = mInflater.inflate(R.layout.autotext_inputs, parent, false);

		}
		// No holder is kept, so both TextViews are looked up again on every call.
		online_user_list_item_textview = (TextView) convertView.findViewById(R.id.online_user_list_item_textview);
		online_user_list_address_textview = (TextView) convertView
				.findViewById(R.id.online_user_list_address_textview);

		online_user_list_item_textview.setText(arrayListKey.get(position).name);
		online_user_list_address_textview.setText(arrayListKey.get(position).address);

		return convertView;

	}

	public int getCount() {
		return arrayListKey.size();
	}

	public Object getItem(int position) {
		return arrayListKey.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
