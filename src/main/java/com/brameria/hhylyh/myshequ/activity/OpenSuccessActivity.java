/*
 * Confirmation screen shown after a service is opened. On each resume it reads the logged-in
 * user's account id from SoftApplication and sends the getChangeFirst request for it, showing a
 * toast only when no response object comes back. Its confirm button starts a new
 * PhoneConsultationActivity and finishes this screen. It also finishes every
 * PhoneConsultationActivity still held in the application's activity list.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;

/**
 * 开通成功
 * 
 */
public class OpenSuccessActivity extends BaseActivity {

	private TextView button_openSuccess;
	private LinearLayout ll_left_successOpen;
	private String accountId;
	private UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_open_success);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		ll_left_successOpen = ((LinearLayout) findViewById(R.id.ll_left_successOpen));
		button_openSuccess = (TextView) findViewById(R.id.button_openSuccess);
		button_openSuccess.setOnClickListener(this);
		ll_left_successOpen.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo != null) {
			// With no logged-in user, accountId keeps its previous value, which is null on the
			// first resume, and the request is still sent.
			accountId = userInfo.accountid;
		}
		initData();
	}

	private void initData() {
		getNetWorkDate(RequestMaker.getInstance().getChangeFirst(accountId),
				new HttpRequestAsyncTask.OnCompleteListener<DoCallResponse>() {

					@Override
					public void onComplete(DoCallResponse result,
							String resultString) {
						// Any non-null response is accepted without its code being checked.
						if (result == null) {
							showToast("服务器异常");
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
		case R.id.button_openSuccess:// 确定
			Intent intent1 = new Intent().setClass(OpenSuccessActivity.this,
					PhoneConsultationActivity.class);
			startActivity(intent1);
			finish();
			// startActivity only queues the launch, so this loop runs before the new consultation
			// screen is created and finishes the instances already in the list.
			for (Activity activity : SoftApplication.unDestroyActivityList) {
				if (activity != null
						&& activity instanceof PhoneConsultationActivity) {
					activity.finish();
				}
			}
			break;
		case R.id.ll_left_successOpen:
			onBackPressed();
			finish();
			break;
		default:
			break;
		}

	}

}
