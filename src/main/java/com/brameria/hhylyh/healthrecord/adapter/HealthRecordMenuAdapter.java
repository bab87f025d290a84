/*
 * Fills a grid of health-record menu cells from HealthRecordMenuBean items, setting each cell's
 * name and loading its icon address through Glide. The default menu drawable shows as a
 * placeholder until the icon loads. A null list is treated as empty.
 */
package com.brameria.hhylyh.healthrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordMenuBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 健康档案菜单九宫格：每格图标与名称
 */
public class HealthRecordMenuAdapter extends BaseAdapter {

	/**
	 * Kept for Glide.with, which needs a context to start each icon load.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<HealthRecordMenuBean> mList;

	public HealthRecordMenuAdapter(Context context, ArrayList<HealthRecordMenuBean> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		// A null list becomes empty, so getCount returns 0.
		this.mList = list == null ? new ArrayList<HealthRecordMenuBean>() : list;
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_health_record_menu, parent, false);
		}
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_health_menu_icon);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_health_menu_name);
		HealthRecordMenuBean bean = mList.get(position);
		tvName.setText(bean.getMenuname());
		// Each bind starts a Glide load into this ImageView; Glide replaces any earlier request on
		// the same view, so a recycled cell ends with the icon of its current item.
		Glide.with(mContext).load(bean.getMenuicon()).placeholder(R.drawable.homepage_menu_default).into(ivIcon);
		return convertView;
	}
}
