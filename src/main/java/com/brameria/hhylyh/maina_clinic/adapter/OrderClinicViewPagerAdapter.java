/*
 * Pages through a list of views the caller has already built. Each page is attached to the
 * container when the pager asks for it, the view itself serves as the page key, and the view is
 * detached when the pager drops that page.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 预约诊室的日历分页：每页是调用者建好的一个视图
 */
public class OrderClinicViewPagerAdapter extends PagerAdapter {

	private List<View> mViews;
	private Context mContext;

	public OrderClinicViewPagerAdapter(List<View> views, Context context) {
		this.mViews = views;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so instantiateItem is never asked for a page.
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
