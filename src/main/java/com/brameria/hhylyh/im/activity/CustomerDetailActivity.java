/*
 * Shows one customer picked from a search. initView fills the name, mobile and note from the
 * Intent's SearchCustomerListBean. dealLogicAfterInitView then requests nurse-side account info
 * for the customer's accountid, using the nurse id and the stored location. A code 0 reply fills
 * sex and age, may overwrite the name and note, and binds the booking and medical-staff record
 * lists. Other codes show the server message, and a null result shows a server error. initView
 * reads customer, so dealLogicBeforeInitView must run before it.
 */
package com.brameria.hhylyh.im.activity;

import android.view.View;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.InScrollListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.AccountPatientListBookedAdapter;
import com.brameria.hhylyh.im.adapter.AccountPatientListReportAdapter;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBean;
import com.brameria.hhylyh.im.bean.SearchCustomerListBean;
import com.brameria.hhylyh.im.response.AccountInfoForNurseClientResponse;
import com.brameria.hhylyh.util.StringUtil;

/**
 * 客户详情：显示搜索出来的客户（"searchCustomerListBean"），再按客户的 accountid 取护理端客户档案，
 * 列出预约信息和医护记录。
 */
public class CustomerDetailActivity extends BaseActivity {
	private SearchCustomerListBean customer;
	private String nurseid;
	private String latitude, longitude;
	private TextView tv_customer_name, tv_customer_info, tv_customer_mobile, tv_customer_note;
	private InScrollListView lv_book, lv_record;
	private AccountPatientListBookedAdapter bookedAdapter;
	private AccountPatientListReportAdapter reportAdapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_customer_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Null when the extra is missing; initView and dealLogicAfterInitView both check for that.
		customer = (SearchCustomerListBean) getIntent().getSerializableExtra("searchCustomerListBean");
		nurseid = softApplication.getUserInfo().nurseid;
		latitude = sharedp.getLatitude();
		longitude = sharedp.getLongitude();
	}

	@Override
	public void initView() {
		showTitle(this, "客户详情");
		dealBack(this);
		tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
		tv_customer_info = (TextView) findViewById(R.id.tv_customer_info);
		tv_customer_mobile = (TextView) findViewById(R.id.tv_customer_mobile);
		tv_customer_note = (TextView) findViewById(R.id.tv_customer_note);
		lv_book = (InScrollListView) findViewById(R.id.lv_book);
		lv_record = (InScrollListView) findViewById(R.id.lv_record);
		bookedAdapter = new AccountPatientListBookedAdapter(this);
		reportAdapter = new AccountPatientListReportAdapter(this);
		if (customer != null) {
			tv_customer_name.setText(customer.accountname);
			tv_customer_mobile.setText(customer.accountmobile);
			showNote(customer.note);
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		// Without an accountid no request is sent, and the screen keeps only the data from the
		// Intent.
		if (customer == null || StringUtil.isNullOrEmpty(customer.accountid)) {
			return;
		}
		getNetWorkDate(RequestMaker.getInstance().getAccountInfoForNurseClientRequest(customer.accountid, null, nurseid, latitude, longitude),
				new HttpRequestAsyncTask.OnCompleteListener<AccountInfoForNurseClientResponse>() {
					@Override
					public void onComplete(AccountInfoForNurseClientResponse result, String resultString) {
						if (result != null) {
							// Code 0 is treated as success; any other code shows the server's msg.
							if (result.code == 0) {
								showAccountInfo(result);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}
					}
				});
	}

	private void showAccountInfo(AccountInfoForNurseClientResponse result) {
		AccountInfoForNurseClientBean patient = result.patientinfo;
		if (patient != null) {
			// An empty server name leaves the name taken from the search result.
			if (!StringUtil.isNullOrEmpty(patient.name)) {
				tv_customer_name.setText(patient.name);
			}
			// 性别码 1002 为女，其余为男（与预约列表一致）
			String sex = StringUtil.isNullOrEmpty(patient.sexcode) ? "" : ("1002".equals(patient.sexcode) ? "女" : "男");
			String age = StringUtil.isNullOrEmpty(patient.age) ? "" : patient.age + "岁";
			// For example, sexcode "1002" and age "30" give "女 30岁"; with no sexcode the text "
			// 30岁" trims to "30岁", and with neither it is empty.
			tv_customer_info.setText((sex + " " + age).trim());
		}
		// An empty server note does not clear the note already shown from the search result.
		if (result.customerinfo != null && !StringUtil.isNullOrEmpty(result.customerinfo.note)) {
			showNote(result.customerinfo.note);
		}
		// Each adapter is attached only when its list arrived; otherwise that list view stays
		// empty.
		if (result.bookinfo != null) {
			bookedAdapter.setItemList(result.bookinfo);
			lv_book.setAdapter(bookedAdapter);
		}
		if (result.medstaffrecord != null) {
			reportAdapter.setItemList(result.medstaffrecord);
			lv_record.setAdapter(reportAdapter);
		}
	}

	private void showNote(String note) {
		// An empty note clears the text instead of showing the prefix on its own.
		tv_customer_note.setText(StringUtil.isNullOrEmpty(note) ? "" : "备注：" + note);
	}

	@Override
	public void onClickEvent(View v) {

	}
}
