/*
 * Lists service time strings, one per row, shown exactly as given. A null list becomes an empty
 * one, so getCount returns 0. Recycled rows keep their TextView in a holder stored as the tag.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务时间选择：每行一个时间
 */
public class ServicetimeListAdapter extends BaseAdapter {

	private List<String> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public ServicetimeListAdapter(Context context, List<String> list) {
		this.mContext = context;
		// This is the caller's own list object, so times the caller adds show after
		// notifyDataSetChanged.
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
		ViewHolder holder;
		if (convertView == null) {
			// Only a null convertView inflates a new row, and otherwise the holder from the tag is
			// reused.
			convertView = mInflater.inflate(R.layout.item_service_time, parent, false);
			holder = new ViewHolder();
			holder.tv_service_time = (TextView) convertView.findViewById(R.id.tv_service_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String bean = mList.get(position);
		// The string is shown as it is, and a null entry shows as empty text.
		holder.tv_service_time.setText(bean);
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_service_time;
	}
}
