/*
 * Feeds the top banner pager of the clinic booking page. Each page is a new ImageView that Glide
 * fills from a PicBean's image_path; it is added to the pager when created and removed when
 * destroyed.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.PicBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 预约诊室页顶部轮播图：每页一张图片
 */
public class OrderClinicTopPagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<PicBean> mList;

	public OrderClinicTopPagerAdapter(Context context, List<PicBean> list) {
		this.mContext = context;
		// The list may be null, which getCount treats as zero pages.
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The placeholder drawable shows until Glide finishes loading the image.
		Glide.with(mContext).load(mList.get(position).image_path).placeholder(R.drawable.adv_background).into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the ImageView added in instantiateItem, so it can be removed directly.
		container.removeView((View) object);
	}
}
