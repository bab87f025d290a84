/*
 * A ListView with a pull-down header and a "more" footer. Touch moves at the top grow the header
 * by the finger's travel divided by OFFSET_RADIO, and letting go past mRefreshThreshold holds it
 * open and calls onRefresh. An upward swipe at the last row, or a tap on the footer, calls
 * onLoadMore. mPullRefreshing and mPullLoading block repeat calls until the owner calls
 * stopRefresh, stopLoadMore or updateBack. The list is its own scroll listener so it can record
 * the row count, then passes both scroll callbacks on to the listener given to
 * setOnScrollListener.
 */
package com.pridatec.oasismedical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 支持下拉刷新和上拉（点击）加载更多的ListView。
 * 下拉头部超过一定高度后松开触发 IXListViewListener.onRefresh，滑到底部（或点击底部）触发 onLoadMore；
 * 调用方加载完后调用 stopRefresh / stopLoadMore 恢复。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新、加载更多的回调 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * Before division: an upward move counts as pull-to-load only when a single move event travels
	 * more than 50 / 1.8, about 27.8 px.
	 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private IXListViewListener mListViewListener;
	private OnScrollListener mScrollListener;

	private LinearLayout mHeaderView;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	/**
	 * Last height applied through setHeaderHeight, never negative; onTouchEvent adds drag to it
	 * and compares it with mRefreshThreshold.
	 */
	private int mHeaderHeight;
	/**
	 * 60 dp in pixels, for example 120 px at density 2; the header must be taller than this on
	 * release to refresh.
	 */
	private int mRefreshThreshold;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private TextView mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;

	/**
	 * -1 marks no gesture in progress; it is reset on any action other than down and move.
	 */
	private float mLastY = -1;
	/**
	 * Total row count from the latest onScroll call, used to tell when the last row is visible.
	 */
	private int mTotalItemCount;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// Calls the super version because the override below only stores the caller's listener;
		// without this, onScroll would never update mTotalItemCount.
		super.setOnScrollListener(this);
		float density = context.getResources().getDisplayMetrics().density;
		mRefreshThreshold = (int) (60 * density);
		int padding = (int) (10 * density);

		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderHint = new TextView(context);
		mHeaderHint.setGravity(Gravity.CENTER);
		mHeaderHint.setText("下拉刷新");
		mHeaderTime = new TextView(context);
		mHeaderTime.setGravity(Gravity.CENTER);
		mHeaderView.addView(mHeaderHint);
		mHeaderView.addView(mHeaderTime);
		mHeaderView.setPadding(0, padding, 0, padding);
		// 列表按内容量出高度为 0 的行，所以把头部放进一层外框：外框里 0 高度才真的收起
		LinearLayout headerFrame = new LinearLayout(context);
		headerFrame.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, so taps on the header row do nothing.
		addHeaderView(headerFrame, null, false);

		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, padding, 0, padding);
		mFooterView.setText("查看更多");
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部在第一次设置adapter前加入，保证它在最后
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
			// Follows whatever setPullLoadEnable chose before the adapter arrived; mEnablePullLoad
			// starts false, so by default the footer starts hidden.
			mFooterView.setVisibility(mEnablePullLoad ? VISIBLE : GONE);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Collapses a half-pulled header so it does not stay open once pulling is turned off.
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
			mFooterView.setVisibility(GONE);
		} else {
			mPullLoading = false;
			mFooterView.setText("查看更多");
			mFooterView.setVisibility(VISIBLE);
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setText("查看更多");
		}
	}

	/**
	 * 数据更新后恢复头部和底部
	 */
	public void updateBack() {
		stopRefresh();
		stopLoadMore();
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time == null ? "" : "最后更新：" + time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Drag can push the sum below zero; clamping keeps the height at 0 or more.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
		requestLayout(); // 收起的头部可能不在列表里，列表自己重新量一次，才看到适配器里新的数据
		mHeaderHeight = lp.height;
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderHint.setText("正在刷新...");
		setHeaderHeight(mRefreshThreshold);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Ignores calls while loading is off or while an earlier load has not been ended by
		// stopLoadMore.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An event that arrives while mLastY is -1 is measured from its own position, so its delta
		// is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header takes the drag only while the first row is at the top and the header is
			// already open or the finger moves down; for example, a 30 px header and an 18 px
			// upward move give 30 - 10 = 20 px.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (mHeaderHeight > 0 || deltaY > 0)) {
				setHeaderHeight((int) (mHeaderHeight + deltaY / OFFSET_RADIO));
				mHeaderHint.setText(mHeaderHeight > mRefreshThreshold ? "松开刷新数据" : "下拉刷新");
			} else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
					&& -deltaY > PULL_LOAD_MORE_DELTA / OFFSET_RADIO) {
				startLoadMore();
			}
			break;
		default:
			mLastY = -1;
			// On release, a header taller than mRefreshThreshold starts the refresh and stays at
			// threshold height; a shorter one collapses to 0.
			if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing) {
				if (mHeaderHeight > mRefreshThreshold) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// Every event is passed on so the list still scrolls and handles clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
