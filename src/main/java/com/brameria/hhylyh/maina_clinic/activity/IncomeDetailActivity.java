/*
 * Shows the detail of one daily income record passed in under the "daybook" extra: a list header
 * holds the patient name and income time, and the list rows show nurse income lines. The
 * BaseActivity hooks run in order: dealLogicBeforeInitView reads the extra and builds the
 * adapters, initView inflates the header and wires the list, and dealLogicAfterInitView starts the
 * first fetch. getIncomeDetail runs again on each pull-to-refresh, and its callback stops the
 * refresh indicator and feeds the nurse adapter. At each of these steps, a user whose stafftype is
 * "1005" is sent to LoginActivity with a toast, and the screen finishes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.adapter.MyIncomeDoctorAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.MyIncomeNurseAdapter;
import com.brameria.hhylyh.maina_clinic.bean.Daybook;
import com.brameria.hhylyh.maina_clinic.bean.IncomeDetail;
import com.brameria.hhylyh.maina_clinic.bean.IncomeDoctorDetail;
import com.brameria.hhylyh.maina_clinic.bean.IncomeNurseDetail;
import com.brameria.hhylyh.maina_clinic.response.IncomeDetailResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailActivity extends BaseActivity {

	private XListView mXlistView;
	private TextView textView_huanzhe;
	private TextView textView_riqi;
	private LinearLayout layout_doctor;
	private LinearLayout layout_nurse;
	private MyIncomeDoctorAdapter mAdapter;
	private MyIncomeNurseAdapter mAdapter2;
	private View mHeaderView;
	private LayoutInflater mInflater;
	private IncomeDetail mIncomeDetail;
	private Daybook mDaybook;
	private  List<IncomeDoctorDetail> bean;
	private List<IncomeNurseDetail> bean2;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_income_detail);
		dealBack(this);
		showTitle(this, "收入明细");

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Both the header text and the request id are read from this Daybook, so every caller must
		// put it in the intent under "daybook".
		mDaybook = (Daybook) getIntent().getSerializableExtra(
				"daybook");
		mInflater = LayoutInflater.from(this);
		bean = new ArrayList<IncomeDoctorDetail>();
		bean2 = new ArrayList<IncomeNurseDetail>();
		mAdapter = new MyIncomeDoctorAdapter(this);
		mAdapter2 = new MyIncomeNurseAdapter(this);
	}

	@Override
	public void initView() {
		// Inflated without a parent; the list attaches it through addHeaderView below.
		mHeaderView = mInflater.inflate(R.layout.header_incomedetail, null);
		mXlistView = (XListView) findViewById(R.id.mXlistView);
		textView_huanzhe = (TextView) mHeaderView
				.findViewById(R.id.textView_huanzhe);
		textView_riqi = (TextView) mHeaderView.findViewById(R.id.textView_riqi);
		// 医生端
		layout_doctor = (LinearLayout) mHeaderView
				.findViewById(R.id.layout_doctor);
		// 护士端
		layout_nurse = (LinearLayout) mHeaderView
				.findViewById(R.id.layout_nurse);

		if (softApplication.getUserInfo().stafftype.equals("1005")) {
			startActivity(new Intent(IncomeDetailActivity.this,
					LoginActivity.class));
			showToast("您的身份是医生，请您登陆医生端，谢谢！");
			finish();
		}else{
			// Any stafftype other than "1005" hides the doctor section, and the nurse section
			// stays as laid out.
			layout_doctor.setVisibility(View.GONE);
		}

		mXlistView.addHeaderView(mHeaderView);

		/**
		 * 填充headerview
		 */
		textView_huanzhe
				.setText(StringUtil.transferNullToBlank(mDaybook.patientname));
		// The date line shows the income time exactly as StringUtil.removeMHS returns it.
		textView_riqi
				.setText(StringUtil.removeMHS(mDaybook.incometime));


		// Load-more is off, so onLoadMore stays empty; a pull refresh re-runs the whole fetch, and
		// that replaces the adapter's list.
		mXlistView.setPullLoadEnable(false);
		mXlistView.setPullRefreshEnable(true);
		if (softApplication.getUserInfo().stafftype.equals("1005")) {
			startActivity(new Intent(IncomeDetailActivity.this,
					LoginActivity.class));
			showToast("您的身份是医生，请您登陆医生端，谢谢！");
			finish();
		}else {
			// Only the nurse adapter is bound to the list, so only nurse detail rows are ever
			// shown.
			mXlistView.setAdapter(mAdapter2);
			mXlistView.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					getIncomeDetail();
				}

				@Override
				public void onLoadMore() {

				}
			});
		}

	}



	@Override
	public void dealLogicAfterInitView() {
		getIncomeDetail();
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * 获取收入日结单详情
	 */
	private void getIncomeDetail() {
		// With no network device, only a toast is shown and no request is sent.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		//如果是医生端,没权限
		if (SoftApplication.softApplication.getUserInfo().stafftype.equals("1005")) {
			startActivity(new Intent(IncomeDetailActivity.this, LoginActivity.class));
			showToast("您的身份是医生，请您登陆医生端，谢谢！");
			finish();
		}else{
			// The request carries the account id, a nurse id only when stafftype is "1006", a
			// doctorid that stays null, and the daybook id; for example, stafftype "1006" sends
			// the user's nurseid, while any other value other than "1005" sends both ids as null.
			String doctorid = null;
			String nurseid = null;
			if (SoftApplication.softApplication.getUserInfo().stafftype.equals("1006")) {
				//护士端
				nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
			}
			getNetWorkDate(RequestMaker.getInstance().getIncomeDetailRequest(SoftApplication.softApplication.getUserInfo().accountid, nurseid,doctorid,mDaybook.id),
					new HttpRequestAsyncTask.OnCompleteListener<IncomeDetailResponse>() {

						@Override
						public void onComplete(IncomeDetailResponse result, String json) {
							// The dialog and the refresh state are cleared before the result is
							// checked, so they end for success, error codes and a null result
							// alike.
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								// A code of 0 means success; any other code shows the server's msg
								// as a toast.
								if (result.code == 0) {
									mIncomeDetail = result.mIncomeDetail;
									LogUtil.log(mIncomeDetail.toString());
									if (mIncomeDetail != null) {                    //如果是医生端,没权限
										if (SoftApplication.softApplication.getUserInfo().stafftype.equals("1005")) {
											startActivity(new Intent(IncomeDetailActivity.this, LoginActivity.class));
											showToast("您的身份是医生，请您登陆医生端，谢谢！");
											finish();
										}else {
											// The response's nurse list replaces bean2; when it is
											// null, the adapter keeps its previous items.
											bean2 = mIncomeDetail.mNurseDetail;                    //填充listview
											if (bean2 != null) {
												// Data is set on the adapter before
												// notifyDataSetChanged, so the list redraws with the
												// new rows.
												mAdapter2.setOneData(mDaybook.daybook);
												mAdapter2.setItemList(bean2);
												mAdapter2.notifyDataSetChanged();
											}
										}
									}
								}else {
									showToast(result.msg);
								}
							} else {
								showToast(R.string.server_error);
							}
						}
					});
		}
	}

	/**
	 * Ends both load-more and refresh states and stamps the header with the current time as
	 * formatted by DateUtil.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mXlistView.stopLoadMore();
		mXlistView.stopRefresh();
		mXlistView.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System
				.currentTimeMillis()));
	}

}
