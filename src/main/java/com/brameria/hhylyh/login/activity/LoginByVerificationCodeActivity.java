/*
 * Logs a user in with a phone number and an SMS code. Tapping send checks the number and opens a
 * word image captcha; its token goes to sendNewCaptcha, which requests the SMS and starts a
 * 60-second countdown on the send button. Tapping login, with the agreement box checked, runs
 * newLogin: it posts the credentials, stores the returned account data in shared preferences and
 * the application, and posts message 111 to the handler. Case 111 starts both IM logins, and the
 * IM callback posts 4, which either returns a result to the caller or opens MainActivity. The
 * handler reads res.token, so newLogin must have stored res first.
 */
package com.brameria.hhylyh.login.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.helper.WordCaptchaHelper;
import com.brameria.hhylyh.login.parser.NewSendCodeRequest;
import com.brameria.hhylyh.login.request.NewLoginRequest;
import com.brameria.hhylyh.login.response.GetSmsCodeResponse;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.login.util.LoginBizUtil;
import com.brameria.hhylyh.main.activity.FirstMainActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.oasis.imagecaptcha.widget.WordCaptchaDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码登录
 */
public class LoginByVerificationCodeActivity extends BaseActivity {

	static String TAG = "LoginByVerificationCodeActivity";
	private TextView tv_login_by_pwd, tv_user_agree, tv_ys_agree;
	private CheckBox cb_check_box;
	private EditText et_id, et_sms;
	private RelativeLayout rl_send_verification_code;
	private ImageView iv_id_cleartext;
	private Timer timer;
	private MyTimerTask myTimerTask;
	/**
	 * Seconds left in the resend countdown; MyTimerTask counts it down and stop() puts it back to
	 * 60.
	 */
	private int recLen = 60;
	private TextView tv_send_verification_code;
	private String mobile;
	/**
	 * Successful login response kept by newLogin so that handler case 4 can save its token
	 * afterwards.
	 */
	private PersonInfoResponse res;
	private String tmpMobile;
	/**
	 * Result code passed to setResult when this screen was started with extra "code" equal to
	 * 10086.
	 */
	private int resultCode = 10086;
	private WordCaptchaHelper wordCaptchaHelper;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_login_by_verification_code);
		dealBack(this);
		showTitle(this, getResources().getString(R.string.login_title));
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Phone number handed over by another screen; dealLogicAfterInitView prefers it over the
		// saved number.
		tmpMobile = getIntent().getStringExtra("tmpMobile");

		// Types 1, 2 and 3 each finish every tracked activity except MainActivity and
		// LoginActivity, clear the list, and show a different notice; any other value, including
		// the default 0, does nothing.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 3) {
			List<Activity> list = SoftApplication.unDestroyActivityList;
			if (list != null) {
				for (Activity act : list) {
					if (act != null && !(act instanceof MainActivity) && !(act instanceof LoginActivity)) {
						act.finish();
					}
				}
				// The list is cleared after the loop, so even the activities that were kept are no
				// longer tracked.
				list.clear();
			}
			showToast("您的帐号在其他地方登录，请重新登录或修改密码");
		} else if (type == 2) {
			List<Activity> list = SoftApplication.unDestroyActivityList;
			if (list != null) {
				for (Activity act : list) {
					if (act != null && !(act instanceof MainActivity) && !(act instanceof LoginActivity)) {
						act.finish();
					}
				}
				list.clear();
			}
			showToast("您的帐号身份信息已过期，请重新登陆");
		} else if (type == 1) {
			List<Activity> list = SoftApplication.unDestroyActivityList;
			if (list != null) {
				for (Activity act : list) {
					if (act != null && !(act instanceof MainActivity) && !(act instanceof LoginActivity)) {
						act.finish();
					}
				}
				list.clear();
			}
			showToast("您的帐号已被禁用聊天，请及时联系管理员");
		}

	}

	@Override
	public void initView() {
		// 设置为验证码登录
		SharedPrefHelper.getInstance().setAuthLogin(1);

		// These clicks, like the other views registered with this, are handled in onClickEvent.
		findViewById(R.id.tv_login_btn).setOnClickListener(this);
		findViewById(R.id.rl_register).setOnClickListener(this);
		tv_login_by_pwd = (TextView) findViewById(R.id.tv_login_by_pwd);
		tv_user_agree = (TextView) findViewById(R.id.tv_user_agree);
		tv_ys_agree = (TextView) findViewById(R.id.tv_ys_agree);
		cb_check_box = (CheckBox) findViewById(R.id.cb_check_box);
		tv_login_by_pwd.setOnClickListener(this);
		tv_login_by_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_login_by_pwd.getPaint().setAntiAlias(true);

		et_id = (EditText) findViewById(R.id.et_id);
		iv_id_cleartext = (ImageView) findViewById(R.id.iv_id_cleartext);
		iv_id_cleartext.setOnClickListener(this);
		// Shows the clear icon if the field already holds text; the watcher below handles later
		// edits.
		if (et_id.getText().toString().length() > 0)
			iv_id_cleartext.setVisibility(View.VISIBLE);

		tv_user_agree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(LoginByVerificationCodeActivity.this, WebActivityForHome.class);
				// The agreement page address is built from the app info's e_address base plus a
				// fixed path.
				intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().e_address + "/agreement");
				startActivity(intent);
			}
		});
		tv_ys_agree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(LoginByVerificationCodeActivity.this, WebActivityForHome.class);
				intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/medicagreement");
				intent.putExtra("ifNavigation", "0");
				startActivity(intent);
			}
		});

		/**
		 * 设置编辑框按钮是否显示
		 */
		et_id.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is shown only while the phone field is non-empty; INVISIBLE keeps
				// its layout space.
				if (s.length() > 0) {
					iv_id_cleartext.setVisibility(View.VISIBLE);
				} else {
					iv_id_cleartext.setVisibility(View.INVISIBLE);
				}
			}
		});

		et_sms = (EditText) findViewById(R.id.et_sms);
		tv_send_verification_code = (TextView) findViewById(R.id.tv_send_verification_code);
		rl_send_verification_code = (RelativeLayout) findViewById(R.id.rl_send_verification_code);
		rl_send_verification_code.setOnClickListener(this);

	}

	@Override
	public void dealLogicAfterInitView() {
		// Uses the passed-in number when it is present, otherwise the last saved phone number.
		if (!TextUtils.isEmpty(tmpMobile)) {
			et_id.setText(tmpMobile);
		} else {
			et_id.setText(sharedp.getPhoneNumber());
		}

		wordCaptchaHelper = new WordCaptchaHelper(this);
		wordCaptchaHelper.setOnResultListener(new WordCaptchaDialog.OnResultsListener() {

			@Override
			public void onResultsClick(String token) {

				// The captcha token becomes the captchaVerification argument of the SMS request;
				// the dialog is then hidden.
				sendNewCaptcha(token);
				wordCaptchaHelper.hide();
			}

		});

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// 清除帐号框内的内容
		case R.id.iv_id_cleartext:
			et_id.setText("");
			iv_id_cleartext.setVisibility(View.INVISIBLE);
			break;
		// 注册界面
		case R.id.rl_register:
			Intent intentRegister = new Intent(this, RegisterActivity.class);
			intentRegister.setData(getIntent().getData());
			startActivity(intentRegister);
			break;
		// 发送验证码
		case R.id.rl_send_verification_code:
			Editable text = et_id.getText();
			// A null Editable gives a null mobile, which the isNull check below rejects.
			mobile = text == null ? null : text.toString().trim();
			if (com.brameria.hhylyh.util.StringUtil.isNull(mobile)) {
				showToast("请输入手机号码");
				return;
			}
			if (!com.brameria.hhylyh.util.StringUtil.isPhoneNum(mobile)) {
				showToast("手机号格式不对");
				return;
			}
			// No SMS is sent here; the request only goes out once the captcha listener receives a
			// token.
			wordCaptchaHelper.getImageCaptcha(et_id);
			break;
		case R.id.tv_login_btn:
			// Login proceeds only when the agreement checkbox is ticked.
			if (cb_check_box.isChecked()) {
				newLogin();
			} else {

				showToast("请同意服务协议和隐私政策");

			}
			break;
		// 密码登录
		case R.id.tv_login_by_pwd:

			Intent intent = new Intent(this, LoginActivity.class);
			intent.setData(getIntent().getData());
			Editable phone = et_id.getText();
			// Passes the typed number (or "") to the password login screen, where it can prefill
			// the field.
			intent.putExtra("tmpMobile", phone == null ? "" : phone.toString());
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	/**
	 * 验证码登录
	 */
	private void newLogin() {
		// Reads the phone field again instead of relying on the value stored when the SMS was
		// sent.
		mobile = et_id.getText().toString().trim();
		String auth = et_sms.getText().toString().trim();

		if (StringUtil.isNullOrEmpty(mobile)) {
			showToast("帐号不能为空");
			return;
		}
		if (StringUtil.isNullOrEmpty(auth)) {
			showToast("验证码不能为空");
			return;
		}
		hideKeyboard();
		// Builds the login request from the phone number, an empty string and the SMS code, plus
		// the fixed values "1005" and "1".
		Request request = RequestMaker.getInstance().getNewLoginRequestByCaptcha(new NewLoginRequest(mobile, "", auth, "1005", "1"));
		ProgressUtil.showProgressDialog("正在登录", this);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<PersonInfoResponse>() {

			@Override
			public void onComplete(PersonInfoResponse result, String erromsg) {

				Log.d("onComplete", (result == null) + "");

				// A null result means the request failed; it leads to the generic login error
				// toast below.
				if (result != null) {

					if (result.code == 0) {
						if (result.code == -1601016) {
							showToast(result.message);
							ProgressUtil.dismissProgressDialog();
							return;
						}
						res = result;
						sharedp.setPhoneNumber(mobile);
						// 保存手机号码
						sharedp.setCurrentAccount(mobile);
						// 如果是护士，提示下载护士端App
						if ("1006".equals(result.stafftype)) {
							showToast("您的身份是护士，请您下载护士端登录，谢谢");
							ProgressUtil.dismissProgressDialog();
							return;
						}

						// An empty or null token leaves any saved login token unchanged.
						if (result.token != null && !result.token.isEmpty()) {

							sharedp.setLoginToken(result.token);
						}

						sharedp.setTencentImAppId(result.tencentImAppId);
						sharedp.setTencentImUserId(result.tencentImUserId);
						sharedp.setTencentImUserSign(result.tencentImUserSign);

						// The password is taken from accountInfo when present and non-empty,
						// otherwise from userInfo if that exists.
						if (result.accountInfo == null || StringUtil.isNullOrEmpty(result.accountInfo.password)) {
							if (result.userInfo != null) {
								sharedp.setPassword(result.userInfo.password);
								sharedp.setCurrentPassword(result.userInfo.password);
							}
						} else {
							sharedp.setPassword(result.accountInfo.password);
							sharedp.setCurrentPassword(result.accountInfo.password);
						}

						sharedp.setCurrenthxaccount(result.hxaccount);
						sharedp.setCurrenthxpassword(result.hxpassword);

						Log.d(TAG, "============result.userInfo:" + result.userInfo);
						Log.d(TAG, "============result.accountInfo:" + result.accountInfo);

						if (result.userInfo != null) {
							// zhugeio
							ZhugeHelper.identify(getApplicationContext(), result.userInfo.mobile);
							SharedPrefHelper.getInstance().setFirstLogin(softApplication.getAppVersionName());
							// 登陆的时候，将本地存的指标设置存储开关置为true，并保存
							SharedPrefHelper.getInstance().setZhenLiaoSet(true);
							softApplication.setLoginStatus(true);
							// 保存是否是视频医生
							if ((result.userInfo.isVideoDoctor != null) && !("".equals(result.userInfo.isVideoDoctor))) {
								// Only non-null, non-empty values are parsed and saved; otherwise
								// the stored setting stays as it was.
								sharedp.setIsVideoDoctor(Integer.parseInt(result.userInfo.isVideoDoctor));

							}
							// 保存video风格
							if ((result.userInfo.videoEmrStyle != null) && !result.userInfo.videoEmrStyle.isEmpty()) {
								sharedp.setVideoEmrStyl(Integer.parseInt(result.userInfo.videoEmrStyle));
							}
							// 初始化JPush
							LoginBizUtil.initJpush(LoginByVerificationCodeActivity.this, result.userInfo.mobile, null);
							softApplication.setUserInfo(result.userInfo);
							// An empty interflow string gives 0; for example "3" gives an
							// attention count of 3.
							softApplication.attentionCount = (!result.userInfo.interflow.equals("")) ? Integer.parseInt(result.userInfo.interflow) : 0;
							softApplication.setAccountInfo(result.accountInfo);
							if (result.accountInfo != null && !StringUtil.isNullOrEmpty(result.accountInfo.head))
								SharedPrefHelper.getInstance().setHeadUrl(result.accountInfo.head);
							sharedp.setPhoneNumber(mobile);
							softApplication.setLonAndLatToSharedPref(result.userInfo.longitude, result.userInfo.latitude);
							// 0x6f is 111, so this message reaches the handler case that starts
							// the IM logins.
							handler.obtainMessage(0x6f).sendToTarget();
						} else {
							ProgressUtil.dismissProgressDialog();
							showToast(result.message);
						}

					} else {
						ProgressUtil.dismissProgressDialog();

						// For code 10037 the phone number and account id are saved, login status
						// is set to false and FirstMainActivity is opened; the server message is
						// still shown afterwards.
						if (result.code == 10037) {
							ProgressUtil.dismissProgressDialog();
							sharedp.setPhoneNumber(mobile);
							if (result.userInfo != null && result.userInfo.accountid != null) {
								sharedp.setAccountId(result.userInfo.accountid);
							}

							softApplication.setLoginStatus(false);
							Intent intent = new Intent(LoginByVerificationCodeActivity.this, FirstMainActivity.class);
							startActivity(intent);

						}
						showToast(result.message);
					}
				} else {
					ProgressUtil.dismissProgressDialog();
					showToast(R.string.register_toast_login_error);
				}

			}

		});
	}

	/**
	 * 图形验证码回调，发送验证码
	 * 
	 * @param captchaVerification
	 */
	private void sendNewCaptcha(String captchaVerification) {

		// Returns without changing the send button when no network is available.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}

		String mobile = et_id.getText().toString().trim();

		if (mobile.equals("")) {
			showToast("手机号不能为空");
			return;
		}
		// Disables the send button while the request is in flight; start() keeps it disabled, and
		// an error or stop() enables it again.
		rl_send_verification_code.setEnabled(false);
		rl_send_verification_code.setClickable(false);

		// Flips the stored login number between 0 and 1 on each send and sends the previous value.
		// For example, a stored 0 sends type "0" and stores 1, so the next send uses type "1".
		int loginNumber = SharedPrefHelper.getInstance().getLoginNumber();
		if (loginNumber == 0) {
			SharedPrefHelper.getInstance().setLoginNumber(1);
		} else {
			SharedPrefHelper.getInstance().setLoginNumber(0);
		}

		String type = loginNumber + "";

		getNetWorkDate(RequestMaker.getInstance().getNewSendCodeLoginRequest(new NewSendCodeRequest(mobile, "1005", type, "1", captchaVerification)),
				new HttpRequestAsyncTask.OnCompleteListener<GetSmsCodeResponse>() {

					@Override
					public void onComplete(GetSmsCodeResponse result, String erromsg) {
						if (result != null) {
							if (result.code == 0) {
								ToastUtil.showToast(getApplicationContext(), Constants.ALLREADY_SEND_SMS_CODE);
								// The countdown starts only after the server accepts the send.
								start();
							} else {
								showToast(result.message);
								rl_send_verification_code.setEnabled(true);
								// After a server-side refusal the button is enabled again so the
								// user can retry at once.
								rl_send_verification_code.setClickable(true);
							}
						} else {
							// A null response resets the button and the countdown through stop().
							stop();
							showToast(R.string.register_toast_getcaptcha_error);
						}

					}
				});
	}

	/**
	 * 定时器
	 */
	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Timer ticks run on a background thread, so each tick is moved onto the UI
					// thread before changing recLen and the views.
					recLen--;
					// Starting from 60, the first tick shows 59s and the sixtieth shows 0s; the
					// sixty-first makes recLen -1 and stops the countdown.
					if (recLen < 0) {
						stop();
					} else {
						tv_send_verification_code.setText("重新发送(" + recLen + "s)");
						tv_send_verification_code.setTextColor(Color.parseColor("#BBBBBB"));
					}
				}
			});

		}
	}

	/**
	 * 开始倒计时
	 */
	private void start() {
		// Each call creates a new Timer and task, because a cancelled Timer cannot be scheduled
		// again.
		timer = new Timer();
		myTimerTask = new MyTimerTask();
		rl_send_verification_code.setEnabled(false);
		rl_send_verification_code.setClickable(false);
		// No initial delay and a 1000 ms period, so the label changes at once and then every
		// second.
		timer.schedule(myTimerTask, 0, 1000);
	}

	/**
	 * 停止倒计时
	 */
	private void stop() {
		// The null check lets stop() run safely when no countdown is active, as on the error path.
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
		// Resets the counter so the next start() counts down from 60 again.
		recLen = 60;
	}

	/**
	 * Created while the activity is being built on the main thread, so messages are handled on the
	 * UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				ProgressUtil.dismissProgressDialog();
				// When the caller passed code 10086, the activity returns result code 10086 with
				// "change01" set to "1000" instead of opening the main screen.
				if (getIntent().getIntExtra("code", 0) == 10086) {
					Intent intent = new Intent();
					intent.putExtra("change01", "1000");
					setResult(resultCode, intent);
					LoginByVerificationCodeActivity.this.finish();

					break;
				} else {
					Log.d(TAG, "========softApplication.getUserInfo():" + softApplication.getUserInfo());
					Log.d(TAG, "========softApplication.getUserInfo():" + softApplication.getUserInfo().toString());
					// A stafftype of "1006" or a non-empty nurseid stops login here with a notice
					// to use the nurse app.
					if (softApplication.getUserInfo().stafftype.equals("1006")) {
						showToast("您的身份是护士，请您下载护士端登陆，谢谢");
						break;
					} else {
						if (softApplication.getUserInfo() != null && StringUtil.isNotNull(softApplication.getUserInfo().nurseid)) {
							showToast("您的身份是护士，请您下载护士端登陆，谢谢");
							return;
						}

						// Depends on res, which was set by newLogin before message 111 was posted.
						SharedPrefHelper.getInstance().setUserToken(res.token);

						// 跳转到主界面
						Intent intent2 = new Intent(LoginByVerificationCodeActivity.this, MainActivity.class);
						intent2.setData(getIntent().getData());
						startActivity(intent2);
						finish();
						break;
					}
				}
			case 111:
				// Posting defers both IM logins to a later pass of the message queue instead of
				// running them inside this handleMessage call.
				post(new Runnable() {

					@Override
					public void run() {
						txIMLogin();
						IMLogin();
					}
				});

				break;
			// Opens MainActivity without closing this screen.
			case 3:
				Intent intent2 = new Intent(LoginByVerificationCodeActivity.this, MainActivity.class);
				intent2.setData(getIntent().getData());
				startActivity(intent2);
				break;
			// Dismisses the progress dialog and shows a generic login failure message.
			case 2:
				ProgressUtil.dismissProgressDialog();
				showToast("登录失败，请重新登录！");
				break;
			}
		};
	};

	/**
	 * 腾讯im登陆
	 */
	private void txIMLogin() {
		SDKInitUtil.initLogin(getApplicationContext());
	}

	/**
	 * 使用保存的环信帐号和密码登录IM
	 */
	private void IMLogin() {
		// Each early return here also dismisses the progress dialog, because message 4 will not
		// arrive to do it.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			ProgressUtil.dismissProgressDialog();
			showToast(R.string.network_is_not_available);
			return;
		}
		String currentUsername = sharedp.getCurrenthxaccount();
		String currentPassword = sharedp.getCurrenthxpassword();
		if (StringUtil.isNullOrEmpty(currentUsername)) {
			ProgressUtil.dismissProgressDialog();
			showToast("帐号不能为空");
			return;
		}

		if (StringUtil.isNullOrEmpty(currentPassword)) {
			ProgressUtil.dismissProgressDialog();
			showToast("密码不能为空");
			return;
		}
		// The saved IM account and password, stored by newLogin from hxaccount and hxpassword, are
		// used for both joinChatRoom and loginIm.
		sharedp.setIschecked(true);
		// 记下聊天信息（同闪屏页的已保存登录）
		SoftApplication.joinChatRoom(currentUsername, currentPassword, null, sharedp.getHeadUrl(),
				softApplication.getUserInfo().name, null, softApplication.getUserInfo().accountid, "", "");

		softApplication.loginIm(currentUsername, currentPassword, new LoginUtil.onLoginCallBack() {

			@Override
			public void onSuccess() {
				// Success and error both post 4, so the app goes on to the next screen whatever
				// the IM outcome.
				handler.sendEmptyMessage(4);
			}

			@Override
			public void OnError(int code, String message) {
				handler.sendEmptyMessage(4);
			}
		}, softApplication.getUserInfo().accountid, softApplication.getUserInfo().name);
		// Sets the login status right after loginIm is called, without waiting for its callback.
		softApplication.setLoginStatus(true);

	}

}
