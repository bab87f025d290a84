/*
 * Lists phone consultation orders for the logged-in account under three tabs, each mapped to a
 * status string in STATUS_GROUPS. Selecting a tab marks it and requests page "1" of PAGE_SIZE
 * orders for that status. The reply refills the shared list, and a fresh adapter is built: one
 * adapter type for the first tab, another for the other two. Row callbacks go to onRowAction,
 * which opens the patient detail screen or asks the server to place a call.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.myshequ.adapter.PhoneConsulationCurrencyAdapter;
import com.brameria.hhylyh.myshequ.adapter.PhoneConsulationCurrencyOverAdapter;
import com.brameria.hhylyh.myshequ.bean.PhoneCallListBean;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;
import com.brameria.hhylyh.myshequ.response.PhoneCallListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话咨询订单：“待通话”“已取消”“已完成”三个标签。推送打开时 flagPush1/2/3 分别选中这三个标签。
 * 待通话的订单可看患者详情、呼叫患者；其余订单可看详情、再次呼叫。
 */
public class PhoneConsultationActivity extends BaseActivity {
	/** 三个标签对应的查询状态 */
	static final String[] STATUS_GROUPS = { "1", "2", "3" };
	/**
	 * Each load asks for page "1" at this size, and no later page is requested.
	 */
	private static final String PAGE_SIZE = "50";

	private final TextView[] tabs = new TextView[3];
	private ListView listView;
	private View emptyView;
	/**
	 * An index into tabs and STATUS_GROUPS from 0 to 2; it is set from the Intent first and
	 * afterwards changed only by selectTab.
	 */
	private int currentTab;
	private final List<PhoneCallListBean> list = new ArrayList<PhoneCallListBean>();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_phone_consultation);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// An Intent without flagPush opens the first tab.
		currentTab = tabForPush(getIntent().getStringExtra("flagPush"));
	}

	/**
	 * 推送带的 flagPush 对应的标签；没有或不认识时为第一个
	 */
	static int tabForPush(String flagPush) {
		// flagPush1 needs no case of its own: like null or any unknown value, it falls through to
		// tab 0.
		if ("flagPush2".equals(flagPush)) {
			return 1;
		}
		if ("flagPush3".equals(flagPush)) {
			return 2;
		}
		return 0;
	}

	@Override
	public void initView() {
		LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
		llLeft.setVisibility(View.VISIBLE);
		llLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("电话咨询");
		tabs[0] = (TextView) findViewById(R.id.tv_tab_call);
		tabs[1] = (TextView) findViewById(R.id.tv_tab_cancel);
		tabs[2] = (TextView) findViewById(R.id.tv_tab_finish);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		listView = (ListView) findViewById(R.id.lv_phone_consultation);
		emptyView = findViewById(R.id.ll_emputyView);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the current tab when the user comes back, for
		// example from the patient detail screen.
		selectTab(currentTab);
	}

	private void selectTab(int tab) {
		currentTab = tab;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == tab);
		}
		loadList();
	}

	private void loadList() {
		// Captured so the reply can tell whether the user switched tabs while it was loading.
		final int tab = currentTab;
		getNetWorkDate(RequestMaker.getInstance().getPhoneCallList(softApplication.getUserInfo().accountid, "1", PAGE_SIZE,
				STATUS_GROUPS[tab]), new OnCompleteListener<PhoneCallListResponse>() {
			@Override
			public void onComplete(PhoneCallListResponse result, String resultString) {
				// A late reply for a tab no longer shown is dropped, so it cannot overwrite the
				// current tab's list.
				if (tab != currentTab) {
					return;
				}
				list.clear();
				if (result != null && "0".equals(result.code) && result.orderlist != null) {
					list.addAll(result.orderlist);
				} else if (result != null && result.msg != null) {
					showToast(result.msg);
				}
				showList(tab);
			}

			@Override
			public void onError() {
				showToast(R.string.network_error);
			}
		});
	}

	private void showList(int tab) {
		emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
		if (tab == 0) {
			// A new adapter is made on each load over the same list instance; only the first tab's
			// adapter also receives its status string.
			PhoneConsulationCurrencyAdapter adapter = new PhoneConsulationCurrencyAdapter(list, this, STATUS_GROUPS[tab]);
			adapter.setShowDialog(new PhoneConsulationCurrencyAdapter.showDialog() {
				@Override
				public void clickShowDialog(int type, String orderid, String doctoraccountid, String accountid) {
					// Only type and orderid are used; the two account ids passed back are ignored.
					onRowAction(type, orderid);
				}
			});
			listView.setAdapter(adapter);
		} else {
			PhoneConsulationCurrencyOverAdapter adapter = new PhoneConsulationCurrencyOverAdapter(list, this);
			adapter.setShowDialog(new PhoneConsulationCurrencyOverAdapter.showDialog() {
				@Override
				public void clickShowDialog(int type, String orderid, String doctoraccountid, String accountid) {
					onRowAction(type, orderid);
				}
			});
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 1：看患者详情；2：呼叫患者
	 */
	private void onRowAction(int type, String orderid) {
		if (type == 1) {
			Intent intent = new Intent(this, PatientDetailActivity.class);
			intent.putExtra("orderid", orderid);
			// The status sent is that of the tab shown when the row was tapped.
			intent.putExtra("status", STATUS_GROUPS[currentTab]);
			startActivity(intent);
		} else if (type == 2) {
			callPatient(orderid);
		}
	}

	private void callPatient(String orderid) {
		getNetWorkDate(RequestMaker.getInstance().getDoCall(orderid), new OnCompleteListener<DoCallResponse>() {
			@Override
			public void onComplete(DoCallResponse result, String resultString) {
				if (result != null && "0".equals(result.code)) {
					// Code "0" only means the server accepted the call request; the toast tells
					// the user to wait for an incoming call.
					showToast("正在为您接通患者，请注意接听来电");
				} else {
					showToast(result == null || result.msg == null ? "呼叫失败" : result.msg);
				}
			}

			@Override
			public void onError() {
				showToast(R.string.network_error);
			}
		});
	}

	@Override
	public void onClickEvent(View view) {
		int id = view.getId();
		if (id == R.id.ll_left) {
			finish();
		} else if (id == R.id.tv_tab_call) {
			selectTab(0);
		} else if (id == R.id.tv_tab_cancel) {
			selectTab(1);
		} else if (id == R.id.tv_tab_finish) {
			selectTab(2);
		}
	}
}
