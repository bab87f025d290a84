/*
 * Lets a logged-in user change their phone number in three gated steps: confirm the last four
 * ID-card digits, pass a word captcha to get an SMS code sent to the new number, then submit that
 * code. On entry, dealLogicAfterInitView loads an ID-card value into tv_idcard and connects the
 * captcha dialog's result to the SMS request. The isChecked flag, set by the ID-suffix check,
 * gates the send button. timerOut and handler share a 60-second resend countdown. A successful
 * change clears the stored session and opens LoginActivity.
 */
package com.brameria.hhylyh.login.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.NormalDataUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.PasswordUnderLineEditText;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

public class ReplacePhoneDetailActivity extends BaseActivity {

	private TextView tv_getcaptcha;
	private EditText et_catpcha;
	private PasswordUnderLineEditText et_password_4;
	/**
	 * Set true only when the server confirms the typed ID suffix. Nothing here resets it to false,
	 * so one successful check unlocks the send button for the rest of this activity's life.
	 */
	private boolean isChecked;

	private EditText et_new_phone;

	private TextView tv_replace_phone;
	private WordCaptchaHelper wordCaptchaHelper;
	private SharedPrefHelper sharedPrefHelper;
	private TextView tv_idcard;
	/**
	 * Staff id taken from the user info. It stays empty when no user is logged in, and is still
	 * sent as-is to both ID-card requests.
	 */
	String doctorid = "";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_replace_phone_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		dealBack(this);
		showTitle(this, "更换手机号");
		if (softApplication.getUserInfo() == null) {
			return;
		}else{
			doctorid = softApplication.getUserInfo().staffid;
		}
		
	}

	@Override
	public void dealLogicAfterInitView() {
		// Can run before the captcha helper exists because it only needs doctorid, which
		// dealLogicBeforeInitView has already set.
		getConfusionidCard(doctorid);
		sharedPrefHelper = SharedPrefHelper.getInstance();
		wordCaptchaHelper = new WordCaptchaHelper(this);
		wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {

			@Override
			public void onResultsClick(String captchaVerification) {
				if (softApplication.getUserInfo() == null) {
					return;
				}
				String accountid = softApplication.getUserInfo().accountid;
				if (accountid != null) {
					String mobile = et_new_phone.getText().toString().trim();
					getNewPhoneCaptcha(accountid, mobile, captchaVerification);
					tv_getcaptcha.setOnClickListener(null);
				}
				// The dialog hides even when accountid is null, in which case no SMS is requested.
				wordCaptchaHelper.hide();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_getcaptcha:
			if (isChecked) {
				Editable userPhoneNumber = et_new_phone.getText();
				String phone = null;
				if (userPhoneNumber == null) {
					phone =  null;
				} else {
					phone  =  userPhoneNumber.toString().trim();
				}
				if (StringUtil.isNull(phone)) {
					showToast("请输入手机号码");
					return;
				}

				if (!StringUtil.isPhoneNum(phone)) {
					showToast("手机号格式不对");
					return;
				}
				// A second format validator runs after isPhoneNum. The captcha dialog opens only
				// if both accept the number.
				if (StringUtil.isMobilePhoneVerify(et_new_phone.getText()
						.toString().trim())) {
					if (softApplication.getUserInfo() == null) {
						return;
					}
					String accountid = softApplication.getUserInfo().accountid;
					if (accountid != null) {
						// Only opens the captcha dialog. The SMS request itself is made later from
						// the result listener set in dealLogicAfterInitView.
						wordCaptchaHelper.getImageCaptcha(et_new_phone);
					}
				} else {
					showToast("手机号格式不对");
				}

			} else {
				showToast("身份证号输入有误");
			}

			break;
		case R.id.tv_replace_phone:
			String newPhone = et_new_phone.getText().toString().trim();
			String captcha = et_catpcha.getText().toString().trim();
			// Submitting uses a different validator, isChinaPhoneLegal. An empty captcha returns
			// silently, with no toast.
			if (StringUtil.isChinaPhoneLegal(newPhone)) {
				if (captcha == null || "".equals(captcha)) {
					return;
				}
				if (softApplication.getUserInfo() == null) {
					return;
				}
				commitNewPhone(softApplication.getUserInfo().accountid,
						newPhone, captcha);
			} else {
				showToast("手机号格式不对");
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void initView() {

		tv_idcard = (TextView) findViewById(R.id.tv_idcard);
		tv_getcaptcha = (TextView) findViewById(R.id.tv_getcaptcha);
		tv_getcaptcha.setOnClickListener(this);
		tv_replace_phone = (TextView) findViewById(R.id.tv_replace_phone);
		tv_replace_phone.setOnClickListener(this);
		et_new_phone = (EditText) findViewById(R.id.et_new_phone);
		et_catpcha = (EditText) findViewById(R.id.et_catpcha);
		// Drops any countdown ticks still queued before the views are used.
		handler.removeCallbacksAndMessages(null);
		et_password_4 = (PasswordUnderLineEditText) findViewById(R.id.et_password_4);
		et_password_4
				.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {

					@Override
					public void onTextIndexChange(CharSequence s, int index) {
						// The listener fires as the digit index changes. Only index 4 triggers the
						// server check, matching the four-digit suffix.
						switch (index) {
						case 4:
							String idCard = s.toString();
							checkIdcard(idCard);
							break;
						}
					}
				});
		timerOut = 60;
	}

	/**
	 *  校验身份证号后四位
	 */
	public void checkIdcard(String idCard) {
		String source = NormalDataUtil.getStaffType(true);
		getNetWorkDate(
				RequestMaker.getInstance().checkIdCardSuffix(doctorid, source,
						idCard),

				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resulString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								// With code 0, only a match value of "1" sets isChecked. Any other
								// value shows the ID-error toast and leaves the button locked.
								if (result.match.equals("1")) {
									isChecked = true;
								} else {
									showToast("身份证号输入有误");
								}

							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.register_toast_getcaptcha_error);
						}
					}
				});
	}

	public void getConfusionidCard(String doctorid) {
		String source = NormalDataUtil.getStaffType(true);
		getNetWorkDate2(
				RequestMaker.getInstance().getConfusionidCard(doctorid, source),

				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resulString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								tv_idcard.setText(result.idcard);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.register_toast_getcaptcha_error);
						}
					}
				});
	}

	int timerOut = 60;
	/**
	 * Each what==1 message is one second of the resend countdown: it decrements timerOut, shows
	 * the remaining seconds in grey, and reposts itself one second later while time remains.
	 * Example: the first tick takes timerOut from 60 to 59, so the label reads 59s. The sixtieth
	 * tick reaches 0, which restores the listener, the label and the blue colour, and clears
	 * queued messages.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				timerOut--;
				tv_getcaptcha.setText("重新发送(" + timerOut + "s)");
				tv_getcaptcha.setTextColor(Color.parseColor("#BBBBBB"));
				if (timerOut == 0) {
					tv_getcaptcha.setOnClickListener(ReplacePhoneDetailActivity.this);
					tv_getcaptcha.setText("发送验证码");
					tv_getcaptcha.setTextColor(Color.parseColor("#52A2ED"));
					handler.removeCallbacksAndMessages(null);
				}
				if (timerOut > 0) {
					handler.sendEmptyMessageDelayed(1, 1000);
					// Detaching on every tick keeps the button disabled for the whole countdown.
					tv_getcaptcha.setOnClickListener(null);
				}

			}
		}

	};

	@Override
	protected void onDestroy() {
		// Clearing pending ticks first stops the handler from touching views of a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 发送手机的验证码
	 */
	public void getNewPhoneCaptcha(String accountId, String mobile,
			String captcha) {

		String source = NormalDataUtil.getStaffType(true);
		getNetWorkDate(
				RequestMaker.getInstance().getNewPhoneCaptcha(accountId,
						source, mobile, captcha),

				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resulString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								ToastUtil.showToast(getApplicationContext(),
										Constants.ALLREADY_SEND_SMS_CODE);
								// Starts the countdown. Resetting timerOut to 60 right after
								// queuing still takes effect before the first tick, which is a
								// second away.
								handler.sendEmptyMessageDelayed(1, 1000);
								timerOut = 60;
							} else {
								showToast(result.msg);
								// A server error re-enables the button at once, and no countdown
								// is started.
								tv_getcaptcha
										.setOnClickListener(ReplacePhoneDetailActivity.this);
							}
						} else {
							// A null response also restores the label, resets the timer and clears
							// any queued ticks, in addition to re-enabling the button.
							tv_getcaptcha
									.setOnClickListener(ReplacePhoneDetailActivity.this);
							tv_getcaptcha.setText("发送验证码");
							timerOut = 60;
							handler.removeCallbacksAndMessages(null);
							showToast(R.string.register_toast_getcaptcha_error);
						}
					}
				});

	}

	public void commitNewPhone(String accountId, final String mobile,
			String captcha) {

		// This request sends a fixed "1005" where the other requests send the source from
		// getStaffType.
		getNetWorkDate(
				RequestMaker.getInstance().getNewPhone(accountId, "1005",
						mobile, captcha),

				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resulString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								// On success the login status, user info and token are cleared in
								// memory and preferences before quit. The new number is then
								// stored as the phone number, and the user is sent to
								// LoginActivity.
								SoftApplication.softApplication
										.setLoginStatus(false);
								SoftApplication.softApplication
										.setUserInfo(null);
								SharedPrefHelper.getInstance().setUserInfo("");
								SharedPrefHelper.getInstance().setUserToken("");
								SoftApplication.softApplication.quit();
								sharedPrefHelper.setPhoneNumber(mobile);
								CommonUtil.skip(
										ReplacePhoneDetailActivity.this,
										LoginActivity.class);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.register_toast_getcaptcha_error);
						}
					}
				});

	}

}
