/*
 * Presents groups of hospitals as an expandable list: each HospitalGroupBean is a header row and
 * its clinics supply the child rows, all drawn with the shared one-text row layout. The group list
 * is fixed at construction, since there is no setter. The constructor posts an expand-all task to
 * the given ExpandableListView, so the adapter must be set on that view before the posted task
 * runs. Group and child ids are positions, and hasStableIds is false.
 */
package com.brameria.hhylyh.login.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.login.bean.HospitalGroupBean;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分组显示医院：组行是分组名称，子行是组内的医院（clinics）。设置给列表时全部组都展开。
 */
public class HospitalGroupsExpendListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater;
	private List<HospitalGroupBean> groupList;

	public HospitalGroupsExpendListAdapter(Context context, List<HospitalGroupBean> groupList,
			final ExpandableListView expandableListView) {
		this.mInflater = LayoutInflater.from(context);
		this.groupList = groupList == null ? new ArrayList<HospitalGroupBean>() : groupList;
		// 列表在 setAdapter 之后才知道组数，延后展开全部组
		expandableListView.post(new Runnable() {
			@Override
			public void run() {
				// Reads getGroupCount on each pass, so the loop sees the list as it is when the
				// task runs, and an empty list expands nothing.
				for (int i = 0; i < getGroupCount(); i++) {
					expandableListView.expandGroup(i);
				}
			}
		});
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<HospitalGroupChildBean> clinics = groupList.get(groupPosition).clinics;
		// A group whose clinics is null reports zero children instead of failing.
		return clinics == null ? 0 : clinics.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groupList.get(groupPosition).clinics.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids restart at 0 in every group, so a child id is unique only together with its group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_login_text_row, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(groupList.get(groupPosition).name);
		// The color is set on every bind because header and child rows inflate the same layout.
		tv_name.setTextColor(Color.parseColor("#999999"));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_login_text_row, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(((HospitalGroupChildBean) getChild(groupPosition, childPosition)).name);
		tv_name.setTextColor(Color.parseColor("#333333"));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 子行要能点击，选择医院
		return true;
	}
}
