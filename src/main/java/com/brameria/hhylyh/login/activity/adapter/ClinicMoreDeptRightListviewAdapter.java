/*
 * Shows SecondLevelDeptByClinicBean names in a plain list using the shared text row layout,
 * keeping a view holder in each row's tag for reuse. setList swaps in the caller's list and
 * refreshes, and positions double as item ids.
 */
package com.brameria.hhylyh.login.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.login.bean.SecondLevelDeptByClinicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧二级科室列表，每行显示科室名称。
 */
public class ClinicMoreDeptRightListviewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<SecondLevelDeptByClinicBean> list = new ArrayList<SecondLevelDeptByClinicBean>();
	/** 列的类型：0 左列，1 右列（只用于区分调用方的两列） */
	private int type;

	public ClinicMoreDeptRightListviewAdapter(Context context, int type) {
		this.mInflater = LayoutInflater.from(context);
		this.type = type;
	}

	/**
	 * 换成新的列表并刷新。一级科室下没有二级科室（null）时显示为空。
	 */
	public void setList(List<SecondLevelDeptByClinicBean> list) {
		// Stores the given instance, so the right column is cleared by passing null, which yields
		// an empty list and zero rows.
		this.list = list == null ? new ArrayList<SecondLevelDeptByClinicBean>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
		// A null name shows as empty text. These rows carry no selection styling, unlike the left
		// column.
		holder.tv_name.setText(list.get(position).name);
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_name;
	}
}
