/*
 * Withdrawal form for a WeChat account, hosted by OutMoneyActivity. It follows the same flow as
 * the Alipay form but uses account type "3", the label "微信" and captcha type 2. On creation it
 * parses the activity's withdraw string into money, shows it as the amount hint and loads the
 * saved account number. The text watcher toggles the over-limit warning tv_money. The submit click
 * validates the input and requests a captcha, and submitOutMoney(code) posts the withdrawal and
 * opens the success screen on code 0.
 */
package com.brameria.hhylyh.maina_clinic.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyActivity;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyOKActivity;
import com.brameria.hhylyh.maina_clinic.response.OutMoneyCardidResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.widget.ClearEditText;

public class OutMoneyWXChatFragment extends BaseFragment implements
		View.OnClickListener {
	private EditText et_number;
	private TextView tv_money, tv_submit, tv_know;
	private ClearEditText et_money;
	private OutMoneyActivity activity;
	/**
	 * Available balance. It stays 0 when the activity or its withdraw string is null, and then
	 * every positive amount raises the warning.
	 */
	double money;
	/**
	 * Filled by the account fetch and overwritten with the field's text on submit.
	 */
	public String cardno;
	String doctorid;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_out_wx_chat, null);
		et_number = (EditText) view.findViewById(R.id.et_number);
		tv_money = (TextView) view.findViewById(R.id.tv_money);
		tv_know = (TextView) view.findViewById(R.id.tv_know);
		et_money = (ClearEditText) view.findViewById(R.id.et_money);
		et_money.addTextChangedListener(mTextWatcher);
		et_money.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
		tv_submit = (TextView) view.findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
		// An unchecked cast, so this fragment must be hosted by OutMoneyActivity; any other host
		// throws ClassCastException.
		activity = (OutMoneyActivity) getActivity();
		if (activity != null && activity.withdraw != null) {
			et_money.setHint("可提现" + activity.withdraw);
			money = Double.parseDouble(activity.withdraw);
		}
		getDetailData();
		return view;
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		// Looks at the full field text rather than the change range, and an empty field leaves
		// tv_money unchanged. With money 80, "100" shows the warning and "10" hides it.
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String et_money_text = et_money.getText().toString().trim();
			if (!"".equals(et_money_text) && et_money_text != null) {
				Double d;
				try {
					d = Double.parseDouble(et_money_text);
				} catch (NumberFormatException e) {
					// incomplete input such as a lone "."
					return;
				}
				if (Double.valueOf(d) > money) {
					tv_money.setVisibility(View.VISIBLE);
				}else{
					tv_money.setVisibility(View.GONE);
				}
			}
		}

	};

	public void getDetailData() {
		if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			showProgressDialog();
			Request request = RequestMaker.getInstance().getDoctorPayAccount(
					doctorid, "3");
			getNetWorkDate(request,
					new HttpRequestAsyncTask.OnCompleteListener<OutMoneyCardidResponse>() {
						@Override
						public void onComplete(
								OutMoneyCardidResponse result, String resultString) {
							dismissProgressDialog();
							if (result != null) {
								if (result.code == 0) {
									// Only the account number is taken from this response. tv_know
									// keeps the text from the layout.
									et_number
											.setText(result.outMoneyCardidBean
													.getCardno());
									cardno = result.outMoneyCardidBean
											.getCardno();
								} else {
									showToast(result.msg);
								}
							} else {
								showToast(R.string.server_error);
							}
						}
					});
		}
	}

	/*
	 * 提交
	 */
	public void submitOutMoney(String code) {
		tv_money.getText().toString().trim();
		// The field text, not only the fetched number, is sent, so the user's edits apply.
		cardno = et_number.getText().toString().trim();
		// Sends the doctor id, type "3", "微信", the account number and the captcha code.
		Request request = RequestMaker.getInstance().getDoctorPaySubmit(
				doctorid, "3", "微信", cardno, code);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								Intent intent = new Intent(getActivity(),
										OutMoneyOKActivity.class);
								startActivity(intent);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.server_error);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Validation order is account, non-empty numeric amount, minimum of 10, then the
			// balance. Example with money 80: "9.5" gets the minimum toast, "90" shows the
			// warning, and "30" calls sendMobileCaptcha("30.0", 2).
			if (!"".equals(et_number.getText().toString().trim())) {
				String money_info = et_money.getText().toString().trim();
				if (money_info != null && money_info.length() != 0) {
					Double d;
					try {
						d = Double.parseDouble(money_info);
					} catch (NumberFormatException e) {
						showToast("请填写提现金额");
						return;
					}
					Double submitmoney = Double.valueOf(d);
					if (submitmoney == null
							&& "".equals(submitmoney)) {
						showToast("请填写提现金额");
					}
					if(submitmoney<10){
						showToast("可提现10元以上金额");
						return;
					}
					// Exceeding money only reveals the warning, with no toast and no captcha.
					if (submitmoney > money) {
						tv_money.setVisibility(View.VISIBLE);
					} else {
						activity.sendMobileCaptcha(submitmoney + "", 2);
					}
				} else {
					showToast("请填写提现金额");
				}

			} else {
				showToast("请填写微信账号!");
			}
			break;
		default:
			break;
		}
	}
}
