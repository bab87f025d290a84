/*
 * Entry screen for opening telephone consultation, gated on an authentication status number.
 * initView reads the cached status from sharedp once, and the click handler branches on that copy.
 * Status 1026 opens ApplyOpenActivity directly, and any other value shows a dialog that offers
 * identity authentication or a way back out. getStatus fetches the status from the server and
 * writes it both to the field and to sharedp.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.IDAuthActivity;
import com.brameria.hhylyh.maina_clinic.response.ClinicManageResponse;

/**
 * 类功能简要描述:开通电话问诊
 */
public class OpenTelePhoneConsultationActivity extends BaseActivity {

	private TextView textView;
	private LinearLayout ll_left_applyOpen;
	/**
	 * Loaded from sharedp in initView. getStatus also overwrites it after a successful fetch.
	 */
	private int authStatus;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_openphoneconsultaion);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	/**
	 * @description：提示未认证的对话框，取消返回，确定跳转到身份认证
	 */
	private void showApplyOpenDialog() {
		final Dialog dialog;
		// Inflated with no parent because the Dialog becomes the owner through setContentView.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_applyopen, null);
		dialog = new Dialog(this, R.style.dialog_cancle_order);// 创建Dialog并设置样式主题
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The product is computed before the division, so on a 1080×1920 screen the dialog is
		// 1080*4/5 = 864 px wide and 1920*1/5 = 384 px high.
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5; // 设置宽度
		lp.height = getResources().getDisplayMetrics().heightPixels * 1 / 5; // 设置高度
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER); // 设置提示框的显示位置

		TextView textView_cancel = (TextView) dialog.findViewById(R.id.dialog_applyOpen_cancel);
		TextView textView_confim = (TextView) dialog.findViewById(R.id.dialog_applyOpen_confim);
		textView_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Declining closes the dialog and also backs out of this screen, so the user
				// cannot stay here unauthenticated.
				dialog.dismiss();
				OpenTelePhoneConsultationActivity.this.onBackPressed();
			}
		});
		textView_confim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent().setClass(OpenTelePhoneConsultationActivity.this, IDAuthActivity.class);
				startActivity(intent);
			}
		});

		dialog.show();// 显示对话框
	}

	@Override
	public void initView() {
		authStatus = sharedp.getAuthStatus();
		textView = (TextView) findViewById(R.id.tv_openPhoneConsultaion);
		ll_left_applyOpen = (LinearLayout) findViewById(R.id.ll_left_applyOpen1);

		ll_left_applyOpen.setOnClickListener(this);
		textView.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left_applyOpen1:
			onBackPressed();
			finish();
			break;

		case R.id.tv_openPhoneConsultaion:
			// Only 1026 goes straight to the application screen; every other value, including one
			// never fetched, shows the authentication prompt.
			if (authStatus == 1026) {
				Intent intent = new Intent().setClass(OpenTelePhoneConsultationActivity.this, ApplyOpenActivity.class);
				startActivity(intent);
			} else {
				showApplyOpenDialog();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * @Title: getStatus
	 * @Description: 获取认证状态
	 * @return: void 返回类型
	 */
	private void getStatus(String accountid, String stafftype) {
		// Shows a progress dialog, requests the status for the given account and staff type, and
		// applies the reply in the callback.
		showProgressDialog();
		Request request = RequestMaker.getInstance().getAuthStatus(accountid, stafftype);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClinicManageResponse>() {
			@Override
			public void onComplete(ClinicManageResponse result, String resultStr) {
				dismissProgressDialog();
				if (result != null) {
					// The status arrives as a string inside clinicManage and is parsed to an int.
					// It is stored in sharedp so that a later initView reads the new value. The
					// switch that follows leaves the value as parsed.
					authStatus = Integer.parseInt(result.clinicManage.status);
					sharedp.setAuthStatus(authStatus);
					switch (authStatus) {

					case 1024:
						authStatus = 1024;
						break;
					case 1025:
						authStatus = 1025;
						break;
					case 1027:
						authStatus = 1027;
						break;
					}

				} else {
					// A null result ends the progress dialog and shows the server-error toast
					// instead of changing the status.
					dismissProgressDialog();
					showToast(R.string.server_error);
				}
			}
		});
	}

}
