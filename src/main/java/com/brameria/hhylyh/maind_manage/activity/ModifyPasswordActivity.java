/*
 * Lets the user reset the account password with a phone number, an SMS code and a new password.
 * Tapping the send-code row checks the phone number and opens a word captcha through
 * WordCaptchaHelper. The captcha result goes to sendCaptcha, which starts a once-per-second
 * countdown on the send button and requests the SMS code. The countdown state (recLen, timer,
 * myTimerTask) is shared: start disables the button, and stop restores the label, re-enables the
 * button and resets recLen, so each failure path calls stop. Submitting checks all three fields
 * and sends the MD5 of the new password. On success it clears the stored token, calls
 * SoftApplication.quit and opens LoginActivity.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.im.util.IMLogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.cacheimage.Util;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.login.response.GetSmsCodeResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.VerifyCheck;
import com.brameria.hhylyh.util.StringUtil;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyPasswordActivity extends BaseActivity {

	private EditText et_mobile, et_sms, et_new_pwd;
	private RelativeLayout rl_send_verification_code;
	private TextView tv_send_verification_code;
	private WordCaptchaHelper wordCaptchaHelper;
	private Timer timer;
	private MyTimerTask myTimerTask;
	/**
	 * Seconds left on the resend countdown; stop resets it to 60. The task decrements before
	 * displaying, so the first tick at time 0 shows 59 and the tick that shows 0 is the 60th; the
	 * 61st tick takes it to -1 and calls stop.
	 */
	private int recLen = 60;

	/**
	 * Timer runs this on a background thread, so each tick posts its work to the UI thread before
	 * touching recLen or the views.
	 */
	class MyTimerTask extends TimerTask {
		public void run() {
			runOnUiThread(new Runnable() {
				public void run() {
					recLen--;
					if (recLen < 0) {
						stop();
					} else {
						tv_send_verification_code.setText("重新发送" + "(" + recLen
								+ "s)");
						tv_send_verification_code.setTextColor(Color
								.parseColor("#BBBBBB"));
					}
				}
			});
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_modifypassword);
		dealBack(this);
		showTitle(this, R.string.modifypassword_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The helper must exist before initView wires the send-code click that uses it. The
		// listener receives the captcha verification string, requests the SMS with it, then hides
		// the captcha dialog.
		wordCaptchaHelper = new WordCaptchaHelper(this);
		wordCaptchaHelper
				.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
					@Override
					public void onResultsClick(String str) {
						sendCaptcha(str);
						wordCaptchaHelper.hide();
					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void initView() {
		et_mobile = (EditText) findViewById(R.id.et_id);
		// Prefills the phone from stored preferences; the user can still edit it before requesting
		// a code.
		et_mobile.setText(sharedp.getPhoneNumber());
		et_sms = (EditText) findViewById(R.id.et_sms);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		tv_send_verification_code = (TextView) findViewById(R.id.tv_send_verification_code);
		rl_send_verification_code = (RelativeLayout) findViewById(R.id.rl_send_verification_code);
		rl_send_verification_code.setOnClickListener(this);
		findViewById(R.id.tv_modify_password).setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_send_verification_code:
			Editable editable = et_mobile.getText();
			String phone = (editable == null) ? null : editable.toString()
					.trim();
			if (StringUtil.isNull(phone)) {
				showToast("请输入手机号码");
				return;
			}
			if (!StringUtil.isPhoneNum(phone)) {
				showToast("手机号格式不对");
				return;
			}
			// Only a non-empty, well-formed number reaches the captcha; the SMS itself is
			// requested later from the captcha listener, not here.
			wordCaptchaHelper.getImageCaptcha(et_mobile);
			break;
		case R.id.tv_modify_password:
			dealSubmit();
			break;
		}
	}

	/**
	 * The countdown starts before the request so the button cannot be tapped again while waiting.
	 * A non-zero code or a null result calls stop to re-enable the button at once; success leaves
	 * the countdown running.
	 */
	private void sendCaptcha(String captchaVerification) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		String mobile = et_mobile.getText().toString().trim();
		if (mobile.equals("")) {
			showToast("手机号不能为空");
			return;
		}
		start();
		getNetWorkDate(RequestMaker.getInstance().getCaptchaCodeByModifyPwd(
				mobile, captchaVerification),
				new HttpRequestAsyncTask.OnCompleteListener<GetSmsCodeResponse>() {
					@Override
					public void onComplete(GetSmsCodeResponse result,
							String flag) {
						if (result != null) {
							if (result.code == 0) {
								ToastUtil.showToast(getApplicationContext(),
										Constants.ALLREADY_SEND_SMS_CODE);
							} else {
								stop();
								showToast(result.msg);
							}
						} else {
							stop();
							showToast(R.string.register_toast_getcaptcha_error);
						}
					}
				});
	}

	private void start() {
		// A new Timer and task are created on every start because a cancelled Timer or TimerTask
		// cannot be scheduled again.
		timer = new Timer();
		myTimerTask = new MyTimerTask();
		rl_send_verification_code.setEnabled(false);
		rl_send_verification_code.setClickable(false);
		timer.schedule(myTimerTask, 0, 1000);
	}

	/**
	 * Works even when no countdown is running: the null check skips cancelling and only the button
	 * state and recLen are reset. Nulling the fields lets the next start build fresh ones.
	 */
	private void stop() {
		if (timer != null && myTimerTask != null) {
			myTimerTask.cancel();
			timer.cancel();
			myTimerTask = null;
			timer = null;
		}
		tv_send_verification_code.setText("发送验证码");
		tv_send_verification_code.setTextColor(Color.parseColor("#52A2ED"));
		rl_send_verification_code.setEnabled(true);
		rl_send_verification_code.setClickable(true);
		recLen = 60;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further ticks from being posted to the UI after the activity
		// is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	/** 提交修改密码 */
	private void dealSubmit() {
		try {
			String number = et_mobile.getText().toString().trim();
			String sms = et_sms.getText().toString().trim();
			String newPassword = et_new_pwd.getText().toString().trim();

			if (StringUtil.isNullOrEmpty(number)) {
				showToast("手机号不能为空");
				return;
			}
			if (!VerifyCheck.isMobilePhoneVerify(number)) {
				showToast("手机号格式不正确");
				return;
			}
			if (StringUtil.isNullOrEmpty(sms)) {
				showToast("验证码不能为空");
				return;
			}
			if (StringUtil.isNullOrEmpty(newPassword)) {
				showToast("密码不能为空");
				return;
			}
			// Accepts 6 to 12 characters that also pass VerifyCheck.isPassWord; a 5- or
			// 13-character password gets the same length message.
			if (newPassword.trim().length() > 12
					|| !(VerifyCheck.isPassWord(newPassword.trim()))
					|| newPassword.trim().length() < 6) {
				showToast("密码长度应为6-12位密码");
				return;
			}
			if (!NetUtil.isNetDeviceAvailable(softApplication)) {
				showToast(R.string.network_is_not_available);
				return;
			}
			showProgressDialog();
			// Only the hash from Util.MD5 of the new password is sent, not the plain text.
			getNetWorkDate(RequestMaker.getInstance().updatePasswordRequest(
					number, sms, Util.MD5(newPassword)),
					new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
						@Override
						public void onComplete(SubBaseResponse result,
								String flag) {
							IMLogUtil.e("hqf", String.valueOf(result));
							dismissProgressDialog();
							if (result != null) {
								if (result.code == 0) {
									showToast(R.string.toast_modifypassword_modify_success);
									hideKeyboard();

									// After a successful change the stored token is cleared and
									// SoftApplication.quit is called before LoginActivity is
									// started and this screen finishes.
									SharedPrefHelper.getInstance().setUserToken("");
									SoftApplication.softApplication.quit();

									Intent intent = new Intent(
											ModifyPasswordActivity.this,
											LoginActivity.class);
									startActivity(intent);
									finish();
								} else {
									showToast(result.msg);
								}
							} else {
								showToast(R.string.toast_modifypassword_modify_error);
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
