/*
 * Fills the province, city and district list in the service-address popup, one area name per row.
 * It builds on ArrayListAdapter, using its inflater and getItem.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.NurseCityBean;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;

/**
 * 服务地址选择弹窗中的省/市/区列表，每行一个地区名
 */
public class NurseCityListAdapter extends ArrayListAdapter<NurseCityBean> {

	public NurseCityListAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused without a holder, so the TextView is looked up on every bind.
			convertView = inflater.inflate(R.layout.item_popwin_county, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.item_popwin_county);
		NurseCityBean bean = (NurseCityBean) getItem(position);
		// A null item shows as empty text rather than throwing.
		textView.setText(bean == null ? "" : bean.areaname);
		return convertView;
	}
}
