/*
 * Lists care reports from the getYCareReport request for the logged-in nurse, one page per server
 * call, in a list with pull-to-refresh and load-more. It shares one page counter: onRefresh resets
 * it to 1 and replaces the items, and onLoadMore raises it and appends. A reply with fewer than 20
 * items turns load-more off. Tapping a report opens its query page through
 * WebActivity2.jumpWebActivity with no result, so returning from that page does not reload the
 * list.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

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

public class ReportYCLFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView list;
	private View view;
	public int page = 1;
	private ReportManagerAdapter rma;
	/**
	 * Set on each tap to the chosen report, whose id goes into the web address.
	 */
	CareReportBean crb = null; // 列表项对象 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.layout_huifu, null);
		// Hides the title view of the shared layout.
		view.findViewById(R.id.mineearing_title).setVisibility(View.GONE);
		list = (XListView) view.findViewById(R.id.list);

		rma = new ReportManagerAdapter(getActivity());
		list.setAdapter(rma);
		list.setXListViewListener(this);
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(true);
		list.setOnItemClickListener(this);

		setAdapter(rma);
		setListView(list);

		// The first load uses the current page value, which starts at 1 for a new fragment
		// instance.
		requestData(true);
		return view;
	}

	/**
	 * 已审核
	 * 
	 * @param isFirst
	 */
	public void requestData(final boolean isFirst) {
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().getYCareReport(userInfo.nurseid, String.valueOf(page));
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<CareReportResponse>() {
			@Override
			public void onComplete(CareReportResponse result, String resultString) {
				dismissProgressDialog();
				// Both pull indicators are stopped on every reply, success or not.
				stopOnloadMoreOrOnRefresh();
				if (result != null && result.code == 0) {
					if (result != null && result.dataList != null && result.dataList.size() > 0) {
						if (isFirst) {
							// The adapter's list can be null before any setItemList call, so
							// clearing is guarded.
							if (rma.getItemList() != null) {
								rma.getItemList().clear();
							}
							hideEmputyView();
							rma.setItemList(result.dataList);
						} else {
							// Load-more appends the new page behind the items already shown.
							rma.getItemList().addAll(result.dataList);
						}
						rma.notifyDataSetChanged();
						// Fewer than 20 items marks the last page: 12 items turn load-more off,
						// while 20 keep it on for page + 1.
						if (result.dataList.size() < 20) {
							list.setPullLoadEnable(false);
							list.setPullRefreshEnable(true);
						} else {
							list.setPullLoadEnable(true);
							list.setPullRefreshEnable(true);
						}
					} else {
						// An empty or missing list on a first load clears the items and shows
						// the empty view; past the last page the shown items stay.
						if (isFirst && rma != null && rma.getItemList() != null) {
							rma.getItemList().clear();
						}
						list.setPullLoadEnable(false);
						list.setPullRefreshEnable(true);
						isShowEmputyView(null);
					}
				} else {
					// On an error code or a missing reply the current items stay, and the
					// next load-more asks for the same page again.
					if (!isFirst) {
						// Example: a failed load of page 4 puts page back to 3, so the next pull
						// asks for page 4 again.
						page = page - 1;
					}
					showToast(R.string.server_error);
				}
			}
		});
	}

	/**
	 * Starts over from page 1 and replaces the items.
	 */
	public void onRefresh() {
		page = 1;
		requestData(true);
	}

	public void onLoadMore() {
		// Raised before the request, since requestData sends the current page value.
		page++;
		requestData(false);
	}

	private void stopOnloadMoreOrOnRefresh() {
		list.stopLoadMore();
		list.stopRefresh();
		list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's report is read from the list's adapter and kept in crb.
		crb = (CareReportBean) parent.getAdapter().getItem(position);

		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String nurseid = userInfo.nurseid;
		String tokenStr = SharedPrefHelper.getInstance().getUserToken();

		String webInfo = "";
		String ServerAddress = SoftApplication.softApplication.getAppInfo().serverAddress;
		String url = ServerAddress;

		// The token is added only when one is stored, and the nurse id is always added.
		if (!TextUtils.isEmpty(tokenStr)) {
			webInfo = url + "/honghclient/ermNurse/queryRecordByRecordid?recordid=" + crb.id + "&tokenStr=" + tokenStr + "&nurseid=" + nurseid;
		} else {
			webInfo = url + "/honghclient/ermNurse/queryRecordByRecordid?recordid=" + crb.id + "&nurseid=" + nurseid;
		}
		// Opened without a request code, so nothing is sent back to this fragment.
		WebActivity2.jumpWebActivity(getActivity(), webInfo, true, "已审核报告");
		

	}

}
