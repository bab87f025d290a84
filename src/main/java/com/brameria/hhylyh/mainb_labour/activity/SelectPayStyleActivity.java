/*
 * Lets the user pay for one nursing record received under the "topay" extra. initView fills in the
 * patient label and amount. If the record already has a receipttype, it locks the amount, checks
 * the matching option and leaves the options unclickable. submit then picks one of three requests:
 * payOnLine for the getCount("112") option, payPOS for an existing order, or payOffLine.
 * payOffLine creates the order and chains into payPOS. Successful payments, and the back key,
 * reopen NurseRecordActivity with "tohlwb" set to true.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.mainb_labour.response.OfflineResponse;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.brameria.hhylyh.widget.PayStyleViewRL;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/***
 * 选择支付方式
 */
public class SelectPayStyleActivity extends BaseActivity {
	/**
	 * The four PayStyleViewRL options act as one radio group by hand: onClick checks one, unchecks
	 * the other three and stores its code in payTypeInt.
	 */
	@ViewInject(R.id.payStyle_cash)
	private PayStyleViewRL cash;
	@ViewInject(R.id.payStyle_membership)
	private PayStyleViewRL membership;
	@ViewInject(R.id.payStyle_alipay)
	private PayStyleViewRL alipay;
	@ViewInject(R.id.payStyle_pos)
	private PayStyleViewRL pos;
	@ViewInject(R.id.payStyle_sum)
	private EditText sum;
	@ViewInject(R.id.payStyle_payBtn)
	private TextView payBtn;
	@ViewInject(R.id.payStyle_patientName)
	private TextView patientName;

	/**
	 * HlwbAdapter puts the record under the "topay" key that dealLogicBeforeInitView reads.
	 * initView does nothing when it is null.
	 */
	private NurseRecord nurseBean;
	/**
	 * Holds the getCount code of the checked option. It is compared with equals against getCount
	 * results and sent as the typecode of offline and POS payments.
	 */
	private String payTypeInt;// 交款方式

