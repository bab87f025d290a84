/*
 * Supplies the pages of a ViewPager image carousel from a list of PagerItemBean. With two or more
 * items it reports Integer.MAX_VALUE pages so swiping seems endless, and instantiateItem maps each
 * position back into the list. Each page object is the view itself, which is what isViewFromObject
 * and destroyItem rely on. getCountSize gives the real number of items.
 */
package com.brameria.hhylyh.main.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.cacheimage.NetWorkImageView;
import com.brameria.hhylyh.mainc_community.bean.PagerItemBean;

import java.util.List;

/**
 * 轮播的适配器
 * 
 */
public class TabcVpAdapter extends PagerAdapter {
	private Context mContext;

	private List<PagerItemBean> Pics;

	public List<PagerItemBean> getPics() {
		return Pics;
	}

	public void setPics(List<PagerItemBean> pics) {
		Pics = pics;
	}

	public TabcVpAdapter(Context context) {
		mContext = context;
	}

	/**
	 * 图片列表为空返回0，只有一张图片返回1，否则返回Integer最大值
	 * 
	 * @return
	 */
	@Override
	public int getCount() {
		if (Pics == null || Pics.isEmpty()) {
			return 0;
		} else if (Pics.size() == 1) {
			return 1;
		}
		// Example: with 3 images the pager sees MAX_VALUE pages, and position 7 later resolves to
		// index 7 % 3 = 1, the second image.
		return Integer.MAX_VALUE;
	}

	/**
	 * 返回广告的数量
	 * 
	 * @return
	 */
	public int getCountSize() {
		if (Pics == null) {
			return 0;
		} else if (Pics.size() == 1) {
			return 1;
		}
		// An empty list also ends here and yields 0.
		return Pics.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The key returned by instantiateItem is the page view, so identity is enough.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (Pics != null) {
			NetWorkImageView view = new NetWorkImageView(mContext);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			// 由于我们用Ineteger的最大值来实现无限轮播，所以取图片的时候要对其取余，保证它在正确的图片范围之内

			int p = position % Pics.size();
			// The remainder is always in 0..size-1, so get never goes out of range for a non-empty
			// list.
			PagerItemBean tabcPicBean = Pics.get(p);
			view.loadBitmap(tabcPicBean.picaddr, R.drawable.about);// 图片加载
			container.addView(view);
			return view;
		} else {
			// With no list set, a plain ImageView showing the about drawable is used as the page.
			ImageView iv = new ImageView(mContext);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(R.drawable.about);
			container.addView(iv);
			return iv;
		}

	}
}
