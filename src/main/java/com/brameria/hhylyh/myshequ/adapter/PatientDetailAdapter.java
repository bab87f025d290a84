/*
 * Shows one image per grid cell from a list of ImgListBean, loading each imgurl with Glide into
 * the cell's ImageView.
 */
package com.brameria.hhylyh.myshequ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.myshequ.bean.ImgListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 患者详情中的图片，每格一张
 */
public class PatientDetailAdapter extends BaseAdapter {
	private final List<ImgListBean> list;
	private final Context context;

	public PatientDetailAdapter(List<ImgListBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return list == null ? 0 : list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_orderdetail_image, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_order_image);
		// Glide replaces any load still pending on a recycled ImageView, so fast scrolling does
		// not leave an older picture in the cell.
		Glide.with(context).load(list.get(position).imgurl).into(image);
		return convertView;
	}
}
