/*
 * Lists diagnosis entries, one row per entry with its name and its encoding, each routed through
 * StringUtil.transferNullToBlank. The caller's list is held by reference, and setData replaces it
 * and triggers a redraw.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisIndex;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊断条目：名称与编码
 */
public class DiagnosisIndexAdapter extends BaseAdapter {

	private List<DiagnosisIndex> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public DiagnosisIndexAdapter(Context context, List<DiagnosisIndex> list) {
		this.mContext = context;
		// A null list becomes an empty one, so count and lookups stay valid.
		this.mList = list == null ? new ArrayList<DiagnosisIndex>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据并刷新列表 */
	public void setData(List<DiagnosisIndex> list) {
		// Swaps the backing list, with null becoming empty, and notifies so visible rows are
		// rebound to the new entries.
		this.mList = list == null ? new ArrayList<DiagnosisIndex>() : list;
		notifyDataSetChanged();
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
		// New rows get a holder saved as their tag. Reused rows skip findViewById and read the
		// holder back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_diagnosis_index, parent, false);
			holder = new ViewHolder();
			holder.tv_index_name = (TextView) convertView.findViewById(R.id.tv_index_name);
			holder.tv_index_encoding = (TextView) convertView.findViewById(R.id.tv_index_encoding);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DiagnosisIndex bean = mList.get(position);
		holder.tv_index_name.setText(StringUtil.transferNullToBlank(bean.name));
		// The encoding shows in its own TextView beside the name, not joined to it.
		holder.tv_index_encoding.setText(StringUtil.transferNullToBlank(bean.encoding));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_index_name;
		TextView tv_index_encoding;
	}
}
