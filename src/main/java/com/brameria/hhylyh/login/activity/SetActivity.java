/*
 * Settings screen for the signed-in user. Each row opens another screen, a web page or the system
 * app settings, the exit row clears the session, and a run of quick taps on the title opens an
 * environment switch dialog. The bound views all use this activity as their click listener, and
 * onClickEvent dispatches on the view id. Most rows first pass a login gate:
 * DateUtil.isCheckUserInfo(), else a non-null user in SoftApplication, and for some rows also an
 * authStatus of 1026 read from the launching intent. The logout dialog and the environment dialog
 * are each built on first use and kept in fields for reuse.
 */
package com.brameria.hhylyh.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.AppUtil;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SPMessageNotifyfHelper;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.MyCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maind_manage.activity.HelpActivity;
import com.brameria.hhylyh.maind_manage.activity.ModifyPasswordActivity;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;
import com.brameria.hhylyh.maind_manage.activity.SuggestActivity;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.MarketTools;
import com.brameria.hhylyh.widget.EnvirenmentSwitchDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

public class SetActivity extends BaseActivity {

	@BindView(R.id.ll_left)
	public LinearLayout ll_left;

	@BindView(R.id.tv_title)
	public TextView tv_title;

	@BindView(R.id.rl_suggestion)
	public RelativeLayout rl_suggestion;
	@BindView(R.id.rl_set_mobile)
	public RelativeLayout rl_set_mobile;

	@BindView(R.id.rl_set_video)
	public RelativeLayout rl_set_video;

	@BindView(R.id.set_password)
	public RelativeLayout set_password;

	@BindView(R.id.rl_my_location)
	public RelativeLayout rl_my_location;

	@BindView(R.id.rl_my_message_notify)
	public RelativeLayout rl_my_message_notify;

	@BindView(R.id.rl_scroe)
	public RelativeLayout rl_scroe;

	@BindView(R.id.rl_law)
	public RelativeLayout rl_law;

	@BindView(R.id.rl_about_me)
	public RelativeLayout rl_about_me;

	@BindView(R.id.rl_help_center)
	public RelativeLayout rl_help_center;

	@BindView(R.id.ll_logout)
	public LinearLayout ll_logout;
	@BindView(R.id.rl_write_off_account)
	RelativeLayout rlWriteOffAccount;
	@BindView(R.id.rl_register_agreement)
	RelativeLayout rlRegisterAgreement;
	@BindView(R.id.rl_privacy_agreement)
	RelativeLayout rlPrivacyAgreement;

	/**
	 * Tap times for the hidden environment switch, oldest at index 0. Each title tap shifts the
	 * array left by one and stores the current uptime at index 4, so counts[0] holds the time of
	 * the fifth most recent tap.
	 */
	long[] counts = new long[5];

	/**
	 * Built by showChangeEnvirenmentDialog on first use and reused on later opens, so its text and
	 * captured environment index come from that first build.
	 */
	EnvirenmentSwitchDialog envirenmentSwitchDialog = null;
	/**
	 * Logout confirmation dialog. It is built on the first logout tap by showExitDialog and shown
	 * again on later taps.
	 */
	private Dialog dialog;

	@BindView(R.id.message_notify_icon)
	View message_notify_icon;

