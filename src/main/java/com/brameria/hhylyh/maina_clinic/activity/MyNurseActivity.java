/*
 * Shows the logged-in user's nurse team in a pull-to-refresh list and lets the user add a listed
 * nurse as an IM friend. The lifecycle hooks and the fetch work as in the doctor list:
 * getMemberList requests the team by doctorid and appends to the list the adapter shares, and
 * onRefresh clears it first. When the adapter reports an add tap, OnAddClickListener first runs
 * IMUtil.addfriend. Only when that succeeds does addFriendByHx send the pair to the server.
 * userInfo is read once in dealLogicBeforeInitView and reused for both calls.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;

import com.pridatec.im.util.IMLogUtil;
import com.pridatec.im.util.IMUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.maina_clinic.adapter.MyNurseTeamMemberAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MyNurseTeamBean;
import com.brameria.hhylyh.maina_clinic.response.MyNurseTeamResponse;
import com.brameria.hhylyh.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyNurseActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener,MyNurseTeamMemberAdapter.AddClickListener{

	private XListView lv_myteam;
	private List<MyNurseTeamBean> mTeamMemberList;
	private MyNurseTeamMemberAdapter mMyTeamMemberAdapter;
	/**
	 * The current user, read in dealLogicBeforeInitView; supplies this side's head, name, account
	 * id and mobile for the add-friend calls.
	 */
	private UserInfo userInfo;
	private int page = 1;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_mynurse_or_doctor);
		dealBack(this);
		showTitle(this, R.string.mynurse_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userInfo = SoftApplication.softApplication.getUserInfo();
		mTeamMemberList = new ArrayList<MyNurseTeamBean>();
		mMyTeamMemberAdapter = new MyNurseTeamMemberAdapter(this,mTeamMemberList);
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
		// Registers this activity to receive the adapter's add taps through OnAddClickListener.
		mMyTeamMemberAdapter.setAddClickListener(this);
	}

	private void getMemberList(){
		showProgressDialog();
		String doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
		Request request = RequestMaker.getInstance().getMyNurseTeam(doctorid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyNurseTeamResponse>() {

			@Override
			public void onComplete(MyNurseTeamResponse result, String resultString) {
				 dismissProgressDialog();
				 stopOnLoadMoreOrOnRefresh();
				if(result != null){
					// Same rule as the doctor list: only code 0 with a non-empty datalist is
					// appended, and otherwise the empty view is shown. Unlike that list, a null
					// result shows no toast.
					if(result.code ==0 && result.datalist!=null && result.datalist.size()>0){
						mTeamMemberList.addAll(result.datalist);
					 	mMyTeamMemberAdapter.setData(mTeamMemberList);
					}else{
						 showEmputyView(null);
					}
				}else{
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
		// Clearing before the refetch keeps the appended results from duplicating existing rows.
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
		// Records the current time, formatted by DateUtil, as the list's last refresh time.
		lv_myteam.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void OnAddClickListener(final MyNurseTeamBean bean) {
		// Arguments after the callback, in order: the user's head URL and name, the fixed text
		// "暂无", the member's mobile, the role "医生", the user's account id, this activity, then the
		// member's head and name.
		IMUtil.addfriend( new IMUtil.OnHxFinish() {
			
			@Override
			public void onSuccess(IMUtil.IMType type) {
				addFriendByHx(bean);
				IMLogUtil.e("hqf", "type"+type);
			}
			
			@Override
			public void onError(IMUtil.IMType type) {
			}
		}, userInfo.head_url, userInfo.name, "暂无", bean.mobile, "医生", userInfo.accountid, this, bean.head, bean.name);
	}

	/**
	 * Called only from OnAddClickListener's success path, after IMUtil.addfriend has completed.
	 */
	private void addFriendByHx(MyNurseTeamBean bean){
		// Arguments are the current user's account, name, role and mobile, then the same four for
		// the chosen member. The current user's role is "医生" and the member's role is "护士".
		Request request = RequestMaker.getInstance().addFriendHx(userInfo.accountid, userInfo.name, "医生", userInfo.mobile, bean.accountid, bean.name, "护士", bean.mobile);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
			}
		});
	}
}
