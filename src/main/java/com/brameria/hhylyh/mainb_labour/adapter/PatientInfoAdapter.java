/*
 * Shows Patient records as rows with a Glide-loaded avatar, the name, an age worked out from the
 * birthday, and the account id. Each row is inflated once and its child views are cached in a
 * ViewHolder kept in the row's tag. getView then overwrites every field for the bound patient, so
 * recycled rows carry nothing stale. setData replaces the list and triggers a redraw.
 */
package com.brameria.hhylyh.mainb_labour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;

public class PatientInfoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<Patient> mPatientInfoList;

	public PatientInfoAdapter(Context context,
			ArrayList<Patient> patientInfoList) {
		super();
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// The constructor stores the list as given; only setData turns null into an empty list, so
		// a list passed here must be non-null for getCount to work.
		mPatientInfoList = patientInfoList;
	}

	public void setData(ArrayList<Patient> patientInfoList) {
		if (patientInfoList == null) {
			mPatientInfoList = new ArrayList<Patient>();
		} else {
			mPatientInfoList = patientInfoList;
		}
		// The stored reference is the caller's list, so the caller's later edits also show after
		// the next redraw.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPatientInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return mPatientInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions and shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_patientinfo, null);
			viewHolder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			viewHolder.tv_kehu_name = (TextView) convertView
					.findViewById(R.id.tv_kehu_name);
			viewHolder.tv_kehu_year = (TextView) convertView
					.findViewById(R.id.tv_kehu_year);
			viewHolder.tv_kehu_zhiwei = (TextView) convertView
					.findViewById(R.id.tv_kehu_zhiwei);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Patient patient = mPatientInfoList.get(position);
		// Glide loads iconpath into the avatar on every bind, replacing whatever a recycled row
		// showed.
		Glide.with(mContext).load(patient.iconpath)
				.into(viewHolder.iv_avatar);
		if (patient.customername != null) {
			viewHolder.tv_kehu_name.setText(patient.customername);
		} else {
			viewHolder.tv_kehu_name.setText("");
		}
		if (patient.customerbirthday != null) {
			// The age text comes from DateUtil, and an empty result is shown as blank rather than
			// left over from a recycled row.
			String years = DateUtil
					.getAgeByBirthday(patient.customerbirthday);
			viewHolder.tv_kehu_year
					.setText(StringUtil.isEmpty(years) ? "" : years);
		} else {
			viewHolder.tv_kehu_year.setText("");
		}
		// The account id is written into the tv_kehu_zhiwei view; null clears it.
		if (patient.accountid != null) {
			viewHolder.tv_kehu_zhiwei.setText(patient.accountid);
		} else {
			viewHolder.tv_kehu_zhiwei.setText("");
		}
		return convertView;
	}

	private class ViewHolder {

		private ImageView iv_avatar;
		private TextView tv_kehu_name;
		private TextView tv_kehu_year;
		private TextView tv_kehu_zhiwei;
	}
}