	@BindView(R.id.mTvIndividuation)
	TextView mTvIndividuation;
	@BindView(R.id.mTvSelfStarting)
	TextView mTvSelfStarting;
	/**
	 * Read in initView from the intent extra. A missing extra gives 0, which fails the 1026 check
	 * used by the location, notification and mobile rows.
	 */
	private int authStatus ;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_me_set);

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Every row registers this activity as its listener, and onClickEvent needs a case for
		// each id or the tap does nothing.
		tv_title.setOnClickListener(this);
		ll_left.setOnClickListener(this);
		rl_suggestion.setOnClickListener(this);
		rl_set_mobile.setOnClickListener(this);
		rl_set_video.setOnClickListener(this);
		set_password.setOnClickListener(this);
		rl_scroe.setOnClickListener(this);
		rl_scroe.setVisibility(View.GONE);

		rl_law.setOnClickListener(this);
		rl_about_me.setOnClickListener(this);
		rl_help_center.setOnClickListener(this);
		rl_my_location.setOnClickListener(this);
		rl_my_message_notify.setOnClickListener(this);
		ll_logout.setOnClickListener(this);
		rlWriteOffAccount.setOnClickListener(this);
		rlRegisterAgreement.setOnClickListener(this);
		rlPrivacyAgreement.setOnClickListener(this);
		mTvIndividuation.setOnClickListener(this);
		mTvSelfStarting.setOnClickListener(this);
	}

	@Override
	public void initView() {
		authStatus = getIntent().getIntExtra("authStatus", 0);
		tv_title.setText("设置");
		ll_left.setVisibility(View.VISIBLE);
	}

	@Override
	public void dealLogicAfterInitView() {
		if (SPMessageNotifyfHelper.getInstance().isMessageNotifyHasShow()) {
			message_notify_icon.setVisibility(View.GONE);
		} else {
			message_notify_icon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.ll_logout:
			// Reuses the cached dialog, so repeated taps do not build a new one each time.
			if (dialog == null) {
				showExitDialog();
			} else {
				dialog.show();
			}
			break;
		case R.id.rl_write_off_account:
			// When isCheckUserInfo() is false, account closing needs only a user in
			// SoftApplication. Unlike most rows, it has no double-click check and no authStatus
			// check.
			if (DateUtil.isCheckUserInfo()) {
				CommonUtil.skip(this, LogoutActivity.class);
			} else {
				if (SoftApplication.softApplication.getUserInfo() == null) {
					DialogUtil.showFirstRegisterDialog(this);
					return;
				}
				CommonUtil.skip(this, LogoutActivity.class);
			}
			break;
		case R.id.rl_suggestion:// 意见反馈
			// Skipped when NoDoubleClickUtils.isDoubleClick() reports a repeat tap.
			if (!NoDoubleClickUtils.isDoubleClick()) {
				if (DateUtil.isCheckUserInfo()) {
					startActivity(new Intent(this, SuggestActivity.class));
				} else {
					if (SoftApplication.softApplication.getUserInfo() == null) {
						DialogUtil.showFirstRegisterDialog(this);
						return;
					}
					startActivity(new Intent(this, SuggestActivity.class));
				}
			}
			break;

		case R.id.rl_my_location:// 常用地址
			if (!NoDoubleClickUtils.isDoubleClick()) {
				if (DateUtil.isCheckUserInfo()) {
					startActivity(new Intent(this, MyCommonLocationActivity.class));
				} else {
					if (SoftApplication.softApplication.getUserInfo() == null) {
						DialogUtil.showFirstRegisterDialog(this);
						return;
					}
					// With a user but an authStatus other than 1026 (including the default 0), the
					// register dialog is shown instead, passing the status and the user's
					// stafftype.
					if (authStatus != 1026) {
						DialogUtil.showRegisterDialog(this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
						return;
					}
					startActivity(new Intent(this, MyCommonLocationActivity.class));
				}
			}
			break;

		case R.id.rl_my_message_notify:// 消息提醒
			if (!NoDoubleClickUtils.isDoubleClick()) {
				// The red dot is cleared on the first tap, before any gate, so it goes away even
				// when the gate below blocks navigation.
				if (!SPMessageNotifyfHelper.getInstance().isMessageNotifyHasShow()) {
					SPMessageNotifyfHelper.getInstance().setMessageNotifyHasSHow();
					message_notify_icon.setVisibility(View.GONE);
				}
				if (DateUtil.isCheckUserInfo()) {
					startActivity(new Intent(this, SetMessageNotifyActivity.class));
				} else {
					message_notify_icon.setVisibility(View.GONE);
					if (SoftApplication.softApplication.getUserInfo() == null) {
						DialogUtil.showFirstRegisterDialog(this);
						return;
					}
					if (authStatus != 1026) {
						DialogUtil.showRegisterDialog(this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
						return;
					}
					startActivity(new Intent(this, SetMessageNotifyActivity.class));
				}
			}
			break;

		case R.id.rl_set_mobile:// 更换手机号
			if (!NoDoubleClickUtils.isDoubleClick()) {
				if (DateUtil.isCheckUserInfo()) {
					startActivity(new Intent(this, ReplacePhoneActivity.class));
				} else {
					if (SoftApplication.softApplication.getUserInfo() == null) {
						DialogUtil.showFirstRegisterDialog(this);
						return;
					}
					if (authStatus != 1026) {
						DialogUtil.showRegisterDialog(this, authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
						return;
					}
					startActivity(new Intent(this, ReplacePhoneActivity.class));
				}
			}
			break;

		case R.id.rl_set_video:// 设置出诊视频

			if (!NoDoubleClickUtils.isDoubleClick()) {
				// This row checks only for a stored user, not isCheckUserInfo() or authStatus. The
				// page URL is the dn_video base plus the set-video path, with staffid as doctorId;
				// for example, staffid 42 makes the query end in doctorId=42.
				if (SoftApplication.softApplication.getUserInfo() == null) {
					DialogUtil.showFirstRegisterDialog(this);
					return;
				} else {
					Intent intentWebView = new Intent(this, WebActivityForHome.class);
					String contentUrl = softApplication.getAppInfo().dn_video + "/examination/setEmrVideo?doctorId="
							+ softApplication.getUserInfo().staffid;
					intentWebView.putExtra("webInfo", contentUrl);
					intentWebView.putExtra("ifNavigation", "0");
					startActivity(intentWebView);
				}
			}
			break;

		case R.id.set_password:// 修改密码
			if (!NoDoubleClickUtils.isDoubleClick()) {
				if (DateUtil.isCheckUserInfo()) {
					startActivity(new Intent(this, ModifyPasswordActivity.class));
				} else {
					if (SoftApplication.softApplication.getUserInfo() == null) {
						DialogUtil.showFirstRegisterDialog(this);
						return;
					}
					startActivity(new Intent(this, ModifyPasswordActivity.class));
				}
			}
			break;

		case R.id.rl_scroe:// 评分
			// When MarketTools cannot open an app market, the app's web download page is opened
			// through a view intent instead.
			if (!MarketTools.getTools().startMarket(this)) {
				Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.brameria.hhylyh");
				Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent2);
			}
			break;

		case R.id.rl_law:// 法律条款
			if (!NoDoubleClickUtils.isDoubleClick()) {
				Intent intent1 = new Intent(this, StatementActivity.class);
				// The declareid extra is fixed at "122" for this row.
				intent1.putExtra("declareid", "122");
				startActivity(intent1);
			}
			break;

		case R.id.rl_about_me:// 关于我们
			if (!NoDoubleClickUtils.isDoubleClick()) {
				// The about page path is appended straight to shopMallAddress, so that base must
				// end with a slash for the URL to join correctly.
				String url = softApplication.getAppInfo().shopMallAddress + "Reports/aboutus.html";

				Intent intent2 = new Intent(this, WebActivityForHome.class);

				intent2.putExtra("webInfo", url);
				intent2.putExtra("ifNavigation", "0");
				startActivity(intent2);
				break;
			}
			// falls through to the help center check

		case R.id.rl_help_center:// 帮助中心
			if (!NoDoubleClickUtils.isDoubleClick()) {
				Intent intent3 = new Intent(this, HelpActivity.class);
				startActivity(intent3);
			}
			break;
		case R.id.tv_title:// 切换环境
			// Taps are ignored entirely when AppUtil.isRelease() is true.
			if (AppUtil.isRelease()) {
				return;
			}
			// Five taps within 1.5 s open the dialog. With taps at 0, 300, 600, 900 and 1200 ms,
			// counts[0] is 0, which is above 1200 - 1500 = -300. Before five taps the leading
			// slots still hold 0, which fails once uptime passes 1500 ms. The array is not reset,
			// so another quick tap shows the dialog again.
			System.arraycopy(counts, 1, counts, 0, counts.length - 1);
			counts[counts.length - 1] = SystemClock.uptimeMillis();
			if (counts[0] > SystemClock.uptimeMillis() - 1500) {

				showChangeEnvirenmentDialog();
			}
			break;
			case R.id.rl_privacy_agreement:
			//隐私协议
			Intent intentWebView = new Intent(this, WebActivityForHome.class);
			// Both agreement rows build their page from the dn_video base, with no login gate and
			// no double-click check.
			String contentUrl = SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/medicagreement";
			intentWebView.putExtra("webInfo", contentUrl);
			intentWebView.putExtra("ifNavigation", "0");
			startActivity(intentWebView);
			break;
			case R.id.rl_register_agreement:
			//注册协议
			Intent intentWebView1 = new Intent(this, WebActivityForHome.class);
			String contentUrl1 = SoftApplication.softApplication.getAppInfo().dn_video + "/protocol/doctorregister";
			intentWebView1.putExtra("webInfo", contentUrl1);
			intentWebView1.putExtra("ifNavigation", "0");
			startActivity(intentWebView1);
			break;
		case R.id.mTvIndividuation:
			startActivity(new Intent(this, IndividuationActivity.class));
			break;
		case R.id.mTvSelfStarting:
			// Opens the system app details settings screen for the package named in the URI.
			Uri packageURI = Uri.parse("package:com.brameria.hhylyh");
			Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
			startActivity(intent);
			break;
		}

	}

	/**
	 * 提示退出登录
	 */
	private void showExitDialog() {
		// The shared dialog layout supplies the views used here: textView2 is the title, textView1
		// the message, textView3 cancel and textView4 confirm.
		dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog);
		TextView tvBack = (TextView) dialog.findViewById(R.id.textView2);
		tvBack.setText("提示");

		TextView tvBack1 = (TextView) dialog.findViewById(R.id.textView1);
		tvBack1.setText("您确定要注销登录吗");
		Window window = dialog.getWindow();
		WindowManager.LayoutParams localLayoutParams = window.getAttributes();
		int width = DisplayUtil.getScreenWidth(SetActivity.this);
		// The width is five sixths of the screen, using integer division; for example, 1080 px
		// gives 900 px.
		localLayoutParams.width = width * 5 / 6;

		window.setAttributes(localLayoutParams);
		TextView cancleTv = (TextView) dialog.findViewById(R.id.textView3);
		TextView okTv = (TextView) dialog.findViewById(R.id.textView4);

		cancleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The login screen is started first, and the session is then cleared in place
				// within this same listener call.
				CommonUtil.skip(SetActivity.this, LoginActivity.class);
				// CookieSyncManager.createInstance must run before getInstance().sync(), which
				// throws if no instance has been created.
				CookieSyncManager.createInstance(SetActivity.this);
				CookieManager.getInstance().setAcceptCookie(true);
				CookieManager.getInstance().removeSessionCookie();
				CookieManager.getInstance().removeAllCookie();
				CookieSyncManager.getInstance().sync();

				// Both the in-memory user and the stored user, token, city, account id and
				// first-attestation flag are reset, so no gate in onClickEvent sees the old login.
				SoftApplication.softApplication.setLoginStatus(false);
				SoftApplication.softApplication.setUserInfo(null);
				SharedPrefHelper.getInstance().setUserInfo("");
				SharedPrefHelper.getInstance().setUserToken("");
				SharedPrefHelper.getInstance().setCommonCity("");
				SharedPrefHelper.getInstance().setTookenValue("");
				SharedPrefHelper.getInstance().setIsFirstAttenstation(false);
				SharedPrefHelper.getInstance().setAccountId("");
				SoftApplication.softApplication.quit();
				// IM logout is asynchronous. The stored IM app id, user id and signature are
				// cleared only on success; on failure, only the code and description are logged.
				V2TIMManager.getInstance().logout(new V2TIMCallback() {
					@Override
					public void onSuccess() {
						Log.i("imsdk", "success");
						SharedPrefHelper.getInstance().setTencentImAppId("");
						SharedPrefHelper.getInstance().setTencentImUserId("");
						SharedPrefHelper.getInstance().setTencentImUserSign("");
					}

					@Override
					public void onError(int code, String desc) {
						Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
					}
				});
				// The auth status is set to 1031 right after the IM call starts, without waiting
				// for its callback.
				sharedp.setAuthStatus(1031);
			}
		});
		dialog.show();
	}

	private void showChangeEnvirenmentDialog() {
		try {
			if (envirenmentSwitchDialog != null) {
				envirenmentSwitchDialog.show();
			} else {
				envirenmentSwitchDialog = new EnvirenmentSwitchDialog(SetActivity.this);
				envirenmentSwitchDialog.setCanceledOnTouchOutside(false);
				envirenmentSwitchDialog.setTitle("环境切换");
				// Read once when the dialog is first built and captured by the listener. Index 0
				// is shown as production and any other value as test.
				final int envirenmentIndex = SharedPrefHelper.getInstance().getEnvirenmentIndex();
				envirenmentSwitchDialog.setTvContent(
						"当前环境是：" + (envirenmentIndex == 0 ? "正式环境" : "测试环境") + "V" + getVersionName());
				envirenmentSwitchDialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 2: switch to the test environment, 4: switch to production
						switch (which) {
							case 2:
								// Choosing the environment already in use only shows a toast.
								// Otherwise the dialog closes, the account is cleared and the new
								// index is stored, all before quitApp ends the process.
								if (envirenmentIndex==1) {
									ToastUtil.showToast(SetActivity.this, "当前处于测试不需要进行切换");
								} else {
									envirenmentSwitchDialog.dismiss();
									clearAccount();
									SharedPrefHelper.getInstance().setEnvirenmentIndex(1);
									quitApp();
								}
								break;
							case 4:
								if (envirenmentIndex==0) {
									ToastUtil.showToast(SetActivity.this, "当前处于正式不需要进行切换");
								} else {
									envirenmentSwitchDialog.dismiss();
									clearAccount();
									SharedPrefHelper.getInstance().setEnvirenmentIndex(0);
									quitApp();
								}
								break;
						}
					}
				});
				envirenmentSwitchDialog.setNegativeButton("取消",null);
				envirenmentSwitchDialog.show();
			}
		} catch (Exception e) {
			// Any failure, including getVersionName throwing, is printed, and the dialog is not
			// shown this time.
			e.printStackTrace();
		}
	}

	/**
	 * getPackageInfo throws PackageManager.NameNotFoundException if the package is not found, and
	 * it propagates as Exception to the caller's catch.
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
		return packInfo.versionName;
	}

	/**
	 * Clears web cookies the same way the logout dialog does, then wipes all preferences through
	 * sharedp.clearSP() and calls the application's logout.
	 */
	private void clearAccount() {
		CookieSyncManager.createInstance(SetActivity.this);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().removeSessionCookie();
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		sharedp.clearSP();
		SoftApplication.softApplication.logout();
	}

	private void quitApp() {
		// Finishes every activity still tracked by SoftApplication, skipping null entries, and
		// empties the list before ending this activity.
		for (Activity activity : SoftApplication.unDestroyActivityList) {
			if (activity != null) {
				activity.finish();
			}
		}
		SoftApplication.unDestroyActivityList.clear();
		this.finish();
		// Ends the process at once, so nothing after quitApp runs.
		System.exit(0);
	}
}
