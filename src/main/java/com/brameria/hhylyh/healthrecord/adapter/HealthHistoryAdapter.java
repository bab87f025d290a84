/*
 * Shows a list of strings, one item per cell, each in the text view of item_health_history; a null
 * list is treated as empty.
 */
package com.brameria.hhylyh.healthrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.brameria.hhylyh.R;

/**
 * 病史（既往史、过敏史、家族史）：每格一项
 */
public class HealthHistoryAdapter extends BaseAdapter {

	private List<String> mList;
	private LayoutInflater mInflater;

	public HealthHistoryAdapter(List<String> list, Context context) {
		// Replacing null with an empty list lets getCount return 0 instead of throwing; a non-null
		// list is kept by reference.
		this.mList = list == null ? new ArrayList<String>() : list;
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
		// Recycles convertView when one is given; the text is always reset so a reused cell never
		// keeps the previous item's text.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_health_history, parent, false);
		}
		TextView tvItem = (TextView) convertView.findViewById(R.id.tv_health_history);
		tvItem.setText(mList.get(position));
		return convertView;
	}
}
