/*
 * Pages through a list of images in a ViewPager, one PhotoView per page, and loads each imgurl
 * with Glide. instantiateItem inflates a page, adds it to the container and returns the view
 * itself as the page key. For that reason isViewFromObject compares by identity, and destroyItem
 * casts the key back to a View to remove it. A tap on an image reports the page position to the
 * listener set through setSetOnClickListener.
 */
package com.brameria.hhylyh.maina_clinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.maina_clinic.bean.ImgListBean;
import com.brameria.hhylyh.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PopWinViewPagerAdapter extends PagerAdapter {

	private List<ImgListBean> totalList = new ArrayList<>();
	private LayoutInflater inflater = null;
	private Context mContext;
	private setOnClickListener setOnClickListener;

	/**
	 * list must not be null; it is stored by reference.
	 */
	public PopWinViewPagerAdapter(Context context, List<ImgListBean> list) {
		this.totalList = list;
		this.mContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSetOnClickListener(PopWinViewPagerAdapter.setOnClickListener setOnClickListener) {
		this.setOnClickListener = setOnClickListener;
	}

	@Override
	public int getCount() {
		return totalList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = inflater.inflate(R.layout.item_popwin_orderdetail, container, false);
		PhotoView imageView = (PhotoView) view.findViewById(R.id.item_popWin_orderDetail_iv);

		// The listener field is read at click time. It must be set before the user taps, but it
		// may be set after the pages are created.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOnClickListener.setOnClickListener(position);
			}
		});
		String imgurl = totalList.get(position).imgurl;
		Glide.with(mContext).load(imgurl).into(imageView);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object == view;
	}

	public interface setOnClickListener {
		void setOnClickListener(int position);
	}


}
