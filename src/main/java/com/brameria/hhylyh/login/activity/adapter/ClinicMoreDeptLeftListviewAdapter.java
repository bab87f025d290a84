/*
 * Backs the left column with a replaceable list of FirstLevelDeptByClinicBean rows, each drawn in
 * the shared one-text row layout. The caller owns selection: it sets isselect on the beans and
 * refreshes, and getView only reads that flag to pick colors. getList returns the same list
 * instance, so edits made through it show after the next refresh.
 */
package com.brameria.hhylyh.login.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧一级列表（一级科室，或选择地区时的省/市）。选中的一项（isselect）白底蓝字，其余灰底。
 * 条目有 name 时显示 name，地区条目没有 name，显示 areaname。
 */
public class ClinicMoreDeptLeftListviewAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<FirstLevelDeptByClinicBean> list = new ArrayList<FirstLevelDeptByClinicBean>();
	/** 列的类型：0 左列，1 右列（只用于区分调用方的两列） */
	private int type;

	public ClinicMoreDeptLeftListviewAdapter(Context context, int type) {
		this.mInflater = LayoutInflater.from(context);
		this.type = type;
	}

	/**
	 * 换成新的列表并刷新。传入 null 时显示为空。
	 */
	public void setList(List<FirstLevelDeptByClinicBean> list) {
		// Keeps the caller's list instance rather than a copy. Null becomes an empty list, so
		// getCount never dereferences null.
		this.list = list == null ? new ArrayList<FirstLevelDeptByClinicBean>() : list;
		notifyDataSetChanged();
	}

	public List<FirstLevelDeptByClinicBean> getList() {
		return list;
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
			// The holder cached in the tag spares findViewById calls when a row is recycled.
			convertView = mInflater.inflate(R.layout.item_login_text_row, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FirstLevelDeptByClinicBean bean = list.get(position);
		holder.tv_name.setText(TextUtils.isEmpty(bean.name) ? bean.areaname : bean.name);
		// Both branches set both colors, so a recycled row that was selected never keeps its white
		// background.
		if (bean.isselect) {
			convertView.setBackgroundColor(Color.WHITE);
			holder.tv_name.setTextColor(Color.parseColor("#2295FF"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
			holder.tv_name.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_name;
	}
}
