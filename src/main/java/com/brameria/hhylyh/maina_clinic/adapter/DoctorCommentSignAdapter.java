/*
 * Shows comment tags as plain strings, one cell per string from the caller's list, which is held
 * by reference and has no replacement method.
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
 * 评价标签：每格一个标签
 */
public class DoctorCommentSignAdapter extends BaseAdapter {

	private List<String> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public DoctorCommentSignAdapter(Context context, List<String> list) {
		this.mContext = context;
		// A null list is swapped for an empty one, so the count is 0.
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
		// The TextView lookup happens only when a cell is first inflated; recycled cells reuse the
		// holder from their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_comment_sign, parent, false);
			holder = new ViewHolder();
			holder.tv_comment_sign = (TextView) convertView.findViewById(R.id.tv_comment_sign);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String bean = mList.get(position);
		// The string goes to the TextView as it is, without the StringUtil helper the other
		// adapters use.
		holder.tv_comment_sign.setText(bean);
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_comment_sign;
	}
}
