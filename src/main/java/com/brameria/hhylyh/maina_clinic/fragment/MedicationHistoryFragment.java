/*
 * Shows the signed-in doctor's medication history as a paged pull-to-refresh list, with 20 records
 * per page. onCreateView makes the first request, and onRefresh, onLoadMore and
 * updataFilterContent each set mPage and then call getMedicationHistory with the current search
 * text. The callback either replaces the list (page 1) or appends to it, then hands the list to
 * the adapter. On any failure rollBackPage steps mPage back, so the next pull asks for the same
 * page again.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.content.Intent;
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
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.adapter.DrugstoreHistoryAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MedicationHistory;
import com.brameria.hhylyh.maina_clinic.response.MedicationHistoryResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;

/**
 * 用药史
 */
public class MedicationHistoryFragment extends BaseFragment implements
		XListView.IXListViewListener {

	private XListView mListView;
	private DrugstoreHistoryAdapter mHistoryAdapter;
	/**
	 * Backing list given to the adapter. Page 1 replaces this reference and later pages append to
	 * it.
	 */
	private ArrayList<MedicationHistory> mMedicationHistories;
	private int mPage = 1;
	private String mSearchContent = "";
	private String doctorid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mMedicationHistories = new ArrayList<MedicationHistory>();
		mHistoryAdapter = new DrugstoreHistoryAdapter(getActivity(),
				mMedicationHistories);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the account's staff type is "1006", the login screen is started and a toast is
		// shown. doctorid is left unset in that case, but the view is still built and the first
		// request below still runs.
		if (SoftApplication.softApplication.getAccountInfo().stafftype
				.equals("1006")) {
			Intent LoginActivityIntent = new Intent(getActivity(),
					LoginActivity.class);
			startActivity(LoginActivityIntent);
			showToast("您的身份是护士，请您登陆护士端，谢谢！");
		} else {
			doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
		
		}
		View view = inflater.inflate(R.layout.fragment_medication_history, null);

		mListView = (XListView) view.findViewById(R.id.lv_history);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);

		mListView.setAdapter(mHistoryAdapter);
		getMedicationHistory(mPage, mSearchContent);
		return view;
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	/**
	 * 获取用药史
	 * 
	 * @param currentPage
	 * @param searchmsg
	 */
	private void getMedicationHistory(final int currentPage,
			final String searchmsg) {
		// Without a network a toast is shown and the pull header and footer stop: no request is
		// made and no progress dialog appears.
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
			stopOnloadMoreOrOnRefresh();
			rollBackPage(currentPage);
		} else {

			showProgressDialog();
			Request request = RequestMaker.getInstance()
					.getMedicationHistoryRequest(
							StringUtil.transferNullToBlank(doctorid),
							searchmsg, currentPage + "", "20");

			getNetWorkDate(
					request,
					new HttpRequestAsyncTask.OnCompleteListener<MedicationHistoryResponse>() {

						@Override
						public void onComplete(MedicationHistoryResponse result,
								String resultString) {
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								if (result.code == 0) {
									// Load-more stays on only when a full page arrives. For
									// example, 20 records keep it enabled, while 19 records or a
									// null list turn it off.
									if (result.medicationHistories != null
											&& result.medicationHistories
													.size() >= 20) {
										mListView.setPullLoadEnable(true);
									} else {
										mListView.setPullLoadEnable(false);
									}
									// Page 1 swaps in the server's list instead of refilling the
									// old one. Later pages append only when the server sent a
									// list.
									if (currentPage == 1) {
										mMedicationHistories = result.medicationHistories;
									} else if (result.medicationHistories != null) {
										mMedicationHistories
												.addAll(result.medicationHistories);
									}

									mHistoryAdapter
											.setData(mMedicationHistories);
								} else {
									showToast(result.msg);
									rollBackPage(currentPage);
								}
							} else {
								showToast(R.string.server_error);
								rollBackPage(currentPage);
							}
						}
					});
		}
	}

	/**
	 * Ends both the pull-down and pull-up animations and stamps the header with the current time.
	 * It runs on every outcome, including when there is no network.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		mListView
				.setRefreshTime(DateUtil
						.getStringDateFromMilliseconds(System
								.currentTimeMillis()));
	}

	/**
	 * Undoes the increment made by onLoadMore. Example: load-more moves mPage from 2 to 3, the
	 * request fails, mPage returns to 2, and the next pull asks for page 3 again. The counter is
	 * lowered only while it still equals the failed page and that page is above 1, so a refresh
	 * that has already reset it to 1 is left alone.
	 */
	private void rollBackPage(int currentPage) {
		if (currentPage > 1 && mPage == currentPage) {
			mPage = currentPage - 1;
		}
	}

	/**
	 * 更新查询内容，并从第一页开始刷新
	 * 
	 * @param name
	 */
	public void updataFilterContent(final String name) {
		// The search text is kept so that later refreshes and load-more pulls use the same filter.
		mSearchContent = name;
		mPage = 1;
		getMedicationHistory(mPage, name);
	}

	@Override
	public void onRefresh() {
		mPage = 1;
		getMedicationHistory(mPage, mSearchContent);
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is made and steps back if the request fails.
		mPage += 1;
		getMedicationHistory(mPage, mSearchContent);
	}
}
