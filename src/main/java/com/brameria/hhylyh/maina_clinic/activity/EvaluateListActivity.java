/*
 * Shows a paged list of service comments for the staffid and accountid passed in the intent, 20
 * per page. Pull-to-refresh clears the list and asks for page 1, and load-more asks for the page
 * after mPage. mPage changes only when a page arrives with code 0. Page 1 replaces the shown list
 * and later pages are appended. A page shorter than 20 turns off load-more.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.NurseReportAdapter;
import com.brameria.hhylyh.maina_clinic.bean.ServeComment;
import com.brameria.hhylyh.maina_clinic.response.ServeCommentResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;

/**
 * 评论列表activity
 */
public class EvaluateListActivity extends BaseActivity implements XListView.IXListViewListener
{
	/** 评论列表 */
	private XListView mEvaluateXLv;
	/** 评论列表适配器 */
	private NurseReportAdapter mReportAdapter;
	/** 评论集合对象 */
	private ArrayList<ServeComment> mServeCommentList;
	/** 当前页 */
	private int mPage = 1;
	/**
	 * Read from the intent extras, so the intent must carry extras or getExtras() returns null.
	 */
	private String accountid;
	private String staffid;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_evaluatelist);
		dealBack(this);
		showTitle(this, R.string.evaluatelist_title);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		staffid = getIntent().getExtras().getString("staffid");
		accountid = getIntent().getExtras().getString("accountid");
	}

	@Override
	public void initView()
	{
		mEvaluateXLv = (XListView) findViewById(R.id.xLv_evaluate);

	}

	@Override
	public void dealLogicAfterInitView()
	{
		mServeCommentList = new ArrayList<ServeComment>();
		mReportAdapter = new NurseReportAdapter(this, mServeCommentList);
		mReportAdapter.setType(1);
		mEvaluateXLv.setAdapter(mReportAdapter);
		mEvaluateXLv.setXListViewListener(this);
		mEvaluateXLv.setPullLoadEnable(true);
		mEvaluateXLv.setPullRefreshEnable(true);

		// The first load runs only after the adapter and listener are attached, so the callback
		// has a list to fill.
		getReportList(mPage);

	}

	@Override
	public void onClickEvent(View view)
	{

	}

	private void stopOnloadMoreOrOnRefresh()
	{
		mEvaluateXLv.stopLoadMore();
		mEvaluateXLv.stopRefresh();
		mEvaluateXLv.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh()
	{
		stopOnloadMoreOrOnRefresh();
		mPage = 1;
		// Clears the rows and pushes the empty list to the adapter so old comments vanish before
		// page 1 returns.
		mServeCommentList.clear();
		mReportAdapter.setData(mServeCommentList);
		getReportList(mPage);
	}

	@Override
	public void onLoadMore()
	{
		// Asks for mPage + 1 without changing mPage; the callback sets mPage only on success, so a
		// failed load-more asks for the same page next time.
		getReportList(mPage + 1);
		stopOnloadMoreOrOnRefresh();
	}

	private void getReportList(final int page)
	{

		// Without a network only a toast is shown and no request is sent.
		if (!NetUtil.isNetDeviceAvailable(softApplication))
		{
			showToast(R.string.network_is_not_available);
		}
		else
		{
			showProgressDialog();
			// The page size "20" matches the size check in the callback.
			Request request = RequestMaker.getInstance().getServeCommentRequest(accountid, staffid, page + "", "20");
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ServeCommentResponse>()
			{

				@Override
				public void onComplete(ServeCommentResponse result, String resultString)
				{
					dismissProgressDialog();
					if (result != null)
					{
						if (result.code == 0 && result.serveComments != null)
						{
							mPage = page;
							if (mPage == 1)
							{
								// Page 1 takes the response list itself as the backing list, and
								// later pages are added onto it.
								mServeCommentList = result.serveComments;
							}
							else
							{
								mServeCommentList.addAll(result.serveComments);
							}
							mReportAdapter.setData(mServeCommentList);
							// Example: 20 rows leave load-more on, while 7 rows mark the last page
							// and turn it off.
							if (result.serveComments.size() < 20)
							{
								mEvaluateXLv.setPullLoadEnable(false);
							}
							else
							{
								mEvaluateXLv.setPullLoadEnable(true);
							}
						}
						else
						{
							showToast(result.msg);
						}
					}
					else
					{
						showToast(R.string.server_error);
					}
				}
			});
		}
	}

}
