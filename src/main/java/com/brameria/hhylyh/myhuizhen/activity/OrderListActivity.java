/*
 * Builds a three-tab order list (all, ongoing, finished) as a ViewPager driven by a
 * PagerSlidingTabStrip. dealLogicAfterInitView must run after initView. It has setFragmnetsArgs
 * fill the tab parameter list and create one OrderListFrgment per entry. setMyServiceCardsBeanList
 * then pairs each fragment with its title, and the adapter serves both from that list in order.
 * Each fragment receives its whole string triple under the "fragment" argument key.
 */
package com.brameria.hhylyh.myhuizhen.activity;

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
import com.brameria.hhylyh.myhuizhen.fragment.OrderListFrgment;
import com.brameria.hhylyh.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件名称: OrderListActivity.java
 * @包路径: com.brameria.hhylyh.myhuizhen.activity
 * @描述: 订单列表：1.全部 2.进行中 3.已完成
 * 
 */

public class OrderListActivity extends BaseActivity {

	/**
	 * 顶部左边
	 */
	private LinearLayout ll_left;
	/**
	 * 顶部右边
	 */
	private TextView tv_right;
	/**
	 * 标题栏显示
	 */
	private PagerSlidingTabStrip pst_order_list;
	/**
	 * 保存卡片数据的集合
	 */
	private ArrayList<MyServiceCardsBean> mBeans;
	/**
	 * 显示viewpager
	 */
	private ViewPager vp_order_list;
	/**
	 * 保存fragment的数组
	 */
	private OrderListFrgment[] fragments;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_order_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "专家会诊");
	}

	@Override
	public void initView() {
		// 获取顶部左边
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		// 点击事件
		ll_left.setOnClickListener(this);
		tv_right = (TextView) findViewById(R.id.tv_right);
		pst_order_list = (PagerSlidingTabStrip) findViewById(R.id.pst_order_list);
		vp_order_list = (ViewPager) findViewById(R.id.vp_order_list);
		// 文字颜色选择器
		pst_order_list.setTextColorResourceSelector(R.drawable.selector_my_cards_white_blue);
		// 字体大小
		pst_order_list.setTextSize(15);
		// 指示器颜色
		pst_order_list.setIndicatorColor(getResources().getColor(R.color.mainblue));
		// 页文字左右边距;
		pst_order_list.setTabPaddingLeftRight(dpToPx(this, 40));
		// 被选中的页文字设置
		pst_order_list.setTextSizeSelected(16);
		// 页面切换监听
		pst_order_list.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixes) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// 保存fragment中传入的参数的list集合
		ArrayList<String[]> list = new ArrayList<String[]>();
		// 设置fragment传递的参数
		setFragmnetsArgs(list);
		// 设置卡片数据集合
		setMyServiceCardsBeanList(list);
		// 适配器
		vp_order_list.setAdapter(new MyServiceCardsFragmentPageAdapter(getSupportFragmentManager(), mBeans));
		// 绑定ViewPager
		pst_order_list.setViewPager(vp_order_list);

	}

	/**
	 * 设置CardItem的集合，将Bean类收装入集合
	 */
	private void setMyServiceCardsBeanList(List<String[]> list) {

		this.mBeans = new ArrayList<MyServiceCardsBean>();

		for (int i = 0; i < list.size(); i++) {
			// Index 2 of each triple is the tab title; list positions and the fragments array line
			// up because both come from the same list.
			mBeans.add(new MyServiceCardsBean(i, list.get(i)[2], fragments[i]));

		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			finish();
			break;
		}
	}

	/**
	 * Adapter backed by the bean list; page count, titles and fragments all come from that list in
	 * the same order.
	 */
	class MyServiceCardsFragmentPageAdapter extends FragmentPagerAdapter {

		private List<MyServiceCardsBean> mServiceCardsBeans;

		@Override
		public CharSequence getPageTitle(int position) {// 列出集合中，指定位置(position)的卡片Bean类并加标题

			return this.mServiceCardsBeans.get(position).getTitle();
		}

		public MyServiceCardsFragmentPageAdapter(FragmentManager fm, List<MyServiceCardsBean> serviceCardsBeans) {
			super(fm);
			this.mServiceCardsBeans = serviceCardsBeans;
		}

		@Override
		public Fragment getItem(int position) {

			return this.mServiceCardsBeans.get(position).getFragment();
		}

		@Override
		public int getCount() {
			return this.mServiceCardsBeans.size();
		}

	}

	/**
	 * 将dp转换成像素
	 */
	protected static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel by adding 0.5 before truncating; for example, 40 dp at
		// density 2.75 gives 110.5, which becomes 110.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设置参数
	 */

	private void setFragmnetsArgs(List<String[]> list) {

		// Each triple is a key, a numeric string and the tab title, and the order here is the tab
		// order.
		list.add(new String[] { "ALL", "0", "全部" });
		list.add(new String[] { "ONGOING", "1", "进行中" });
		list.add(new String[] { "FINISH", "2", "已完成" });

		/*
		 * 创建fragments
		 */
		fragments = new OrderListFrgment[list.size()];
		for (int i = 0; i < list.size(); i++) {
			fragments[i] = new OrderListFrgment();
			// 添加
			Bundle args1 = new Bundle();
			// Each fragment receives its whole triple, so adding a tab only needs one more entry
			// in the list above.
			args1.putCharSequenceArray("fragment", list.get(i));
			fragments[i].setArguments(args1);
		}
	}
}
