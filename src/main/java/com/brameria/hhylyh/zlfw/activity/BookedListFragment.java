/*
 * Lists the doctor's service orders for one of four status tabs, loading pages of ten through a
 * pull-to-refresh and load-more list. A tab click sets one of four flags, stores the flags and a
 * status code in SharedPrefHelper, and calls chooseItemFlag. chooseItemFlag recolours the tabs and
 * reloads the first page. Because the selection is stored, onCreateView restores the last chosen
 * tab. The page field is shared by onRefresh, onLoadMore and the response callback, which undoes a
 * failed load-more step. Tapping a row opens the order detail screen.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.NewOrderDetailActivity;
import com.brameria.hhylyh.maina_clinic.bean.NurseServiceOrderInfoBean;
import com.brameria.hhylyh.maina_clinic.response.NurseServiceOrderInfoResponse;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.zlfw.adapter.BookListFragmentAdapter;

public class BookedListFragment extends BaseFragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Tab selection flags: each click handler leaves exactly one of them true.
	 */
	private boolean flag1, flag2, flag3, flag4;
	private TextView tv_1, tv_2, tv_3, tv_4;
	private ImageView iv_1, iv_2, iv_3, iv_4;
	private LinearLayout ll_1, ll_2, ll_3, ll_4;

	private BookListFragmentAdapter bookListFragmentAdapter;
	private XListView list;
	public View v;
	/**
	 * One-based page index sent with each request; it is reset to 1 for every full reload.
	 */
	public int page = 1;
	/**
	 * Page size sent to the server. The response handler uses the literal 10 as the same size to
	 * decide whether more pages may exist.
	 */
	private String count = "10";
	protected SoftApplication softApplication;
	private String doctorid;
	/**
	 * Status code for the selected tab: "1400", "1401", "1404" or "1405" for tabs one to four,
	 * restored from preferences on view creation.
	 */
	private String status;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		softApplication = (SoftApplication) getActivity().getApplicationContext();
		doctorid = softApplication.getUserInfo().doctorid;
		v = View.inflate(getActivity(), R.layout.layout_book_list_fragment, null);
		ll_1 = (LinearLayout) v.findViewById(R.id.ll_1);
		tv_1 = (TextView) v.findViewById(R.id.tv_1);
		iv_1 = (ImageView) v.findViewById(R.id.iv_1);
		ll_2 = (LinearLayout) v.findViewById(R.id.ll_2);
		tv_2 = (TextView) v.findViewById(R.id.tv_2);
		iv_2 = (ImageView) v.findViewById(R.id.iv_2);
		ll_3 = (LinearLayout) v.findViewById(R.id.ll_3);
		tv_3 = (TextView) v.findViewById(R.id.tv_3);
		iv_3 = (ImageView) v.findViewById(R.id.iv_3);
		ll_4 = (LinearLayout) v.findViewById(R.id.ll_4);
		tv_4 = (TextView) v.findViewById(R.id.tv_4);
		iv_4 = (ImageView) v.findViewById(R.id.iv_4);
		ll_1.setOnClickListener(this);
		ll_2.setOnClickListener(this);
		ll_3.setOnClickListener(this);
		ll_4.setOnClickListener(this);
		list = (XListView) v.findViewById(R.id.list);
		bookListFragmentAdapter = new BookListFragmentAdapter(getActivity());
		list.setAdapter(bookListFragmentAdapter);
		list.setXListViewListener(this);
		list.setOnItemClickListener(this);
		list.setPullLoadEnable(true);
		list.setPullRefreshEnable(true);

		setAdapter(bookListFragmentAdapter);
		setListView(list);
		list.setOnItemClickListener(this);

		// 获取状态
		flag1 = SharedPrefHelper.getInstance().getFlag1Status();
		flag2 = SharedPrefHelper.getInstance().getFlag2Status();
		flag3 = SharedPrefHelper.getInstance().getFlag3Status();
		flag4 = SharedPrefHelper.getInstance().getFlag4Status();

		status = SharedPrefHelper.getInstance().getChooseStatus();
		// Besides restoring the tab colours, this starts the first-page load.
		chooseItemFlag(flag1, flag2, flag3, flag4);

		return v;
	}

	private void getNurseServiceOrderInfo(final boolean isfirst) {
		String latitude = SharedPrefHelper.getInstance().getLatitude();
		String longitud = SharedPrefHelper.getInstance().getLongitude();
		// A stored coordinate of exactly "0.000000" is replaced by a fixed default before the
		// request is built.
		if (latitude.equals("0.000000")) {
			latitude = "39.999763";
		}
		if (longitud.equals("0.000000")) {
			longitud = "116.402359";
		}
		// Without a doctor id no request is sent, and neither the progress dialog nor the pull
		// indicators change.
		if (!StringUtil.isNullOrEmpty(doctorid)) {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getDcotorServiceOrderInfoRequest(doctorid, latitude, longitud, page + "",
					count, status, null);
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<NurseServiceOrderInfoResponse>() {

				@Override
				public void onComplete(NurseServiceOrderInfoResponse result, String resultString) {
					// Both pull indicators are stopped first, so every response path, including
					// errors, ends the spinner.
					stopOnloadMoreOrOnRefresh();
					dismissProgressDialog();
					if (result == null || result.code != 0) {
						if (!isfirst) {
							// A failed load-more undoes its increment: if loading page 2 fails,
							// page goes back to 1 and the next load-more asks for 2 again.
							page--;
						}
						showToast(R.string.server_error);
						return;
					}
					if (result != null && result.dataList != null && result.dataList.size() > 0) {
						if (isfirst) {
							if (bookListFragmentAdapter.getItemList() != null) {
								bookListFragmentAdapter.getItemList().clear();
							}
							hideEmputyView();
							bookListFragmentAdapter.setItemList(result.dataList);
						} else {
							hideEmputyView();
							bookListFragmentAdapter.getItemList().addAll(result.dataList);
						}
						bookListFragmentAdapter.notifyDataSetChanged();
						// A short page is taken as the last one: with 7 rows, load-more is turned
						// off; with a full 10 it stays on.
						if (result.dataList.size() < 10) {
							list.setPullLoadEnable(false);
							list.setPullRefreshEnable(true);

						} else {
							list.setPullLoadEnable(true);
							list.setPullRefreshEnable(true);
						}
					} else if (result.dataList != null && result.dataList.size() == 0) {
						// An empty first page clears the list and shows the empty view. An empty
						// later page keeps the rows already shown and leaves page incremented, so
						// after an empty page 3 the next load-more asks for page 4.
						if (isfirst) {
							if (bookListFragmentAdapter.getItemList() != null) {
								bookListFragmentAdapter.getItemList().clear();
							}
							bookListFragmentAdapter.setItemList(result.dataList);
							bookListFragmentAdapter.notifyDataSetChanged();

							list.setPullLoadEnable(false);
							list.setPullRefreshEnable(true);
							isShowEmputyView(null);
						} else {
							hideEmputyView();
							bookListFragmentAdapter.getItemList().addAll(result.dataList);
							bookListFragmentAdapter.notifyDataSetChanged();
							showToast("没有更多数据了");
						}
					} else {
						// When the response has no list at all, only a first load changes the
						// view; a load-more response is ignored.
						if (isfirst) {
							list.setPullLoadEnable(false);
							list.setPullRefreshEnable(true);
							isShowEmputyView(null);
						}
					}

				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		NurseServiceOrderInfoBean bean = (NurseServiceOrderInfoBean) arg0.getAdapter().getItem(arg2);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bookid", bean.bookedid);
		bundle.putSerializable("serviceid", bean.serviceid);
		Intent intent = new Intent(getActivity(), NewOrderDetailActivity.class);
		intent.putExtras(bundle);
		// The detail screen is started from the host activity with request code 1, so its result
		// is delivered to that activity.
		getActivity().startActivityForResult(intent, 1);
	}

	@Override
	public void onRefresh() {
		page = 1;
		getNurseServiceOrderInfo(true);
	}

	@Override
	public void onLoadMore() {
		// The page is increased before the request; the callback lowers it again if the request
		// fails.
		page++;
		getNurseServiceOrderInfo(false);
	}

	/** 结束刷新状态 **/
	private void stopOnloadMoreOrOnRefresh() {
		// Both indicators are stopped whichever action started the request, and the refresh time
		// shown is set to now.
		list.stopLoadMore();
		list.stopRefresh();
		list.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_1:
			// Each tab branch stores all four flags and the status so that the next onCreateView
			// restores this tab. It then resets page to 1 before chooseItemFlag reloads.
			flag1 = true;
			flag2 = false;
			flag3 = false;
			flag4 = false;
			SharedPrefHelper.getInstance().setFlag1Status(flag1);
			SharedPrefHelper.getInstance().setFlag2Status(flag2);
			SharedPrefHelper.getInstance().setFlag3Status(flag3);
			SharedPrefHelper.getInstance().setFlag4Status(flag4);
			page = 1;
			status = "1400";
			SharedPrefHelper.getInstance().setChooseStatus(status);

			chooseItemFlag(flag1, flag2, flag3, flag4);

			break;
		case R.id.ll_2:
			flag1 = false;
			flag2 = true;
			flag3 = false;
			flag4 = false;
			SharedPrefHelper.getInstance().setFlag1Status(flag1);
			SharedPrefHelper.getInstance().setFlag2Status(flag2);
			SharedPrefHelper.getInstance().setFlag3Status(flag3);
			SharedPrefHelper.getInstance().setFlag4Status(flag4);
			page = 1;
			status = "1401";
			SharedPrefHelper.getInstance().setChooseStatus(status);
			chooseItemFlag(flag1, flag2, flag3, flag4);

			break;
		case R.id.ll_3:
			flag1 = false;
			flag2 = false;
			flag3 = true;
			flag4 = false;
			SharedPrefHelper.getInstance().setFlag1Status(flag1);
			SharedPrefHelper.getInstance().setFlag2Status(flag2);
			SharedPrefHelper.getInstance().setFlag3Status(flag3);
			SharedPrefHelper.getInstance().setFlag4Status(flag4);
			page = 1;
			status = "1404";
			SharedPrefHelper.getInstance().setChooseStatus(status);
			chooseItemFlag(flag1, flag2, flag3, flag4);

			break;
		case R.id.ll_4:
			flag1 = false;
			flag2 = false;
			flag3 = false;
			flag4 = true;
			SharedPrefHelper.getInstance().setFlag1Status(flag1);
			SharedPrefHelper.getInstance().setFlag2Status(flag2);
			SharedPrefHelper.getInstance().setFlag3Status(flag3);
			SharedPrefHelper.getInstance().setFlag4Status(flag4);
			page = 1;
			status = "1405";
			SharedPrefHelper.getInstance().setChooseStatus(status);

			chooseItemFlag(flag1, flag2, flag3, flag4);

			break;

		default:
			break;
		}
	}

	/**
	 * The selected tab gets dark text (#666666), its active icon and an analytics event. The
	 * others get light text (#c2c2c2) and their inactive icons. Every call ends by reloading page
	 * one with the current status.
	 */
	private void chooseItemFlag(boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
		if (flag1 == true) {
			tv_1.setTextColor(Color.parseColor("#666666"));
			iv_1.setImageResource(R.drawable.wdaiqueren);
			BuryingPointUtil.setBuryingPoint("待确认");
		} else {
			tv_1.setTextColor(Color.parseColor("#c2c2c2"));
			iv_1.setImageResource(R.drawable.sdengdaii);
		}
		if (flag2 == true) {
			tv_2.setTextColor(Color.parseColor("#666666"));
			iv_2.setImageResource(R.drawable.wdaichuli);
			BuryingPointUtil.setBuryingPoint("待服务");
		} else {
			tv_2.setTextColor(Color.parseColor("#c2c2c2"));
			iv_2.setImageResource(R.drawable.sdaidengdaii);
		}
		if (flag3 == true) {
			tv_3.setTextColor(Color.parseColor("#666666"));
			iv_3.setImageResource(R.drawable.syiwancheng);
			BuryingPointUtil.setBuryingPoint("已完成");
		} else {
			tv_3.setTextColor(Color.parseColor("#c2c2c2"));
			iv_3.setImageResource(R.drawable.syiwangcc);
		}
		if (flag4 == true) {
			tv_4.setTextColor(Color.parseColor("#666666"));
			iv_4.setImageResource(R.drawable.squxiao);
			BuryingPointUtil.setBuryingPoint("已取消");
		} else {
			tv_4.setTextColor(Color.parseColor("#c2c2c2"));
			iv_4.setImageResource(R.drawable.squxiaoo);
		}
		getNurseServiceOrderInfo(true);
	}

	@Override
	public void onResume() {
		// Each resume reloads the first page, for example when coming back from the detail screen.
		// On first display this adds a second request to the one started from onCreateView.
		page = 1;
		getNurseServiceOrderInfo(true);
		super.onResume();
	}
}
