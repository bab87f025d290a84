/*
 * Lists candidate members with a name, department and checkbox, storing each tick on the member's
 * own isSelected. The list passed in is held by reference, so getMedicalTeamMembers returns the
 * same objects with their flags for the caller to read; an optional listener hears each tick with
 * its position.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeamMember;

import java.util.ArrayList;

/**
 * 添加医疗团队成员：每行姓名、科室和勾选框，勾选结果记在成员的isSelected上
 */
public class AddMedicalTeamAdapter extends BaseAdapter {

	/**
	 * Callback gets the row position and the new checked state after isSelected has been updated.
	 */
	public interface onCheckListener {
		void onChekListener(int position, boolean isChecked);
	}

	private ArrayList<MedicalTeamMember> mList;
	private LayoutInflater mInflater;
	private onCheckListener mListener;

	public AddMedicalTeamAdapter(Context context, ArrayList<MedicalTeamMember> list) {
		// A null list becomes an empty one, so getCount and getView never see null.
		this.mList = list == null ? new ArrayList<MedicalTeamMember>() : list;
		this.mInflater = LayoutInflater.from(context);
	}

	public void setOnCheckListener(onCheckListener listener) {
		this.mListener = listener;
	}

	/** 换一份数据并刷新 */
	public void setData(ArrayList<MedicalTeamMember> list) {
		this.mList = list == null ? new ArrayList<MedicalTeamMember>() : list;
		notifyDataSetChanged();
	}

	/** 列表中可以添加的成员（勾选与否记在各自的isSelected上；空表示没有可以添加的成员） */
	public ArrayList<MedicalTeamMember> getMedicalTeamMembers() {
		return mList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_add_medical_team, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_member_name);
		TextView tvDept = (TextView) convertView.findViewById(R.id.tv_member_dept);
		CheckBox cbMember = (CheckBox) convertView.findViewById(R.id.cb_member);
		final MedicalTeamMember member = mList.get(position);
		tvName.setText(member.name);
		tvDept.setText(member.deptname);
		// Rows are recycled, so the checkbox state and its listener are reset from the current
		// member on every bind.
		cbMember.setChecked(member.isSelected);
		// A click listener, not a checked-change listener, is used, so the setChecked call above
		// does not report a change.
		cbMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				member.isSelected = ((CheckBox) v).isChecked();
				if (mListener != null) {
					mListener.onChekListener(position, member.isSelected);
				}
			}
		});
		return convertView;
	}
}
