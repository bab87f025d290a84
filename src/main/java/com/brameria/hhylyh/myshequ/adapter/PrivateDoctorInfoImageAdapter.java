/*
 * Shows image addresses held as plain strings by the ArrayListAdapter base, one per cell. Each is
 * loaded with Glide using the base's mContext into the recycled cell's ImageView.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.bumptech.glide.Glide;

/**
 * 私人医生订单中患者上传的图片（地址列表），每格一张
 */
public class PrivateDoctorInfoImageAdapter extends ArrayListAdapter<String> {

	public PrivateDoctorInfoImageAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_orderdetail_image, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_order_image);
		Glide.with(mContext).load((String) getItem(position)).into(image);
		return convertView;
	}
}
