/*
 * Fills a grid with order images. Each cell has one ImageView, and Glide loads the bean's small
 * image URL into it, or the full image URL when no small one is given, with a placeholder shown
 * while it loads.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ImgListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 订单详情中用户上传的图片九宫格，显示缩略图（没有缩略图时用原图）
 */
public class OrderDetailGridViewAdpater extends BaseAdapter {

	private List<ImgListBean> imageList;
	private Context mContext;
	private LayoutInflater mInflater;

	public OrderDetailGridViewAdpater(List<ImgListBean> imageList, Context context) {
		this.imageList = imageList;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return imageList == null ? 0 : imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new cell, and recycled cells are reused as they are.
		// No holder is kept, so the ImageView is looked up again on every call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_orderdetail_grid, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_orderdetail_grid);
		ImgListBean bean = imageList.get(position);
		// A null or empty smallImgUrl falls back to imgurl. For example, smallImgUrl "" with
		// imgurl "a.jpg" loads "a.jpg".
		String url = bean.smallImgUrl != null && bean.smallImgUrl.length() > 0 ? bean.smallImgUrl : bean.imgurl;
		Glide.with(mContext).load(url).placeholder(R.drawable.order_image_placeholder).into(imageView);
		return convertView;
	}
}
