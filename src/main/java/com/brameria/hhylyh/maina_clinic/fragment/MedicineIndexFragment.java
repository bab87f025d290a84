/*
 * Shows the drug catalogue as a paged pull-to-refresh list, 20 entries per page, filtered by
 * search text. Load-more asks for mPage + 1, and the callback writes the requested page into mPage
 * only when the response succeeds. A failed request therefore leaves the counter unchanged and
 * needs no rollback. Page 1 replaces the list held by the adapter, and later pages append to it.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.DrugstoreCatalogueAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MedicineIndex;
import com.brameria.hhylyh.maina_clinic.response.MedicineIndexResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;

/**
 * 药品目录
 */
public class MedicineIndexFragment extends BaseFragment implements
		XListView.IXListViewListener {

	private XListView mListView;
	private DrugstoreCatalogueAdapter mCatalogueAdapter;
	/**
	 * Backing list for the adapter. It is replaced on page 1 and appended to on later pages.
	 */
	private ArrayList<MedicineIndex> mEdicineIndexs;
	/**
	 * Page numbers start at 1. Refresh and a new filter reset to 1, and load-more adds one per
	 * successful pull.
	 */
	private int mPage = 1;
	private String mSearchContent = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mEdicineIndexs = new ArrayList<MedicineIndex>();
		mCatalogueAdapter = new DrugstoreCatalogueAdapter(getActivity(),
				mEdicineIndexs);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_medicine_index, null);

		mListView = (XListView) view.findViewById(R.id.lv_history);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);

		mListView.setAdapter(mCatalogueAdapter);
		getMedicineindex(mPage, mSearchContent);
		return view;
	}

	/**
	 * 获取药品目录
	 * 
	 * @param currentPage
	 * @param searchmsg
	 */
	private void getMedicineindex(final int currentPage, final String searchmsg) {
		// Without a network, only the toast and the stop of the pull animations happen, and no
		// request is sent.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			stopOnloadMoreOrOnRefresh();
		} else {

			showProgressDialog();
			Request request = RequestMaker.getInstance()
					.getMedicineindexRequest(searchmsg, currentPage + "",
							"20");

			getNetWorkDate(
					request,
					new HttpRequestAsyncTask.OnCompleteListener<MedicineIndexResponse>() {

						@Override
						public void onComplete(MedicineIndexResponse result,
								String resultString) {
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								if (result.code == 0) {
									// Load-more stays enabled only when a full page of 20 came
									// back. A shorter list or a null list turns it off.
									if (result.medicineIndexs != null
											&& result.medicineIndexs.size() >= 20) {
										mListView.setPullLoadEnable(true);
									} else {
										mListView.setPullLoadEnable(false);
									}
									// Storing the page here is what makes the counter advance only
									// on success. For example, with mPage at 2, load-more requests
									// page 3, and mPage becomes 3 only when code is 0.
									mPage = currentPage;
									if (currentPage == 1) {
										mEdicineIndexs = result.medicineIndexs;
									} else if (result.medicineIndexs != null) {
										mEdicineIndexs
												.addAll(result.medicineIndexs);
									}
									mCatalogueAdapter.setData(mEdicineIndexs);
								} else {
									// For a non-zero code or a null result, mPage keeps its old
									// value, so the next pull retries the same page.
									showToast(result.msg);
								}
							} else {
								showToast(R.string.server_error);
							}
						}
					});
		}
	}

	private void stopOnloadMoreOrOnRefresh() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		mListView
				.setRefreshTime(DateUtil
						.getStringDateFromMilliseconds(System
								.currentTimeMillis()));
	}

	/**
	 * 更新查询内容，并从第一页开始刷新
	 * 
	 * @param name
	 */
	public void updataFilterContent(final String name) {
		mSearchContent = name;
		mPage = 1;
		getMedicineindex(mPage, name);
	}

	@Override
	public void onRefresh() {
		// Refresh goes back to page 1 but keeps the current search text.
		mPage = 1;
		getMedicineindex(mPage, mSearchContent);
	}

	@Override
	public void onLoadMore() {
		// The next page is requested; the page counter advances only when it succeeds.
		getMedicineindex(mPage + 1, mSearchContent);
	}
}
