/*
 * Lists the care records for one patient, 20 per page, with pull-to-refresh and load-more. The
 * patient account id comes from the intent, and the nurse id comes from the logged-in user; both
 * go with every page request. getCustomerDitdetail is the single loader: refresh asks for page 1
 * and load-more asks for mPage + 1. Its callback commits the page, decides whether more pages can
 * load, and replaces or extends the adapter's list.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.NurseRecordAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CustomerDitDetail;
import com.brameria.hhylyh.maina_clinic.response.CustomerDitDetailResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;

import java.util.List;

/**
 * 护理记录页面
 */
public class NurseRecordActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView mXListView;
	private NurseRecordAdapter mAdapter;
	private List<CustomerDitDetail> beans;
	/**
	 * Page last received successfully; only the request callback changes it.
	 */
	private int mPage = 1;
	private String patientAccountId;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.nurse_record);
		dealBack(this);
		showTitle(this, "护理信息");
		
	}

	@Override
	public void dealLogicBeforeInitView() {
		
		patientAccountId = getIntent().getStringExtra("nurse_accountid");
	}

	@Override
	public void initView() {
		
		mXListView = (XListView) findViewById(R.id.xListView);
	}

	@Override
	public void dealLogicAfterInitView() {
		
		mAdapter = new NurseRecordAdapter(this);
		mXListView.setAdapter(mAdapter);
		mXListView.setXListViewListener(this);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		getCustomerDitdetail(mPage);
	}

	@Override
	public void onClickEvent(View v) {
		
	}

	private void stopOnloadMoreOrOnRefresh() {
		mXListView.stopLoadMore();
		mXListView.stopRefresh();
		mXListView.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));

	}

	@Override
	public void onRefresh() {
		mPage = 1;
		getCustomerDitdetail(mPage);
	}

	@Override
	public void onLoadMore() {
		getCustomerDitdetail(mPage + 1);
	}

	/**
	 * 获取患者护理详细
	 * 
	 * @param page
	 *            页码
	 */
	private void getCustomerDitdetail(int page) {
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			// Without a network the request is skipped, but the indicators are still stopped so
			// the list does not stay in its refreshing or loading state.
			stopOnloadMoreOrOnRefresh();
		} else {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getCustomerDitdetailRequest(
					"" + page, "20", patientAccountId,
					SoftApplication.softApplication.getUserInfo().nurseid);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CustomerDitDetailResponse>() {

				@Override
				public void onComplete(CustomerDitDetailResponse result, String resultString) {
					dismissProgressDialog();
					// The indicators stop on every response, including error codes and a null
					// result.
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						if (result.code == 0) {
							mPage = page;
							if (result.mCustomerDitDetails != null) {
								// A full page of 20 or more items leaves load-more on. Fewer
								// items, e.g. 7, or a null list turns it off.
								if (result.mCustomerDitDetails.size() >= 20) {
									mXListView.setPullLoadEnable(true);
								} else {
									mXListView.setPullLoadEnable(false);
								}
							} else {
								mXListView.setPullLoadEnable(false);
							}

							if (page == 1) {
								// Page 1 takes the response list as it is, which may be null.
								// Later pages append only when the response carries items.
								beans = result.mCustomerDitDetails;
							} else if (result.mCustomerDitDetails != null) {
								beans.addAll(result.mCustomerDitDetails);
							}
							mAdapter.setItemList(beans);
							mAdapter.notifyDataSetChanged();
						} else {
							showToast(result.msg);
						}
					} else {
						showToast(R.string.server_error);
					}
				}
			});
		}
	}
}
