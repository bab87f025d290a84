/*
 * Shows one health knowledge category per row by putting the item's name into the row's text view,
 * reusing a recycled row when one is given.
 */
package com.brameria.hhylyh.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.adapter.MyBaseAdapter;
import com.brameria.hhylyh.im.bean.HealthKnowledgeBean;

/**
 * 健康知识分类列表，一行一个分类名
 */
public class HealthKnowlegeAdapter extends MyBaseAdapter<HealthKnowledgeBean> {
	private LayoutInflater mInflater;

	public HealthKnowlegeAdapter(Context context) {
		super(context);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_health_knowledge, parent, false);
		}
		// No holder is kept, so the text view is looked up again on every call, for new and
		// recycled rows alike.
		HealthKnowledgeBean item = (HealthKnowledgeBean) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_health_name)).setText(item.name);
		return convertView;
	}
}
