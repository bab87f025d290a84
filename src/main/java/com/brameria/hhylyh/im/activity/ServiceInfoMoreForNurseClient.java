/*
 * Shows a paged, pull-to-refresh list of bookings for one patient and opens the booking detail
 * when a row is tapped. Patient id, nurse id and location are read once before the views are
 * built, and every request reuses them. The page field is shared by all fetches: onRefresh sets it
 * back to 1, onLoadMore raises it, and the response callback either replaces or appends the
 * adapter's rows. When a request fails, the callback moves page back one step.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.AccountPatientListBookedAdapter;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBookinfoBean;
import com.brameria.hhylyh.im.response.AccountInfoForNurseClientResponse;
import com.brameria.hhylyh.maina_clinic.activity.YuYuedetailActivity;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;

public class ServiceInfoMoreForNurseClient extends BaseActivity implements XListView.IXListViewListener {
	private XListView list;
	private LinearLayout ll_empty_view;
	private AccountPatientListBookedAdapter bookedInfoAdapter;
	/**
	 * One-based page number. onLoadMore raises it before the request is sent, and the callback
	 * lowers it again if that request fails.
	 */
	private int page = 1;
	/**
	 * Page size sent to the server. The last-page test in the callback uses a literal 10, so both
	 * values must change together.
	 */
	private String count = "10";
	private String nurseid;
	private String patientid, latitude, longitude;
	private ArrayList<AccountInfoForNurseClientBookinfoBean> bookinfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.layout_server_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		nurseid = softApplication.getUserInfo().nurseid;
		patientid = getIntent().getStringExtra("patientid");
		latitude = sharedp.getLatitude();
		longitude = sharedp.getLongitude();
	}

	@Override
	public void initView() {
		showTitle(this, "全部服务");
		dealBack(this);
		list = (XListView) findViewById(R.id.list);
		ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_view);
		// Starts empty so that an empty first page can clear it and hand it to the adapter before
		// any data has arrived.
		bookinfo = new ArrayList<AccountInfoForNurseClientBookinfoBean>();
		bookedInfoAdapter = new AccountPatientListBookedAdapter(this);
		list.setXListViewListener(this);
		list.setPullLoadEnable(true);
		list.setPullRefreshEnable(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The tapped bean's bookedid goes to the detail screen as the "bookid" extra.
				intent.putExtra("bookid", ((AccountInfoForNurseClientBookinfoBean) parent.getAdapter().getItem(position)).bookedid);
				TurnToActivityUtils.turnToActivty(ServiceInfoMoreForNurseClient.this, intent, YuYuedetailActivity.class);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		getServerInfoForNurseClient(patientid);
	}

	private void getServerInfoForNurseClient(String patientid) {
		// The request carries the current page and count. The callback reads page again to decide
		// whether to replace or append rows.
		getNetWorkDate(RequestMaker.getInstance().getServerInfoForNurseClient(patientid, nurseid, latitude, longitude, page, count), new HttpRequestAsyncTask.OnCompleteListener<AccountInfoForNurseClientResponse>() {

			@Override
			public void onComplete(AccountInfoForNurseClientResponse result, String resultString) {
				// Both indicators are stopped because the callback cannot tell whether a refresh
				// or a load-more started the request.
				stopOnloadMoreOrOnRefresh();
				if (result != null) {
					if (result.code == 0) {
						if (result.datalist.size() > 0) {
							if (page == 1) {
								// Page 1 replaces all rows with the response list. The cast needs
								// datalist to be an ArrayList.
								bookinfo = (ArrayList<AccountInfoForNurseClientBookinfoBean>) result.datalist;
								bookedInfoAdapter.setItemList(bookinfo);
							} else {
								// Later pages are appended. For example, two full pages of 10 give
								// 20 rows.
								bookedInfoAdapter.getItemList().addAll(result.datalist);
							}
							list.setAdapter(bookedInfoAdapter);
							bookedInfoAdapter.notifyDataSetChanged();
							showEmptyView(false);
						} else if (page == 1) {
							bookinfo.clear();
							bookedInfoAdapter.setItemList(bookinfo);
							list.setAdapter(bookedInfoAdapter);
							bookedInfoAdapter.notifyDataSetChanged();
							showEmptyView(true);
						}

						// A short page marks the end of the data. For example, 7 rows turns
						// load-more off, while 10 rows keeps it on.
						if (result.datalist.size() < 10) {
							list.setPullLoadEnable(false);
							list.setPullRefreshEnable(true);
						} else {
							list.setPullLoadEnable(true);
							list.setPullRefreshEnable(true);
						}
					} else {
						// Lowering page means the next load-more asks for the same page again. If
						// page 3 fails, page goes back to 2, and the next load-more requests 3
						// again.
						if (page > 1) {
							page--;
						}
						showToast(result.msg);
						// The empty view is shown on error even if rows from earlier pages are
						// still in the list.
						showEmptyView(true);
					}
				} else {
					if (page > 1) {
						page--;
					}
					showToast("服务器异常");
					showEmptyView(true);
				}
			}
		});
	}

	public void showEmptyView(boolean flag) {
		if (flag) {
			ll_empty_view.setVisibility(View.VISIBLE);
		} else {
			ll_empty_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onRefresh() {
		page = 1;
		getServerInfoForNurseClient(patientid);
	}

	@Override
	public void onLoadMore() {
		page++;
		getServerInfoForNurseClient(patientid);
	}

	private void stopOnloadMoreOrOnRefresh() {
		list.stopLoadMore();
		list.stopRefresh();
		// Stamps the list header with the time this response arrived.
		list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}
}
