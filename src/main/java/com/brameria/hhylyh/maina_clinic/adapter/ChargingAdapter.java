/*
 * Shows fee explanations, one Teach per row with its catalog and content, through a ViewHolder
 * cached in each row's tag; setData replaces the list and redraws.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.Teach;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 收费说明列表：标题与内容
 */
public class ChargingAdapter extends BaseAdapter {

	private List<Teach> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public ChargingAdapter(Context context, List<Teach> list) {
		this.mContext = context;
		// A null list becomes empty, so an absent reply just shows no rows.
		this.mList = list == null ? new ArrayList<Teach>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据并刷新列表 */
	public void setData(List<Teach> list) {
		this.mList = list == null ? new ArrayList<Teach>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the raw Teach and getItemId the position, so ids change when the list is
		// replaced.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and given a holder; recycled rows reuse the holder from their
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_charging, parent, false);
			holder = new ViewHolder();
			holder.tv_charging_catalog = (TextView) convertView.findViewById(R.id.tv_charging_catalog);
			holder.tv_charging_content = (TextView) convertView.findViewById(R.id.tv_charging_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Teach bean = mList.get(position);
		// Every bind rewrites both texts, so a recycled row never keeps the previous item's
		// content.
		holder.tv_charging_catalog.setText(StringUtil.transferNullToBlank(bean.catalog));
		holder.tv_charging_content.setText(StringUtil.transferNullToBlank(bean.content));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_charging_catalog;
		TextView tv_charging_content;
	}
}
