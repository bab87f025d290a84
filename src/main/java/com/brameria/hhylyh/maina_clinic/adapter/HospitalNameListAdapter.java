/*
 * Lists the hospitals a doctor works at, one row per hospital name shown through
 * StringUtil.transferNullToBlank. The caller's list is kept as is, with no method to replace it.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.DoctorWorkHospitalBean;
import com.brameria.hhylyh.util.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 出诊医院选择：每行一个医院名称
 */
public class HospitalNameListAdapter extends BaseAdapter {

	private List<DoctorWorkHospitalBean> mList;
	private Context mContext;
	private LayoutInflater mInflater;

	public HospitalNameListAdapter(Context context, List<DoctorWorkHospitalBean> list) {
		this.mContext = context;
		// Treats a null list as empty so the list shows nothing instead of crashing.
		this.mList = list == null ? new ArrayList<DoctorWorkHospitalBean>() : list;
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
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created with the row and stored as its tag, so recycled rows skip the
		// lookup.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hospital_name, parent, false);
			holder = new ViewHolder();
			holder.tv_hospital_name = (TextView) convertView.findViewById(R.id.tv_hospital_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DoctorWorkHospitalBean bean = mList.get(position);
		holder.tv_hospital_name.setText(StringUtil.transferNullToBlank(bean.name));
		return convertView;
	}

	private static class ViewHolder {
		TextView tv_hospital_name;
	}
}
