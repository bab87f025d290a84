/*
 * Pager adapter for endless carousels: a non-empty list reports Integer.MAX_VALUE pages and a null
 * or empty one reports none. Each page object is a View, which is removed from the container when
 * destroyed.
 */
package com.brameria.hhylyh.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 循环轮播用的ViewPager适配器：有数据时页数为Integer.MAX_VALUE，子类在instantiateItem中
 * 用 position % getList().size() 取数据。
 */
public abstract class MyPagerAdapter<T> extends PagerAdapter {

	protected Context mContext;
	private List<T> list;

	public MyPagerAdapter(Context context) {
		this.mContext = context;
	}

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (list == null || list.isEmpty()) ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds only if the subclass's instantiateItem returns the View it added, because
		// destroyItem casts that same object to View.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
