/*
 * Shows a paged list of Teach items in an XListView with pull-to-refresh and pull-to-load-more;
 * tapping a row opens SubChildChargingActivity with that item. getTeach requests pages of 20. A
 * refresh restarts at page 1 and replaces the list, and load-more asks for mPage + 1 and appends.
 * mPage changes only on a successful reply, so after a failed load-more the next attempt asks for
 * the same page again. The load-more footer stays enabled only while pages come back full.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.ChargingAdapter;
import com.brameria.hhylyh.maina_clinic.bean.Teach;
import com.brameria.hhylyh.maina_clinic.response.TeachResponse;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;

/**
 * 充值
 * 
 */
public class ChargingActivity extends BaseActivity implements
		XListView.IXListViewListener {

	private XListView mXListView;

	private ChargingAdapter mAdapter;
	private ArrayList<Teach> mTeachs;
	/**
	 * Last page loaded with success, starting at 1.
	 */
	private int mPage = 1;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_charging);
		dealBack(this);
		showTitle(this, R.string.charging_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
		mTeachs = new ArrayList<Teach>();
		mAdapter = new ChargingAdapter(this, mTeachs);
	}

	@Override
	public void initView() {
		mXListView = (XListView) findViewById(R.id.lv_charging);
	}

	@Override
	public void dealLogicAfterInitView() {
		mXListView.setAdapter(mAdapter);
		mXListView.setXListViewListener(this);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		// Every completion path and the no-network path dismiss this dialog.
		showProgressDialog();

		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is treated as a non-data row, so the first Teach sits at position 1.
				Teach teach = mTeachs.get(position - 1);
				Intent intent = new Intent(ChargingActivity.this,
						SubChildChargingActivity.class);
				intent.putExtra("teach", teach);
				startActivity(intent);
			}
		});
		getTeach(mPage);
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * Checks the device network first. Without a network it clears the dialog and both pull
	 * indicators and shows a toast, without sending a request. Page number and page size go out as
	 * strings, and the third argument is null.
	 */
	private void getTeach(final int page) {
		if (NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			getNetWorkDate(RequestMaker.getInstance().getTeachRequest(
					page + "", 20 + "", null),
					new HttpRequestAsyncTask.OnCompleteListener<TeachResponse>() {

						@Override
						public void onComplete(TeachResponse result,
								String resultString) {
							dismissProgressDialog();
							mXListView.stopRefresh();
							mXListView.stopLoadMore();
							if (result != null) {
								if (result.code == 0) {
									mPage = page;
									// A full page of 20 keeps load-more on. For example, 7 items
									// or a null list turn it off, since a short page is taken as
									// the last one.
									if (result.mTeachs != null
											&& result.mTeachs.size() >= 20) {
										mXListView.setPullLoadEnable(true);
									} else {
										mXListView.setPullLoadEnable(false);
									}
									// Page 1 replaces the list reference with the reply's list,
									// and later pages append to the current list.
									if (page == 1) {
										mTeachs = result.mTeachs;
									} else if (result.mTeachs != null) {
										mTeachs.addAll(result.mTeachs);
									}
									// The adapter is handed the list after each change because
									// page 1 may have swapped the reference.
									mAdapter.setData(mTeachs);
								} else {
									showToast(result.msg);
								}
							} else {
								showToast(R.string.server_error);
							}
						}
					});
		} else {
			dismissProgressDialog();
			mXListView.stopRefresh();
			mXListView.stopLoadMore();
			showToast(R.string.network_is_not_available);
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the reply replace the list instead of appending to it.
		mPage = 1;
		getTeach(mPage);
	}

	@Override
	public void onLoadMore() {
		// The page number advances once the request succeeds.
		getTeach(mPage + 1);

	}

}
