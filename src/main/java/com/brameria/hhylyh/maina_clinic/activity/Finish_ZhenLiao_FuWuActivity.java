/*
 * Lists the handled service bookings for the current staff member and account, 20 per page, and
 * opens a booking's details on tap. A single page field is shared by requestData, onRefresh and
 * onLoadMore. Refresh resets it to 1, and load-more increments it before the request. Only the
 * initial load passes true, so only that load can show the empty view when no bookings come back.
 * Page 1 clears the backing list and later pages are appended, so the adapter keeps the same list
 * object.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.response.YuYueResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.zlfw.adapter.ZhenLiaoOneAdapterTwo;

import java.util.ArrayList;
import java.util.List;

public class Finish_ZhenLiao_FuWuActivity extends BaseActivity implements XListView.IXListViewListener{

	private XListView xlistview;
	private ZhenLiaoOneAdapterTwo zhenliao;
	private List<YuYueBean> lt;
	/**
	 * Read by requestData when it builds each request, so it must be set before that call.
	 */
	private int page=1;
	public boolean isfrish = false;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.finish_zhenliao);
		dealBack(this);
		showTitle(this, "已处理服务");
	}
 
	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		xlistview=(XListView) findViewById(R.id.mXlistView);
		zhenliao=new ZhenLiaoOneAdapterTwo(this);
		lt=new ArrayList<YuYueBean>();
		zhenliao.setItemList(lt);
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(this);
		xlistview.setAdapter(zhenliao);
		setAdapter(zhenliao);
		setListView(xlistview);
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int pos, long id) {
				Bundle bundle=new Bundle();
				YuYueBean bean=(YuYueBean) parent.getAdapter().getItem(pos);
				if(bean!=null){
					// The detail screen receives the preorder id under "bookid", along with the
					// status, the customer id, isKeHu set to true and key set to 2.
					bundle.putSerializable("bookid",bean.preorderid);
					bundle.putString("status", bean.status);
					bundle.putString("customerid", bean.customerid);
					bundle.putBoolean("isKeHu", true);
					bundle.putInt("key", 2);
					Intent intent=new Intent(Finish_ZhenLiao_FuWuActivity.this,YuYuedetailActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
				}
			}
		});
		// This is the only call passing true, so the empty-state branch below only applies to the
		// screen's first load.
		requestData(true);
	}

	// 服务信息接口
	private void requestData(final boolean isfrish) {
		// The first argument is left null and the page size is fixed at 20.
		Request request = RequestMaker.getInstance().getMineApponitRequest(
				null, Utils.getStaffid(),
				SoftApplication.softApplication.getUserInfo().accountid,
				String.valueOf(page), String.valueOf(20));
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<YuYueResponse>() {

			@Override
			public void onComplete(YuYueResponse result, String resultString) {
				dismissProgressDialog();
				// Both pull indicators stop whatever the outcome, including a null result.
				stopOnloadMoreOrOnRefresh();
				if (result != null) {
					if (result.code == 0) {
						// && binds tighter than ||, so this reads (first load and null list) or
						// (first load and empty list); the null test runs first, so size() is
						// never reached on a null list.
						if (isfrish
								&& result.result == null
								|| isfrish
								&& result.result.size() == 0) {
							isShowEmputyView(null);
							xlistview.setPullLoadEnable(false);
							xlistview.setPullRefreshEnable(true);
						} else {
							if (result.result == null) {
								// On later loads a null list is treated as empty, which turns off
								// load-more and, on page 1, clears the shown rows.
								result.result = new ArrayList<YuYueBean>();
							}
							// A short page marks the end: 20 rows keep load-more on, while 5 rows
							// turn it off.
							if (result.result.size() < 20) {
								xlistview.setPullLoadEnable(false);
							} else {
								xlistview.setPullLoadEnable(true);
							}

							// The first page replaces what the adapter showed before; later
							// pages are appended.
							if (page == 1) {
								lt.clear();
							}
							lt.addAll(result.result);
							zhenliao.setItemList(lt);
							zhenliao.notifyDataSetChanged();
						}

					} else {
						showToast(result.msg);
					}
				} else {
					showToast(R.string.server_error);
				}
			}
		});

	}
	
	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}
	@Override
	public void onRefresh() {
		// Keeps pull-to-refresh on, since the empty-state branch leaves it enabled as well.
		xlistview.setPullRefreshEnable(true);
		page = 1;
		requestData(false);
	}

	@Override
	public void onLoadMore() {
		// Incremented before requestData reads it, so the request asks for the next page.
		page++;
		requestData(false);
	}
	
	private void stopOnloadMoreOrOnRefresh() {
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		xlistview.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System
						.currentTimeMillis()));
	}

}
