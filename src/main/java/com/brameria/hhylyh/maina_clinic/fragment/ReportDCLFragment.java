/*
 * Lists care reports that the getDCareReport request returns for the logged-in nurse, one server
 * page at a time, in a pull-to-refresh list. onCreateView and onRefresh set page to 1 and call
 * requestData(true), which replaces the adapter's items. onLoadMore raises page first and calls
 * requestData(false), which appends. Each reply decides whether load-more stays on, based on how
 * many items it held. Tapping a report opens its audit page in WebActivity2 for a result, and a
 * 1200 answer reloads the list from page 1.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;
import com.brameria.hhylyh.maina_clinic.adapter.ReportManagerAdapter;
import com.brameria.hhylyh.maina_clinic.bean.CareReportBean;
import com.brameria.hhylyh.maina_clinic.response.CareReportResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.umeng.socialize.utils.Log;

/**
 * Acts as its own list listener for pull actions and item clicks, so every path back into
 * requestData goes through the shared page field.
 */
public class ReportDCLFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView list;
	private View view;
	/**
	 * One-based page number sent with each request; it is raised before a load-more request and
	 * lowered again if that request fails.
	 */
	public int page = 1;
	private ReportManagerAdapter rma;
	/**
	 * Holds the most recently tapped report; only its id is used, to build the web address.
	 */
	CareReportBean crb = null; // 列表项对象

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.layout_huifu, null);
		// The shared layout has a title view that this screen hides.
		view.findViewById(R.id.mineearing_title).setVisibility(View.GONE);
		list = (XListView) view.findViewById(R.id.list);

		rma = new ReportManagerAdapter(getActivity());
		list.setAdapter(rma);
		list.setXListViewListener(this);
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(true);
		list.setOnItemClickListener(this);

		// The base class gets the same adapter and list that were just wired up here.
		setAdapter(rma);
		setListView(list);
		// Resets page in case the view is created again while the fragment instance keeps an older
		// page value.
		page = 1;
		requestData(true);
		return view;
	}

	/**
	 * 待处理
	 * 
	 * @param isFirst
	 */
	public void requestData(final boolean isFirst) {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().getDCareReport(userInfo.nurseid, String.valueOf(page));
		// The dialog is dismissed first thing in the callback, whatever the reply holds.
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CareReportResponse>() {
			@Override
			public void onComplete(CareReportResponse result, String resultString) {
				dismissProgressDialog();
				// Both the refresh and the load-more indicators stop on every reply, since either
				// kind of pull can lead here.
				stopOnloadMoreOrOnRefresh();
				if (result != null && result.code == 0) {
					if (result != null && result.dataList != null && result.dataList.size() > 0) {
						if (isFirst) {
							// The adapter may have no list before its first setItemList, so
							// clearing is guarded.
							if (rma.getItemList() != null) {
								rma.getItemList().clear();
							}
							hideEmputyView();
							rma.setItemList(result.dataList);
						} else {
							// Load-more adds the new page after the items already shown, keeping
							// their order.
							rma.getItemList().addAll(result.dataList);
						}
						rma.notifyDataSetChanged();
						// A reply with fewer than 20 items is taken as the last page: 7 items turn
						// load-more off, while 20 leave it on so the next pull asks for page + 1.
						if (result.dataList.size() < 20) {
							list.setPullLoadEnable(false);
							list.setPullRefreshEnable(true);
						} else {
							list.setPullLoadEnable(true);
							list.setPullRefreshEnable(true);
						}
					} else {
						// An empty or missing list on a first load clears the shown items and
						// shows the empty view; past the last page the shown items stay.
						if (isFirst && rma != null && rma.getItemList() != null) {
							rma.getItemList().clear();
						}
						list.setPullLoadEnable(false);
						list.setPullRefreshEnable(true);
						isShowEmputyView(null);
					}
				} else {
					// A nonzero code or a missing reply leaves the current items unchanged,
					// and the next load-more asks for the same page again.
					if (!isFirst) {
						// For example, a failed request for page 3 sets page back to 2, so
						// onLoadMore raises it to 3 again.
						page = page - 1;
					}
					showToast(R.string.server_error);
				}
			}
		});
	}

	/**
	 * Pull-to-refresh always starts over from page 1 and replaces the list.
	 */
	public void onRefresh() {
		page = 1;
		requestData(true);
	}

	/**
	 * The page is raised before the request, so requestData sends the page that is being loaded.
	 */
	public void onLoadMore() {
		page++;
		requestData(false);
	}

	private void stopOnloadMoreOrOnRefresh() {
		list.stopLoadMore();
		list.stopRefresh();
		list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's item is read from the list's adapter and kept in crb.
		crb = (CareReportBean) parent.getAdapter().getItem(position);

		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String nurseid = userInfo.nurseid;
		String tokenStr = SharedPrefHelper.getInstance().getUserToken();

		String webInfo = "";
		String ServerAddress = SoftApplication.softApplication.getAppInfo().serverAddress;
		String url = ServerAddress;

		// The token is added to the query only when one is stored; the record id and the manager
		// id are always sent.
		if (!TextUtils.isEmpty(tokenStr)) {
			webInfo = url + "/honghclient/ermNurse/auditRecordByRecordid?recordid=" + crb.id + "&tokenStr=" + tokenStr + "&managerid=" + nurseid;
		} else {
			webInfo = url + "/honghclient/ermNurse/auditRecordByRecordid?recordid=" + crb.id + "&managerid=" + nurseid;
		}
		// Request code 1202 is the one that onActivityResult checks to decide whether to reload.
		jumpWebActivity(getActivity(), webInfo, true, "待审核报告", 1202);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1202 with result 1200 reloads from page 1; any other pair leaves the list
		// as it is.
		if (requestCode == 1202 && resultCode == 1200) {
			page = 1;
			requestData(true);
		}
	}

	/**
	 * @param context
	 * @param webInfo
	 * @param isUrl
	 *            true:加载web地址，false：加载富文本
	 * @param title
	 * @param requestCode
	 */
	public void jumpWebActivity(Context context, String webInfo, boolean isUrl, String title, int requestCode) {
		// Builds an explicit intent for WebActivity2, carrying the address or text, the isUrl flag
		// and the title as extras.
		Intent intent = new Intent();
		intent.setClass(context, WebActivity2.class);
		intent.putExtra("webInfo", webInfo);
		intent.putExtra("isUrl", isUrl);
		intent.putExtra("title", title);
		Log.i("url", "requestCode--->" + requestCode);
		// Started from the fragment, so the result is delivered to this fragment's
		// onActivityResult.
		startActivityForResult(intent, requestCode);
	}

}
