/*
 * Shows the user's orders as four swipeable tabs, each backed by its own MyIndentFragment.
 * dealLogicAfterInitView builds the tab definitions and creates one fragment per definition with
 * that definition as its arguments. It then wraps each title and fragment in a MyServiceCardsBean
 * and gives the beans to a FragmentPagerAdapter, which the tab strip is then bound to. The
 * definition list, the fragments array and mBeans share one index order, so tab i shows
 * fragments[i].
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.myhuizhen.bean.MyServiceCardsBean;
import com.brameria.hhylyh.myshequ.fragment.MyIndentFragment;
import com.brameria.hhylyh.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * 
 */
public class MyIndentActivity extends BaseActivity {
	private LinearLayout ll_left;
	private TextView tv_right;
	private TextView tv_title;

	private PagerSlidingTabStrip pst_order_list;
	private ViewPager vp_order_list;
	private ArrayList<MyServiceCardsBean> mBeans;
	/**
	 * Filled by setFragmnetsArgs and read by setMyServiceCardsBeanList, so it must exist before
	 * the beans are built.
	 */
	private MyIndentFragment[] fragments;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_myindent);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_left.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		pst_order_list = (PagerSlidingTabStrip) findViewById(R.id.pst_order_list);
		vp_order_list = (ViewPager) findViewById(R.id.vp_order_list);
		pst_order_list.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
		pst_order_list.setTextSize(15);
		pst_order_list.setIndicatorColor(getResources().getColor(R.color.mainblue));
		// Tab padding is converted from 25 dp to pixels, for example 50 px at density 2.0.
		pst_order_list.setTabPaddingLeftRight(dpToPx(MyIndentActivity.this, 25));
		pst_order_list.setTextSizeSelected(16);
		// All three callbacks are empty, so page changes trigger no extra work in this activity.
		pst_order_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		tv_title.setText("我的订单");
		List<String[]> list = new ArrayList<String[]>();
		// Order matters: setFragmnetsArgs fills both the list and the fragments array, and
		// setMyServiceCardsBeanList then indexes the fragments by the same positions.
		setFragmnetsArgs(list);
		setMyServiceCardsBeanList(list);
		vp_order_list.setAdapter(new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager(), mBeans));
		pst_order_list.setViewPager(vp_order_list);
	}

	/**
	 * Serves the prebuilt fragments and their titles straight from the bean list; the page count
	 * is the list size, four here.
	 */
	class MyServiceCardsFragmentPageAdapter extends FragmentPagerAdapter {

		private List<MyServiceCardsBean> mServiceCardsBeans;

		public MyServiceCardsFragmentPageAdapter(FragmentManager fm,
				List<MyServiceCardsBean> serviceCardsBeans) {
			super(fm);
			mServiceCardsBeans = serviceCardsBeans;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mServiceCardsBeans.get(position).getTitle();
		}

		@Override
		public Fragment getItem(int position) {
			return mServiceCardsBeans.get(position).getFragment();
		}

		@Override
		public int getCount() {
			return mServiceCardsBeans.size();
		}
	}

	/**
	 * Pairs each definition's third element, the tab title, with the fragment at the same index,
	 * and passes the index i as the bean's first argument.
	 */
	private void setMyServiceCardsBeanList(List<String[]> list) {
		mBeans = new ArrayList<MyServiceCardsBean>();
		for (int i = 0; i < list.size(); i++) {
			mBeans.add(new MyServiceCardsBean(i, list.get(i)[2], fragments[i]));
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;

		default:
			break;
		}
	}

	protected static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel by adding 0.5 before truncating: density 1.5 and 25 dp give
		// 37.5 + 0.5 = 38.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
	}

	private void setFragmnetsArgs(List<String[]> list) {

		// Each entry is {value, value, title}, and the whole array goes to its fragment under the
		// key "fragment". The 全部 (all) tab carries two empty values.
		list.add(new String[] { "", "", "全部" });
		list.add(new String[] {"1", "1", "待处理" });
		list.add(new String[] {"2", "2", "服务中" });
		list.add(new String[] {"4", "4", "已结束" });

		fragments = new MyIndentFragment[list.size()];
		for (int i = 0; i < list.size(); i++) {
			fragments[i] = new MyIndentFragment();
			Bundle bundle = new Bundle();
			bundle.putCharSequenceArray("fragment", list.get(i));
			fragments[i].setArguments(bundle);
		}
	}
}
