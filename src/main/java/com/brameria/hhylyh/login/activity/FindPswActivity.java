/*
 * Resets a forgotten password in two steps. Asking for a code checks the phone number and shows a
 * word captcha. Once the captcha is solved, it starts a 60-second countdown thread and requests an
 * SMS code with the captcha token; a failed request stops the countdown early. Submitting checks
 * the phone, the SMS code and the new password pair, hashes the password with MD5 and sends
 * mobile, code and hash, and success closes the screen. The countdown thread and the main thread
 * share seconds_run, and the thread changes the UI only by posting messages to handler.
 */
package com.brameria.hhylyh.login.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.VerifyCheck;
import com.brameria.hhylyh.framework.cacheimage.Util;
import com.brameria.hhylyh.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

/**
 * 忘记密码
 */
public class FindPswActivity extends BaseActivity {
	@ViewInject(R.id.et_mobile)
	private EditText et_mobile;

	@ViewInject(R.id.et_verification_code)
	private EditText et_verification_code;

	@ViewInject(R.id.tv_send_verification_code)
	private TextView btn_getcode;

	@ViewInject(R.id.tv_submit)
	private TextView tv_submit;

	@ViewInject(R.id.et_password)
	private EditText et_password;

	@ViewInject(R.id.et_confirm_password)
	private EditText et_confirm_password;

	private String mMobile;

	/**
	 * Written on the main thread and polled by the countdown thread; setting it false makes the
	 * thread post message 2 on its next pass.
	 */
	private boolean seconds_run;

	private Thread countdownThread;

	private WordCaptchaHelper wordCaptchaHelper;
	private String newpassword;
	/**
	 * 验证码
	 */
	private String mVerifyCode;
	/**
	 * 确认密码
	 */
	private String confirmPassword;

	public void setContentLayout() {
		setContentView(R.layout.activity_find_psw);
	}

	public void dealLogicBeforeInitView() {
		// Must run before any @ViewInject field is used; initView is empty because this call
		// already binds the views.
		ViewUtils.inject(this);
	}

	public void initView() {
	}

	public void dealLogicAfterInitView() {
		dealBack(this);
		btn_getcode.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
		wordCaptchaHelper = new WordCaptchaHelper(this);
		// The captcha dialog returns the verification token used to request the SMS code, and the
		// dialog is hidden after that request is started.
		wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {
			@Override
			public void onResultsClick(String captchaVerification) {
				requestVerifyCode(captchaVerification);
				wordCaptchaHelper.hide();
			}
		});

	}

	public void onClickEvent(View v) {
		// Read on every click so that the checks below and requestVerifyCode use the number
		// currently typed.
		mMobile = et_mobile.getText().toString();
		switch (v.getId()) {
		case R.id.tv_send_verification_code:
			if (StringUtil.isNull(mMobile)) {
				showToast("请输入手机号码");
				return;
			}
			if (!StringUtil.isPhoneNum(mMobile)) {
				showToast("手机号格式不对");
				return;
			}
			wordCaptchaHelper.getImageCaptcha(et_mobile);
			break;
		case R.id.tv_submit:
			if (StringUtil.isNull(mMobile)) {
				showToast("请输入手机号码");
				return;
			}
			if (!StringUtil.isPhoneNum(mMobile)) {
				showToast("手机号格式不对");
				return;
			}
			String code = et_verification_code.getText().toString();
			if (StringUtil.isNull(code)) {
				showToast("请输入验证码");
				return;
			}
			verify(mMobile, code);
			break;
		}

	}

	private void verify(String mMobile, String code) {
		newpassword = et_password.getText().toString();
		confirmPassword = et_confirm_password.getText().toString();
		if (StringUtil.isNull(newpassword)) {
			showToast("请输入新密码");
			return;
		}
		// Length is checked on the trimmed text: a 5-character or 13-character password is
		// rejected, and 6 to 12 characters pass if VerifyCheck accepts them. The equality check
		// and the hash then use the untrimmed text.
		if (newpassword.trim().length() > 12 || !VerifyCheck.isPassWord(newpassword.trim())
				|| newpassword.trim().length() < 6) {
			showToast("密码长度应为6-12位密码");
			return;
		}
		if (!newpassword.equals(confirmPassword)) {
			showToast("两次密码不一致");
			return;
		}
		try {
			// Only the hash is sent; if hashing throws, the request is never made.
			newpassword = Util.MD5(newpassword);
		} catch (Exception e1) {
			e1.printStackTrace();
			showToast("密码修改失败");
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getChangePswRequest(mMobile, code, newpassword),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								showToast("密码修改成功！");
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常！");
						}
					}
				});
	}

	/**
	 * 倒计时器停止
	 */
	public void stopSeconds() {
		// Interrupting the thread wakes it from sleep, and the InterruptedException ends its loop,
		// so no more tick messages arrive after the button is reset.
		seconds_run = false;
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		btn_getcode.setText("获取验证码");
		btn_getcode.setTextColor(Color.parseColor("#52A2ED"));
		btn_getcode.setEnabled(true);
	}

	/**
	 * 校验图形验证码并发送短信验证码，开始倒计时
	 */
	private void requestVerifyCode(String captchaVerification) {
		if (mMobile.equals("")) {
			showToast("请填写手机号码");
			return;
		}

		seconds_run = true;
		btn_getcode.setEnabled(false);

		countdownThread = new Thread() {
			// Each pass sleeps one second and then posts the current value. The button first shows
			// 60s after one second and reaches 0 after 61 seconds, when the handler calls
			// stopSeconds.
			int time = 60;

			public void run() {
				while (time >= 0) {
					if (!seconds_run) {
						handler.obtainMessage(2).sendToTarget();
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.arg1 = time;
					// 执行发送
					handler.sendMessage(msg);
					time--;
				}
			}

		};
		countdownThread.start();

		// The countdown starts before the network check so the button is disabled at once; each
		// failure path in checkCapture calls stopSeconds to enable it again.
		checkCapture(mMobile, captchaVerification);
	}

	private void checkCapture(String mobile, String captchaVerification) {

		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			stopSeconds();
			return;
		}

		getNetWorkDate(RequestMaker.getInstance().getPasswordCodeRequest(mMobile, captchaVerification),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						if (result != null) {
							if (result.code == 0) {
								ToastUtil.showToast(FindPswActivity.this.getApplicationContext(),
										Constants.ALLREADY_SEND_SMS_CODE);
							} else {
								showToast(result.msg);
								stopSeconds();
							}
						} else {
							stopSeconds();
						}
					}

				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		seconds_run = false;
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		// Drops queued ticks so the handler does not update the views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 倒计时更新处理
	 */
	public Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				int m_time = msg.arg1;

				// arg1 carries the seconds left, set by the countdown thread.
				btn_getcode.setText("重新发送(" + m_time + "s)");
				btn_getcode.setTextColor(getResources().getColor(R.color.blue_5CB9EF));
				if (m_time == 0) {
					stopSeconds();
				}
				break;
			case 2:
				stopSeconds();
				break;
			}
		};

	};
}
