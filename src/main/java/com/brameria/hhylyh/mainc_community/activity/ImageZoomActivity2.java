/*
 * Shows the intent's image addresses in a ViewPager, one Glide-loaded ImageView per page, starting
 * at the given index when it is in range. The label tv_image_index is set once after setup and
 * again by onPageSelected, and a tap on any image finishes the activity.
 */
package com.brameria.hhylyh.mainc_community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看"image_list"中的图片，从"current_img_position"开始，点图片关闭
 */
public class ImageZoomActivity2 extends Activity {

	private ArrayList<String> imageList;
	private TextView tv_image_index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_zoom);
		imageList = getIntent().getStringArrayListExtra("image_list");
		// A missing extra becomes an empty list, so the pager has no pages and the label is blank.
		if (imageList == null) {
			imageList = new ArrayList<String>();
		}
		// Defaults to the first image when the extra is absent.
		int current = getIntent().getIntExtra("current_img_position", 0);
		tv_image_index = (TextView) findViewById(R.id.tv_image_index);
		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_zoom);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is its ImageView itself, so identity is the whole check.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A new ImageView is built for each page instantiated; pages are not recycled.
				ImageView imageView = new ImageView(ImageZoomActivity2.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				Glide.with(ImageZoomActivity2.this).load(imageList.get(position)).into(imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// The view must be in the container before it is returned, since ViewPager only
				// keeps the returned object.
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same ImageView that instantiateItem added for this page.
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// An index outside the list is ignored and the pager stays on item 0.
		if (current >= 0 && current < imageList.size()) {
			viewPager.setCurrentItem(current);
		}
		// Called directly so the label is right for the starting page whether or not
		// onPageSelected fired.
		showIndex(viewPager.getCurrentItem());
	}

	/** 形如“2/5” */
	static String indexText(int position, int count) {
		// Example: position 1 of 5 gives "2/5"; with no images it gives an empty string instead of
		// "1/0".
		return count == 0 ? "" : (position + 1) + "/" + count;
	}

	private void showIndex(int position) {
		// Reads the list size each time, so the count follows imageList.
		tv_image_index.setText(indexText(position, imageList.size()));
	}
}
