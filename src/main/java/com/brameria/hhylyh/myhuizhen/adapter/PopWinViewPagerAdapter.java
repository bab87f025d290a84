/*
 * Pages through a list of image addresses, loading each into a PhotoView with Glide and reporting
 * a tap on a page by its position to a listener.
 */
package com.brameria.hhylyh.myhuizhen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PopWinViewPagerAdapter extends PagerAdapter {

	private List<String> totalList = new ArrayList<>();

	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Receiver of taps. It must be set before a page is tapped, because the click handler calls it
	 * without a null check.
	 */
	private setOnClickListener setOnClickListener;

	public void setOnClickListener(PopWinViewPagerAdapter.setOnClickListener setOnClickListener) {
		this.setOnClickListener = setOnClickListener;
	}

	public PopWinViewPagerAdapter(Context mContext, List<String> list) {
		// The given list is kept by reference, not copied.
		this.totalList = list;
		this.mContext = mContext;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Each page inflates its own view, adds it to the container and returns it as the page
		// key. isViewFromObject therefore compares by identity, and destroyItem removes that same
		// view.
		View view = inflater.inflate(R.layout.item_popwin_orderdetail, container, false);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.item_popWin_orderDetail_iv);

		photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOnClickListener.setOnClickListener(position);
			}
		});
		String data = totalList.get(position);
		Glide.with(mContext).load(data).into(photoView);


		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object==view;
	}


	public interface setOnClickListener{
		public void setOnClickListener(int position);
	}
}
