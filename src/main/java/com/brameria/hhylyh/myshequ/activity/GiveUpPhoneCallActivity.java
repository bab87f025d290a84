/*
 * Loads the order given by the "orderid" Intent extra on every resume and shows the patient's
 * name, age, sex and price, plus a list of cancellation reasons with every reason reset to
 * unchecked. The confirm button lets the cancel request go out only if at least one reason bean is
 * marked checked or the text box holds text. Otherwise it shows a toast. A reply code of "0" opens
 * GiveUpSuccessActivity, and any other code shows a server error toast.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.main.widget.NoScrollListView;
import com.brameria.hhylyh.myshequ.adapter.GiveUpPhoneAdapter;
import com.brameria.hhylyh.myshequ.bean.CanclereasonsBean;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;
import com.brameria.hhylyh.myshequ.response.GiveUpDoCallDetailResponse;
import com.brameria.hhylyh.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 取消电话咨询界面
 * 
 */
public class GiveUpPhoneCallActivity extends BaseActivity {

	private Context mContext = GiveUpPhoneCallActivity.this;
	private TextView button_giveUp_phone, tv_name, tv_age, tv_sex, tv_order;
	private ImageView iv1, iv2, iv3, iv4;
	private LinearLayout ll_left_giveUp_phone;
	private ClearEditText clearEditText;
	private String orderid;
	/**
	 * Starts as an empty list and is replaced by the server's reason list on each load, so a
	 * confirm press before the first load can only pass through typed text.
	 */
	private List<CanclereasonsBean> totalList = new ArrayList<CanclereasonsBean>();// 复选框的信息总和
	// 取消原因列表
	private NoScrollListView listView;
	private GiveUpPhoneAdapter adapter;

	private int flag1, flag2, flag3, flag4;
	/**
	 * Reset to 0 on every confirm press, then set to 1 when any bean in totalList has isCheck 1 or
	 * the text box is non-empty.
	 */
	private int isCheck = 0;// 判断只要有一个选项被选中则放行

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_giveup_phone);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The same id is used for both the detail request and the cancel request; if the extra is
		// absent it is null.
		orderid = getIntent().getStringExtra("orderid");
	}

	@Override
	public void initView() {
		button_giveUp_phone = (TextView) findViewById(R.id.button_giveUp_phone);
		tv_name = (TextView) findViewById(R.id.tv_patientDetail_name);
		tv_age = (TextView) findViewById(R.id.tv_patientDetail_age);
		tv_sex = (TextView) findViewById(R.id.tv_patientDetail_sex);
		tv_order = (TextView) findViewById(R.id.tv_patientDetail_order);
		listView = (NoScrollListView) findViewById(R.id.listView_giveUpPhone);
		clearEditText = (ClearEditText) findViewById(R.id.edt_giveup_phone);
		ll_left_giveUp_phone = (LinearLayout) findViewById(R.id.ll_left_giveUp_phone);
		ll_left_giveUp_phone.setOnClickListener(this);
		button_giveUp_phone.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// Reloading on each resume rebuilds the adapter from fresh beans, so checks made before
		// the screen was left are lost.
		loadTimeData(orderid);
		super.onResume();
	}

	private void loadTimeData(String orderid) {
		getNetWorkDate(RequestMaker.getInstance().getPhoneCallGiveUpDetail(orderid), new HttpRequestAsyncTask.OnCompleteListener<GiveUpDoCallDetailResponse>() {
			@Override
			public void onComplete(GiveUpDoCallDetailResponse result, String resultString) {
				if (result != null) {
					tv_name.setText("" + result.order.name);
					tv_age.setText("" + result.order.age);
					// A sexcode of 0 shows 男 (male); any other value shows 女 (female).
					if (result.order.sexcode == 0) {
						tv_sex.setText("男");
					} else {
						tv_sex.setText("女");
					}
					// For example, chargemoney 50 and specification X give "50元/次(X)".
					tv_order.setText(result.order.chargemoney + "元/次" + "(" + result.order.specification + ")");

					totalList = result.canclereasons;
					// Every reason is forced to unchecked before the adapter is built, so a check
					// flag sent by the server never pre-selects a reason.
					for (int i = 0; i < totalList.size(); i++) {
						totalList.get(i).setIsCheck(0);
					}
					adapter = new GiveUpPhoneAdapter(totalList, mContext);
					adapter.notifyDataSetChanged();
					listView.setAdapter(adapter);
				}
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.button_giveUp_phone:
			isCheck = 0;
			for (int i = 0; i < totalList.size(); i++) {
				if (totalList.get(i).isCheck == 1) {
					isCheck = 1;
				}
			}
			if (clearEditText.getText() != null && clearEditText.getText().length() != 0) {
				isCheck = 1;
			}
			if (isCheck == 0) {
				showToast("请选择取消原因");
			} else {
				giveUpPhone();
			}

			break;
		case R.id.ll_left_giveUp_phone:
			onBackPressed();
			finish();
			break;
		default:
			break;
		}
	}

	private void giveUpPhone() {
		getNetWorkDate(RequestMaker.getInstance().getPhoneCallGiveUp(orderid), new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {
			@Override
			public void onComplete(DoCallResponse result, String resultString) {
				if (result != null) {
					// Only code "0" opens the success screen, and this activity is not finished
					// here. A null result produces no message at all.
					if (result.code.equals("0")) {
						Intent intent = new Intent().setClass(mContext, GiveUpSuccessActivity.class);
						startActivity(intent);
					} else {
						showToast("服务器异常");
					}
				}
			}

		});
	}
}
