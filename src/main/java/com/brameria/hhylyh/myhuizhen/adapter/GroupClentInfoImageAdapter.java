/*
 * Adapter that shows one ImageMaterialBean per cell and loads its imgUrl with Glide; the item
 * list, inflater and mContext come from ArrayListAdapter.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.mainc_community.image.ArrayListAdapter;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;
import com.bumptech.glide.Glide;

/**
 * 会诊订单中客户的影像资料，每格一张
 */
public class GroupClentInfoImageAdapter extends ArrayListAdapter<OrderDetailAllBean.ImageMaterialBean> {

	public GroupClentInfoImageAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only fresh cells are inflated; reused cells keep their ImageView.
			convertView = inflater.inflate(R.layout.item_orderdetail_image, parent, false);
		}
		OrderDetailAllBean.ImageMaterialBean bean = (OrderDetailAllBean.ImageMaterialBean) getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_order_image);
		// Calling into on a reused ImageView replaces the request Glide held for it, so a recycled
		// cell stops showing its old image.
		Glide.with(mContext).load(bean.getImgUrl()).into(image);
		return convertView;
	}
}
