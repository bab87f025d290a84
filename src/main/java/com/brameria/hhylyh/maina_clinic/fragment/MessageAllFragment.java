/*
 * Shows the current account's patients in a list with pull-to-refresh and load-more, fetched
 * twenty at a time, and opens BingLiLieBiao with the tapped patient's customerid wrapped in a
 * YuYueBean. onCreateView builds the list and adapter before initView wires the listeners and asks
 * for page 1. Refresh and load-more both go through getMineClient. Its callback replaces the list
 * on page 1, appends on later pages, and then stores the page number, so the next load-more asks
 * for the page after it.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pridatec.oasismedical.widget.XListView;
import com.pridatec.oasismedical.widget.XListView.IXListViewListener;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.MinePatientAdapter;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.response.PatientResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.zlfw.activity.BingLiLieBiao;

import java.util.ArrayList;

public class MessageAllFragment extends BaseFragment implements IXListViewListener{
	private ArrayList<Patient> mPatientList;
	private MinePatientAdapter mPatientAdapter;
	private XListView mPatientLv;
	/**
	 * Last page that loaded successfully; load-more requests page + 1.
	 */
	private int page=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View lt = inflater.inflate(R.layout.activity_minepatient, container,false);
		dealBack(getActivity());
		mPatientList = new ArrayList<Patient>();
		mPatientAdapter = new MinePatientAdapter(getActivity(), mPatientList);
		mPatientLv = (XListView) lt.findViewById(R.id.lv_minepatient);
		initView();
		return lt;
	}
	
	private void initView() {
		mPatientLv.setAdapter(mPatientAdapter);
		mPatientLv.setXListViewListener(this);
		// Load-more starts enabled; the callback turns it off once a page returns fewer than 20
		// rows.
		mPatientLv.setPullLoadEnable(true);
		mPatientLv.setPullRefreshEnable(true);
		mPatientLv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent toYuYueIntent=new Intent(getActivity(), BingLiLieBiao.class);
				YuYueBean mybean=new YuYueBean();
				Patient ppt = (Patient) parent.getAdapter().getItem(position);
				mybean.customerid=ppt.customerid;
				toYuYueIntent.putExtra("bean", mybean);
				startActivity(toYuYueIntent);
			}

		});
		setAdapter(mPatientAdapter);
		setListView(mPatientLv);
		getMineClient(1);
	}

	private void getMineClient(int page) {
		showProgressDialog();
		// Page number and page size are sent as strings; the size "20" must match the full-page
		// check in the callback.
		Request request = RequestMaker.getInstance().getGetCustomerRequest(SoftApplication.softApplication.getUserInfo().accountid, Utils.getStaffid(), page+"", "20");
		getNetWorkDate(request, new OnCompleteListener<PatientResponse>() {
			@Override
			public void onComplete(PatientResponse result, String resultString) {
				dismissProgressDialog();
				// Both spinners are stopped because the callback cannot tell whether refresh or
				// load-more started the request.
				stopOnloadMoreOrOnRefresh();
				
				if (null!=result) {
					if (result.code == 0) {
						// An empty result shows the empty view but still runs the steps below, so
						// on page 1 the list is replaced with an empty one.
						if (result.patients==null||result.patients.size() <= 0) {
							isShowEmputyView(null);
						}
						// A full page means more rows may exist: 20 rows keep load-more on, while
						// 7 rows turn it off.
						if (result.patients!=null&&result.patients.size() >= 20) {
							mPatientLv.setPullLoadEnable(true);
						}else{
							mPatientLv.setPullLoadEnable(false);
						}
						// If page 1 returns 20 rows and page 2 returns 5, the list grows to 25 and
						// the field becomes 2.
						if (page == 1) {
							mPatientList=result.patients!=null?result.patients:new ArrayList<Patient>();
						} else if (result.patients!=null) {
							mPatientList.addAll(result.patients);
						}
						mPatientAdapter.setData(mPatientList);
						// The field only changes after a success, so a failed load-more asks for
						// the same page again.
						MessageAllFragment.this.page = page;
						LogUtil.log("mPatientList="+mPatientList.toString());
					} else {
						// On an error code or a null result, the list and the page field stay as
						// they were.
						showToast(result.msg);
					}
				} else {
					showToast(R.string.server_error);
				}

			}
		});
	}

	/**
	 * 停止刷新或者加载更多
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mPatientLv.stopLoadMore();
		mPatientLv.stopRefresh();
		mPatientLv.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		// The field is reset before the request, so page 1 replaces whatever was loaded before.
		page = 1;
		getMineClient(page);
	}

	@Override
	public void onLoadMore() {
		// Asks for the next page; the field advances only once that page has loaded.
		getMineClient(page + 1);
	}

}
