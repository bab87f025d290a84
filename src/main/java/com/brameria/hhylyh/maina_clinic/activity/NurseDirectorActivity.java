/*
 * Shows one head nurse's profile in a list header and pages through that nurse's service comments
 * below it. The id from the launching intent drives both network requests. The lifecycle hooks
 * inflate and inject the header, attach the adapter and listener, then fetch the profile. Only a
 * successful profile response (code 0) triggers the first comment page. Pull-to-refresh restarts
 * at page 1 and load-more asks for mPage + 1. mPage changes only when a page actually arrives, so
 * the shared list and the adapter track the pages received.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.NurseReportAdapter;
import com.brameria.hhylyh.maina_clinic.bean.NurseDirector;
import com.brameria.hhylyh.maina_clinic.bean.ServeComment;
import com.brameria.hhylyh.maina_clinic.response.NurseDirectorResponse;
import com.brameria.hhylyh.maina_clinic.response.ServeCommentResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 护士长界面
 */
public class NurseDirectorActivity extends BaseActivity implements XListView.IXListViewListener {

	@ViewInject(R.id.img_head)
	private ImageView img_head;
	@ViewInject(R.id.tv_bianhao)
	private TextView tv_bianhao;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_english_name)
	private TextView tv_english_name;
	@ViewInject(R.id.tv_position)
	private TextView tv_position;
	@ViewInject(R.id.tv_zhicheng)
	private TextView tv_zhicheng;
	@ViewInject(R.id.tv_suoshudanwei)
	private TextView tv_suoshudanwei;
	@ViewInject(R.id.tv_yuayan)
	private TextView tv_yuayan;
	@ViewInject(R.id.tv_phone)
	private TextView tv_phone;
	@ViewInject(R.id.tv_youxiang)
	private TextView tv_youxiang;
	@ViewInject(R.id.tv_jianshao)
	private TextView tv_jianshao;

	@ViewInject(R.id.lv_nursedirector)
	private XListView mListView;// listView列表
	
	
	private LayoutInflater mInflater;
	private String mNurseId;// 护士id
	private ArrayList<ServeComment> mServeCommentList;// 服务评价列表
	private NurseDirector bean;
	private NurseReportAdapter mReportAdapter;// 评论的adapter
	/**
	 * Last comment page received. It starts at 1 and is changed only inside the comment callback,
	 * so a failed request leaves it unchanged.
	 */
	private int mPage = 1;
	private View mHeaderView;// listView的headerview


	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_nurse_director);
		dealBack(this);
		showTitle(this, R.string.nursedirector_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The key must match the extra set by the launching screen. A missing extra gives null,
		// which is then passed to both the profile and the comment requests.
		mNurseId = getIntent().getStringExtra("nurse_director_id");
		
		// The comment list is still null at this point; the adapter gets real rows through setData
		// once the first page arrives.
		mReportAdapter = new NurseReportAdapter(this, mServeCommentList);
		
		
		mInflater = LayoutInflater.from(this);
		// Inflated without a parent so it can be added as a list header later, in
		// dealLogicAfterInitView.
		mHeaderView = mInflater.inflate(R.layout.header_nurse_director, null);
		setHeaderView(mHeaderView);
	}

	private void setHeaderView(View mHeaderView) {
		// Injects only the views found inside the header layout, that is the profile fields. The
		// list view itself is injected from the content view in initView.
		ViewUtils.inject(this, mHeaderView);
		
		// Clicks on the position field go to onClickEvent, whose switch has only a default branch.
		tv_position.setOnClickListener(this);
		
	}

	@Override
	public void initView() {
		ViewUtils.inject(this);
		
	}

	@Override
	public void dealLogicAfterInitView() {
		mListView.setAdapter(mReportAdapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.addHeaderView(mHeaderView);
		// Loads the profile first; the comment list is requested from the success branch of its
		// callback.
		getDirectorInfo();
	}

	/**
	 * 获取护士长信息，成功后加载评价列表
	 */
	private void getDirectorInfo() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getNurseCustomerRequest(mNurseId);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<NurseDirectorResponse>() {

				@Override
				public void onComplete(NurseDirectorResponse result, String resultString) {
					dismissProgressDialog();
					if (result != null) {
						// Code 0 means success. Any other code shows the server's msg text, and a
						// null result shows a generic error.
						if (result.code == 0) {
							showToast(R.string.nursedirector_getdata_success);
							bean = result.mNurseDirector;
							Glide.with(NurseDirectorActivity.this).load(bean.head).into(img_head);
							tv_bianhao.setText(StringUtil.transferNullToBlank(bean.nurseid));
							tv_english_name.setText("英文名："+StringUtil.transferNullToBlank(bean.name));
							tv_zhicheng.setText("职称："+StringUtil.transferNullToBlank(bean.prof));
							tv_suoshudanwei.setText("所属单位："+StringUtil.transferNullToBlank(bean.address));
							tv_yuayan.setText("语言："+StringUtil.transferNullToBlank(bean.language));
							tv_phone.setText("电话："+StringUtil.transferNullToBlank(bean.mobile));
							tv_youxiang.setText("邮箱："+StringUtil.transferNullToBlank(bean.email));
							tv_jianshao.setText(StringUtil.transferNullToBlank(bean.intro));
							
							// mPage is still 1 here, so this fetches the first page of comments
							// once the header is filled.
							getReportList(mPage);
						} else {
							showToast(result.msg);
						}
					} else {
						showToast(R.string.nursedirector_getdata_error);
					}
				}
			});
		}
	}
	
	/**
	 * 获取评价列表信息
	 */
	private void getReportList(final int page) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			showProgressDialog();
			// The page number is sent as a string and the page size is fixed at 20. The same 20 is
			// used below to decide whether more pages exist.
			Request request = RequestMaker.getInstance().getServeCommentRequest(
					softApplication.getUserInfo().accountid, mNurseId, "" + page,
					"20");
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ServeCommentResponse>() {

				@Override
				public void onComplete(ServeCommentResponse result, String resultString) {
					dismissProgressDialog();
					if (result != null) {
						if (result.code == 0 && result.serveComments != null) {
							// The page is committed only on success, so a failed load-more asks
							// for the same page again next time.
							mPage = page;
							if (mPage == 1) {
								// Page 1 replaces the list with the response's own list, and later
								// pages append to it. For example, pages 1 and 2 of 20 items each
								// leave 40 rows.
								mServeCommentList = result.serveComments;
							} else {
								mServeCommentList.addAll(result.serveComments);
							}
							mReportAdapter.setData(mServeCommentList);
							// 不足一页时关闭加载更多
							if (result.serveComments.size() < 20) {
								// A short page, e.g. 13 items, is taken as the last one, so
								// load-more is turned off. Exactly 20 keeps it on, even if nothing
								// follows.
								mListView.setPullLoadEnable(false);
							} else {
								mListView.setPullLoadEnable(true);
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
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// Stops both list indicators and stamps the current time before the new request is sent.
		stopOnloadMoreOrOnRefresh();
		mPage=1;
		if (mServeCommentList != null) {
			// Empties the rows at once so the list is blank while page 1 loads. The page-1 branch
			// of the callback then replaces the list reference.
			mServeCommentList.clear();
		}
		mReportAdapter.setData(mServeCommentList);
		getReportList(mPage);
	}

	@Override
	public void onLoadMore() {
		// The page counter moves forward only when the next page arrives.
		getReportList(mPage + 1);
		// The indicators are stopped right after the request is sent, not when it completes.
		stopOnloadMoreOrOnRefresh();
	}

	private void stopOnloadMoreOrOnRefresh() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		mListView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}


}
