/*
 * Shows a paged list of the signed-in doctor's orders, filtered by the status string at index 0 of
 * the fragment's "fragment" argument array. Pull-to-refresh, onResume, becoming visible and the
 * "acceptRefush" event each reset the page to 1 and call getMyOrderList; pull-up loading
 * increments the page first. getMyOrderList asks for ten rows per page and sets load-more and the
 * empty view from the response size. It then hands the rows to initData, which replaces the list
 * on page 1 and appends on later pages. All these paths share pagenum, so the response handler
 * acts on whatever page is current when the response returns.
 */
package com.brameria.hhylyh.myshequ.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.brameria.hhylyh.util.DialogUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.myhuizhen.response.DoctorOrderListResponse;
import com.brameria.hhylyh.myshequ.adapter.MyIndentAdapter;
import com.brameria.hhylyh.myshequ.bean.MyIndentBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyIndentFragment extends BaseFragment
{

	private FragmentActivity mActivity;
	/**
	 * Current page, starting at 1; the response handler and initData use it to choose between
	 * replacing and appending, and a failed later page rolls it back.
	 */
	private int pagenum = 1;
	/**
	 * The "fragment" argument array: index 0 is the order status sent with every request, and
	 * index 2 is copied into fragmentname.
	 */
	private CharSequence[] fragmentArgs;
	private XListView xlv_listview;
	private  ArrayList<MyIndentBean> beans;
	private MyIndentAdapter adapter;
	private LinearLayout ll_emputyView;

	private String fragmentname;

	private String doctorid;





    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    
        mActivity = getActivity();

		// Registering with EventBus is what lets acceptRefush receive events with the
		// "acceptRefush" tag.
		EventBus.getDefault().register(this);

		fragmentArgs = getArguments().getCharSequenceArray("fragment");
		fragmentname=fragmentArgs[2].toString();
		DialogUtil.showLoadingDialog(getActivity());
        View vv = inflater.inflate(R.layout.fragment_myindent, null);
		xlv_listview = (XListView) vv.findViewById(R.id.xlv_orderlist_fragment);
		ll_emputyView = (LinearLayout)vv.findViewById(R.id.ll_emputyView);
		// Load-more starts off and is switched on only after a response brings a full page of ten
		// rows.
		xlv_listview.setPullLoadEnable(false);
		xlv_listview.setPullRefreshEnable(true);
		adapter = new MyIndentAdapter(mActivity);
		xlv_listview.setAdapter(adapter);
		xlv_listview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
                pagenum = 1;
				getMyOrderList(fragmentArgs[0].toString());

			}
			@Override
			public void onLoadMore() {
                // The increment happens before the request so the call fetches the next page;
                // onComplete undoes it if the response is null.
                pagenum++;
				getMyOrderList(fragmentArgs[0].toString());
			}
		});

        return vv;
	}

    @Override
    public void onResume() {
		if(null!=fragmentArgs){
			pagenum = 1;
			getMyOrderList(fragmentArgs[0].toString());
		}

		super.onResume();
    }

    @Subscriber(tag = "acceptRefush")
	public void acceptRefush(boolean isfull){
		if(null!=fragmentArgs){
			pagenum = 1;
			getMyOrderList(fragmentArgs[0].toString());
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			fragmentArgs = getArguments().getCharSequenceArray("fragment");
			if(null!=fragmentArgs){
				pagenum = 1;
				getMyOrderList(fragmentArgs[0].toString());
			}
		}
	}

	private void getMyOrderList(String status) {
		// Without a signed-in user nothing is requested, so the loading dialog opened in
		// onCreateView is closed here.
		if (SoftApplication.softApplication.getUserInfo() == null) {
			DialogUtil.dismissDialog();
			return;
		}
		doctorid = SoftApplication.softApplication.getUserInfo().staffid;
		Log.e("doctorid",doctorid+"");

		if(!TextUtils.isEmpty(doctorid)){

			DialogUtil.showLoadingDialog(getActivity());
			// The page size is fixed at "10", and the size checks against 10 below depend on it.
			getNetWorkDate(RequestMaker.getInstance().getDoctorOrderList(doctorid,status,pagenum+"","10"),new HttpRequestAsyncTask.OnCompleteListener<DoctorOrderListResponse>() {
				@Override
				public void onComplete(DoctorOrderListResponse t, String error) {
					xlv_listview.stopLoadMore();
					xlv_listview.stopRefresh();


					if(t != null){
						Log.e("1111111",t.toString()+"");
					}

					if(t != null){
						DialogUtil.dismissDialog();
						if (pagenum == 1)
						{
							if (t.results != null && t.results.size() > 0)
							{
								ll_emputyView.setVisibility(View.GONE);
								xlv_listview.setVisibility(View.VISIBLE);


								// A short page means no more rows: 7 rows turn load-more off,
								// while exactly 10 keep it on even if the next page turns out
								// empty.
								if (t.results.size() < 10)
								{
									xlv_listview.setPullLoadEnable(false);
								}
								else
								{
									xlv_listview.setPullLoadEnable(true);
								}
							}
							else
							{
								xlv_listview.setPullLoadEnable(false);
								ll_emputyView.setVisibility(View.VISIBLE);
								xlv_listview.setVisibility(View.GONE);
							}
						}
						else
						{
							if (t.results != null && t.results.size() > 0)
							{
								xlv_listview.setVisibility(View.VISIBLE);
								ll_emputyView.setVisibility(View.GONE);
								if (t.results.size() < 10)
								{
									xlv_listview.setPullLoadEnable(false);
								}
								else
								{
									xlv_listview.setPullLoadEnable(true);
								}
							}
							else
							{
								// On a later page an empty result only stops further loading; the
								// rows already shown stay visible and the empty view stays hidden.
								xlv_listview.setPullLoadEnable(false);
								xlv_listview.setVisibility(View.VISIBLE);
								ll_emputyView.setVisibility(View.GONE);
							}
						}

						initData(t.results);
					}else {
						// Stepping back keeps the next pull-up on the same page: a failed page 3
						// leaves pagenum at 2, so the retry asks for page 3 again.
						if (pagenum > 1) {
							pagenum--;
						}
						DialogUtil.dismissDialog();
					}
				}
			});





		} else {
			DialogUtil.dismissDialog();
		}
	}

	public void initData(List<MyIndentBean> listBeans) {
		if (listBeans != null) {
			// Page 1 replaces everything: the previous list is emptied, and the response list
			// becomes both beans and the adapter's data.
			if (pagenum == 1) {
				if (beans!=null) {
					beans.clear();
				}
				beans = (ArrayList<MyIndentBean>) listBeans;
				adapter.setList(beans);
			} else {
				// For later pages this page's rows are appended to the adapter's list.
				if (adapter.getList()!=null) {
					adapter.getList().addAll(listBeans);
				}else {
					adapter.setList(listBeans);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

}