	/**
	 * True when the record already carries a known receipttype. submit then pays the existing
	 * orderid through payPOS instead of creating an order.
	 */
	private boolean hasOrder=false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_select_paystyle);
		ViewUtils.inject(this);
		dealBack(this);
		showTitle(this, "支付订单");
	}

	@Override
	public void dealLogicBeforeInitView() {
		nurseBean = (NurseRecord) getIntent().getSerializableExtra("topay");
	}

	@Override
	public void initView() {
		if (nurseBean != null) {
			// An empty customername gives an empty label rather than the suffix on its own.
			patientName.setText(StringUtil.isNullOrEmpty(nurseBean.customername)?"":nurseBean.customername+"的诊疗费");
			sum.setText(StringUtil.isNullOrEmpty(nurseBean.chargemoney)?"":nurseBean.chargemoney);
			// For an existing order the amount field is disabled and setListener is not called, so
			// only the pay button responds.
			if(StringUtil.isNotNull(nurseBean.receipttype)){//已经下单
				sum.setEnabled(false);
				hasOrder = true;
				payTypeInt=nurseBean.receipttype;
				// Each branch checks the option whose getCount code equals the stored receipttype.
				// payTypeInt already holds that code.
				if(SoftApplication.softApplication.getCount("175").equals(payTypeInt)){
					pos.setCheck(true);
				}else if(SoftApplication.softApplication.getCount("112").equals(payTypeInt)){
					alipay.setCheck(true);
				}else if(SoftApplication.softApplication.getCount("111").equals(payTypeInt)){//现金
					cash.setCheck(true);
				}else if(SoftApplication.softApplication.getCount("177").equals(payTypeInt)){//会员卡
					membership.setCheck(true);
				}else{
					// An unrecognised receipttype reopens the amount and the choices,
					// preselects cash and clears hasOrder so the chosen method and amount are used.
					sum.setEnabled(true);
					hasOrder = false;
					setListener();
					payTypeInt = SoftApplication.softApplication.getCount("111");
					cash.setCheck(true);
				}
			}else{
				// A new order gets clickable options with cash preselected, so payTypeInt is set
				// before the pay button can be pressed.
				setListener();
				payTypeInt = SoftApplication.softApplication.getCount("111");
				cash.setCheck(true);
			}
		}
	}

	@Override
	public void dealLogicAfterInitView() {
		// The pay button is wired in every case, including orders whose options are locked.
		payBtn.setOnClickListener(this);
	}

	private void setListener() {
		pos.setOnClickListener(this);
		cash.setOnClickListener(this);
		membership.setOnClickListener(this);
		alipay.setOnClickListener(this);
	}

	/**
	 * Left empty: clicks are handled in onClick below, because the views register this activity as
	 * their listener.
	 */
	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payStyle_cash:
			cash.setCheck(true);
			alipay.setCheck(false);
			membership.setCheck(false);
			pos.setCheck(false);
			
			payTypeInt = SoftApplication.softApplication.getCount("111");
			break;
		case R.id.payStyle_alipay:
			cash.setCheck(false);
			alipay.setCheck(true);
			membership.setCheck(false);
			pos.setCheck(false);
			
			payTypeInt = SoftApplication.softApplication.getCount("112");
			break;
		case R.id.payStyle_membership:
			cash.setCheck(false);
			alipay.setCheck(false);
			membership.setCheck(true);
			pos.setCheck(false);
			
			payTypeInt = SoftApplication.softApplication.getCount("177");
			break;
		case R.id.payStyle_pos:
			cash.setCheck(false);
			alipay.setCheck(false);
			membership.setCheck(false);
			pos.setCheck(true);
			
			payTypeInt = SoftApplication.softApplication.getCount("175");
			break;
		case R.id.payStyle_payBtn://去支付
			submit();
			break;
		}
	}

	/**
	 * 提交
	 */
	private void submit() {
		// Trimmed, so an amount of only spaces counts as empty and shows the prompt.
		String sumString = sum.getText().toString().trim();
		if (StringUtil.isNullOrEmpty(sumString)) {
			showToast("请输入金额");
		} else {//输入金额
			// The getCount("112") option always goes online, whether or not hasOrder is set, and
			// sends serviceid with the typed amount. For an existing order that amount is the
			// locked chargemoney.
			if(SoftApplication.softApplication.getCount("112").equals(payTypeInt)){//线上支付
				payOnLine(SoftApplication.softApplication.getUserInfo().nurseid, nurseBean.serviceid, sumString);
			}else{//非线上支付
				if(hasOrder){//已下单
					// This passes the record's own receipttype, not payTypeInt. The two match here
					// because the options cannot be clicked once an order exists.
					payPOS(SoftApplication.softApplication.getUserInfo().nurseid,nurseBean.orderid,nurseBean.receipttype);
				}else{//未下单的线下支付
					payOffLine(SoftApplication.softApplication.getUserInfo().nurseid,
							 nurseBean.serviceid, sumString,payTypeInt);
				}
			}
		}
	}

	/**
	 * 线上支付
	 */
	protected void payOnLine(String nurseid, String serviceid,
			String chargemoney) {
		Request request = RequestMaker.getInstance().getPayOnlineRequest(nurseid, serviceid, chargemoney);
		showProgressDialog();
		// Navigation needs both code 0 and a non-empty msg. Code 0 with an empty msg only
		// dismisses the dialog and stays on this screen.
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						if (!StringUtil.isNullOrEmpty(result.msg)) {
							Intent toHLWbIntent = new Intent();
							toHLWbIntent.putExtra("tohlwb", true);
							TurnToActivityUtils.turnToActivty(SelectPayStyleActivity.this, toHLWbIntent,
									NurseRecordActivity.class);
							SelectPayStyleActivity.this.finish();
						}
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
			}
		});
	}

	/***
	 * 线下支付
	 */
	protected void payOffLine(String nurseid, String serviceid,
			String chargemoney, String typecode) {
		Request request = RequestMaker.getInstance().getPayOfflineRequest(nurseid, serviceid, chargemoney, typecode);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<OfflineResponse>() {
			@Override
			public void onComplete(OfflineResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						// The offline request creates the order. Its orderid from mOffline is then
						// paid with payTypeInt through payPOS, which shows its own progress dialog
						// and does the navigation.
						payPOS(SoftApplication.softApplication.getUserInfo().nurseid,result.mOffline.orderid,payTypeInt);
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
			}
		});
	}
	/***
	 * 已下单的订单付款
	 */
	protected void payPOS(String nurseid,String orderid,String typecode){
		Request request = RequestMaker.getInstance().getPayPOS(nurseid, orderid, typecode);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					// Code 0 toasts success, reopens NurseRecordActivity with tohlwb true and
					// finishes. Other codes show the server msg, and a null result shows a network
					// error.
					if (result.code == 0) {
						showToast("支付成功");
						Intent toHLWbIntent = new Intent();
						toHLWbIntent.putExtra("tohlwb", true);
						TurnToActivityUtils.turnToActivty(SelectPayStyleActivity.this, toHLWbIntent,
								NurseRecordActivity.class);
						SelectPayStyleActivity.this.finish();
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super finishes this screen, and the list is then reopened. This matches HlwbAdapter,
		// which finishes NurseRecordActivity before opening this screen.
		super.onBackPressed();
		Intent toHLWbIntent = new Intent();
		toHLWbIntent.putExtra("tohlwb", true);
		TurnToActivityUtils.turnToActivty(this, toHLWbIntent,
				NurseRecordActivity.class);
	}
}
