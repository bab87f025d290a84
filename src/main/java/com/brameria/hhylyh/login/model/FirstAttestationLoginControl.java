/*
 * Runs the login request for AttestationThreeActivity. Newlogin builds the request and the
 * activity executes it. On code 0 with an accepted newcode, the listener saves the account,
 * password, IM and token values into the activity's prefs and the application. It then calls
 * IMLogin, posts two EventBus signals and starts MainActivity. activity and res are fields so that
 * IMLogin and the later token write can reach the screen and the response from the last call.
 */
package com.brameria.hhylyh.login.model;

import android.content.Context;
import android.content.Intent;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.request.NewLoginRequest;
import com.brameria.hhylyh.login.response.PersonInfoResponse;
import com.brameria.hhylyh.login.util.LoginBizUtil;
import com.brameria.hhylyh.main.activity.AttestationThreeActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.util.StringUtil;

import org.simple.eventbus.EventBus;

/**
 * 登录
 */
public class FirstAttestationLoginControl {
	private AttestationThreeActivity activity;
	private PersonInfoResponse res;

	public FirstAttestationLoginControl() {
	}


	public void Newlogin(final Context context1, final String loginName,
			final String password) {
		// The cast throws ClassCastException for any other Context, so only
		// AttestationThreeActivity can call this.
		activity = (AttestationThreeActivity) context1;

		NewLoginRequest loginRequest = new NewLoginRequest(loginName, password,"","1005","1");
		Request request = RequestMaker.getInstance().getNewLoginRequest(
				loginRequest);
		// A null result shows the generic login-error string and a nonzero code shows
		// result.message, while the newcode branches below show result.msg.
		activity.getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<PersonInfoResponse>() {
					@Override
					public void onComplete(PersonInfoResponse result,
							String resultString) {
						ProgressUtil.dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								if (result.newcode == 1
										|| result.newcode == 8888) {
									//用户还没有审核或者没有审核通过
									ProgressUtil.dismissProgressDialog();
									activity.softApplication
											.setLoginStatus(false);
									activity.showToast(result.msg);
								} else {
									// This staff-type check runs before anything is saved, so a
									// rejected account leaves the stored prefs and login status as
									// they were.
									if("1006".equals(result.stafftype)){
										activity.showToast("您的身份是护士，请您下载护士端登陆，谢谢");
										return;
									}
									res = result;
									activity.sharedp
											.setPhoneNumber(loginName);
									activity.sharedp.setCurrentAccount(loginName);
									activity.sharedp.setTencentImAppId(result.tencentImAppId);
									activity.sharedp.setTencentImUserId(result.tencentImUserId);
									activity.sharedp.setTencentImUserSign(result.tencentImUserSign);
									// A null or empty token leaves any earlier stored login token
									// in place.
									if(result.token!=null&&!result.token.isEmpty()){
										activity.sharedp.setLoginToken(result.token);
									}

									// The password comes from accountInfo when it has a nonempty
									// one; otherwise userInfo is used, so userInfo must be
									// non-null in that case.
									if(result.accountInfo != null && !StringUtil.isNullOrEmpty(result.accountInfo.password)){
										activity.sharedp
										.setPassword(result.accountInfo.password);
										activity.sharedp.setCurrentPassword(result.accountInfo.password);
									}else{
										activity.sharedp
										.setPassword(result.userInfo.password);
										activity.sharedp.setCurrentPassword(result.userInfo.password);
									}
									
									activity.sharedp
									.setCurrenthxaccount(result.hxaccount);
									activity.sharedp
									.setCurrenthxpassword(result.hxpassword);
									activity.sharedp
									.setIsAccessOther(result.isAccessOther);

									// Only these four newcodes finish login. 10037 reaches a
									// branch that does nothing, so the user sees no message after
									// the progress dialog was closed above.
									if (result.newcode == 0
											|| result.newcode == 10036
											|| result.newcode == 10035
											|| result.newcode == 10038) {
										// 0： 存在 普通用户 登陆成功 10036 绑定 10035关联
										// 10038: 检查用户是否激活完场

										SharedPrefHelper.getInstance()
												.setZhenLiaoSet(true);
										activity.softApplication
												.setLoginStatus(true);
										// This value and videoEmrStyle below are stored only when
										// nonempty, and they must be numeric because
										// Integer.parseInt throws on text; for example, "2" stores
										// 2.
										if(result.userInfo.isVideoDoctor != null && !"".equals(result.userInfo.isVideoDoctor)){
											activity.sharedp.setIsVideoDoctor(Integer.parseInt(result.userInfo.isVideoDoctor));
										}
										
										// 保存是否是视频电子病历 1为视频电子病历 可进入 2不可进入视频电子病历
										if(result.userInfo.videoEmrStyle != null && !"".equals(result.userInfo.videoEmrStyle)){
											activity.sharedp.setVideoEmrStyl(Integer.parseInt(result.userInfo.videoEmrStyle));
										}
										LoginBizUtil.initJpush(activity,
												result.userInfo.mobile, null);
										SoftApplication.softApplication
												.setUserInfo(result.userInfo);
										// An empty interflow gives 0 and "5" gives 5; interflow
										// must be non-null, and numeric when it is not empty.
										activity.softApplication.attentionCount = !result.userInfo.interflow.equals("")?Integer.parseInt(result.userInfo.interflow):0;
										SoftApplication.softApplication
												.setAccountInfo(result.accountInfo);
										if (result.accountInfo != null) {
											SharedPrefHelper.getInstance().setHeadUrl(result.accountInfo.head);
										}
										activity.sharedp
												.setPhoneNumber(loginName);
										SoftApplication
												.softApplication
												.setLonAndLatToSharedPref(result.userInfo.longitude,result.userInfo.latitude);
										// 环信登陆
										IMLogin();
										// These posts and the navigation run no matter what
										// IMLogin did, including when it returned early for lack
										// of network.
										EventBus.getDefault().post(true,"one");
										EventBus.getDefault().post(true,"two");
										// Unlike the login token above, this is written even when
										// the token is empty; res is the response saved earlier in
										// this callback.
										SharedPrefHelper.getInstance()
	                                      .setUserToken(res.token);

										// The current activity is not finished, so it stays on the
										// back stack under MainActivity.
										context1.startActivity(new Intent(
												context1, MainActivity.class));
									} else if (result.newcode == 10037) {
										// 激活未审核
									} else if (result.newcode == 1) {
										// 激活未填写
										//用户还没有审核或者没有审核通过
										ProgressUtil.dismissProgressDialog();
										activity.softApplication
												.setLoginStatus(false);
										activity.showToast(result.msg);
									} else if (result.newcode == 8888) {
										// 审核失败
										// 用户还没有审核或者没有审核通过
										ProgressUtil.dismissProgressDialog();
										activity.softApplication
												.setLoginStatus(false);
										activity.showToast(result.msg);
									} else {
										// 登陆失败
										ProgressUtil.dismissProgressDialog();
										activity.showToast(result.msg);
									}
								}

							} else {
								activity.showToast(result.message);
							}
						} else {
							activity.showToast(R.string.register_toast_login_error);
						}
					}
				});

	}


	// 环信登录
	private void IMLogin() {
		// Without a network device this shows a dialog and returns, but the caller has already set
		// login status to true and still opens MainActivity.
		if (!NetUtil.isNetDeviceAvailable(activity.softApplication)) {
			ProgressUtil.dismissProgressDialog();
			activity.showDialog(R.string.network_is_not_available);
			return;
		}

		// Only initializes the SDK and sets flags; no IM sign-in call is made here.
		SDKInitUtil.initLogin(activity);
		String hxaccount = activity.sharedp.getCurrenthxaccount();
		String hxpassword = activity.sharedp.getCurrenthxpassword();
		activity.sharedp.setIschecked(true);
		activity.softApplication.setLoginStatus(true);
	}




}
