/*
 * Grid adapter that shows one image per cell from a list of image addresses, loaded with Glide
 * over a placeholder; the list is replaced through setQalist.
 */
package com.brameria.hhylyh.mainc_community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题配图九宫格：每格一张图片
 */
public class ImagePublishAdapter2 extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Never null, since the setter turns null into an empty list.
	 */
	private List<String> qalist = new ArrayList<String>();

	public ImagePublishAdapter2(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/** 换一组图片地址，调用者负责notifyDataSetChanged */
	public void setQalist(List<String> qalist) {
		// The given list is kept by reference, not copied.
		this.qalist = qalist == null ? new ArrayList<String>() : qalist;
	}

	@Override
	public int getCount() {
		return qalist.size();
	}

	@Override
	public Object getItem(int position) {
		return qalist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its inflated layout and only gets a new image.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_publish_image, parent, false);
		}
		ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_publish_image);
		// Glide drops any earlier load into the same recycled ImageView, so a cell does not show a
		// stale image.
		Glide.with(mContext).load(qalist.get(position)).placeholder(R.drawable.order_image_placeholder).into(ivImage);
		return convertView;
	}
}
