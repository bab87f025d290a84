/*
 * Lists medical team members, one row per member showing name, position and expertise. Each value
 * goes through StringUtil.transferNullToBlank before display. The adapter holds the caller's list,
 * not a copy, and setData swaps in another list and redraws.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 诊所的医护团队：姓名、职称、擅长
 */
public class ClinicManageAdapter extends BaseAdapter {

	private List<MedicalTeam> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public ClinicManageAdapter(Context context, List<MedicalTeam> list) {
		this.mContext = context;
		// A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
		this.mList = list == null ? new ArrayList<MedicalTeam>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一份数据并刷新列表 */
	public void setData(List<MedicalTeam> list) {
		// The passed list is kept by reference; a later null likewise becomes an empty list before
		// the redraw.
		this.mList = list == null ? new ArrayList<MedicalTeam>() : list;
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
		// Ids are plain positions, so the same member gets another id once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row looks up its three TextViews. The holder is stored as the
		// row's tag so a recycled row, reaching the else branch, reuses those lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_clinic_manage, parent, false);
			holder = new ViewHolder();
			holder.tv_team_name = (TextView) convertView.findViewById(R.id.tv_team_name);
			holder.tv_team_position = (TextView) convertView.findViewById(R.id.tv_team_position);
			holder.tv_team_expertise = (TextView) convertView.findViewById(R.id.tv_team_expertise);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MedicalTeam bean = mList.get(position);
		holder.tv_team_name.setText(StringUtil.transferNullToBlank(bean.name));
		holder.tv_team_position.setText(StringUtil.transferNullToBlank(bean.position));
		holder.tv_team_expertise.setText(StringUtil.transferNullToBlank(bean.expertise));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_team_name;
		TextView tv_team_position;
		TextView tv_team_expertise;
	}
}
