/*
 * Shows the logged-in doctor's team members in a pull-to-refresh list. The BaseActivity hooks run
 * in order: setContentLayout inflates the layout, dealLogicBeforeInitView creates the backing list
 * and an adapter that shares it, initView finds the list view, and dealLogicAfterInitView wires
 * them together and starts the first fetch. getMemberList requests the team for the user's
 * doctorid, and its callback appends the rows to the shared list. onRefresh clears that list
 * first, so a refresh replaces the rows instead of repeating them.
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
import com.brameria.hhylyh.maina_clinic.adapter.MyDoctorTeamMemberAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MyDoctorTeamBean;
import com.brameria.hhylyh.maina_clinic.response.MyDoctorTeamResponse;
import com.brameria.hhylyh.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener{

	private XListView lv_myteam;
	/**
	 * Backing list shared with the adapter; only the network callback adds to it and only
	 * onRefresh clears it.
	 */
	private List<MyDoctorTeamBean> mTeamMemberList;
	private MyDoctorTeamMemberAdapter mMyTeamMemberAdapter;
	private int page = 1;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_mynurse_or_doctor);
		dealBack(this);
		showTitle(this, R.string.mydoctor_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
		mTeamMemberList = new ArrayList<MyDoctorTeamBean>();
		mMyTeamMemberAdapter = new MyDoctorTeamMemberAdapter(this,mTeamMemberList);
	}

	@Override
	public void initView() {
		lv_myteam = (XListView)findViewById(R.id.lv_myteam);
	}

	@Override
	public void dealLogicAfterInitView() {
		lv_myteam.setAdapter(mMyTeamMemberAdapter);
		lv_myteam.setXListViewListener(this);
		lv_myteam.setPullRefreshEnable(true);
		lv_myteam.setPullLoadEnable(false);
		setAdapter(mMyTeamMemberAdapter);
		setListView(lv_myteam);
		getMemberList();
	}

	private void getMemberList(){
		showProgressDialog();
		String doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
		Request request = RequestMaker.getInstance().getMyDoctorTeam(doctorid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyDoctorTeamResponse>() {

			@Override
			public void onComplete(MyDoctorTeamResponse result, String resultString) {
				 dismissProgressDialog();
				 // Runs before the result is checked, so the list's pull indicators stop on
				 // success, empty and failed replies alike.
				 stopOnLoadMoreOrOnRefresh();
				if(result != null){
					// Rows are added only when code is 0 and datalist is non-empty; any other
					// reply shows the empty view. Results are appended, so a caller wanting fresh
					// rows must clear mTeamMemberList first, as onRefresh does.
					if(result.code ==0 && result.datalist!=null && result.datalist.size()>0){
						mTeamMemberList.addAll(result.datalist);
						System.out.println(mTeamMemberList.toString());
					 	mMyTeamMemberAdapter.setData(mTeamMemberList);
					}else{
						 showEmputyView(null);
					}
				}else{
					showToast(R.string.server_error);
					 showEmputyView(null);
				}
			}
		});
	}
	@Override
	public void onClickEvent(View v) {

	}
	@Override
	public void onRefresh() {
		// Clearing before the refetch keeps the appended results from duplicating the rows already
		// shown.
		mTeamMemberList.clear();
		getMemberList();
	}
	@Override
	public void onLoadMore() {
		
	}
	/**
	 * 停止ListView的刷新
	 */
	private void stopOnLoadMoreOrOnRefresh() {
		lv_myteam.stopLoadMore();
		lv_myteam.stopRefresh();
		// Stamps the list header with the current time, formatted by DateUtil, as the last refresh
		// time.
		lv_myteam.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}
}
