/*
 * Settings screen with a message switch and a logout action. The switch state is read from and
 * written to SharedPrefHelper, and each change also updates the push alias through JPushInterface.
 * Logout asks for confirmation in a custom dialog. It then clears the login state and the stored
 * user info and token fields, calls SoftApplication.quit and moves to LoginActivity.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.widget.switchbutton.SwitchButton;

public class SettingActivity extends BaseActivity {

	private TextView tv_loginout;
	SwitchButton sb_3;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_setting);
		dealBack(this);
		showTitle(this, R.string.setting_title);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		tv_loginout = (TextView) findViewById(R.id.tv_loginout);
		tv_loginout.setOnClickListener(this);
		
		sb_3=(SwitchButton) findViewById(R.id.sb_3);
		sb_3.setChecked(SharedPrefHelper.getInstance().getIsRecMsg3());
		sb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// The preference is saved first. The push alias is then updated to match the new
				// switch state: the current account when enabled, a blank alias when disabled.
				SharedPrefHelper.getInstance().setIsRecMsg3(isChecked);
				
				if(isChecked){
					// 恢复极光推送
					JPushInterface.setAlias(SettingActivity.this,
							SharedPrefHelper.getInstance().getCurrentAccount(), null);	
				}else{
					// 停止极光推送
					JPushInterface.setAlias(SettingActivity.this,
							"", null);
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_loginout:
			// With touch-outside cancelling off, the dialog closes only through its two buttons or
			// the back key.
			final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.dialog);
			((TextView) dialog.findViewById(R.id.textView2)).setText("提示");
			((TextView) dialog.findViewById(R.id.textView1)).setText("您确定要注销登录吗");
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// The dialog is five sixths of the screen width. Multiplying before dividing avoids
			// early truncation: for 1000 pixels, 1000 * 5 / 6 = 833, whereas 1000 / 6 * 5 would
			// give 830.
			lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
			dialogWindow.setAttributes(lp);
			((TextView) dialog.findViewById(R.id.textView3))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// This button only dismisses the dialog and changes nothing.
							dialog.dismiss();
						}
					});
			((TextView) dialog.findViewById(R.id.textView4))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Confirming clears both the in-memory login state on SoftApplication
							// and each persisted session field before quitting, so the login
							// screen starts with no saved session.
							dialog.dismiss();
							SoftApplication.softApplication.setLoginStatus(false);
							SoftApplication.softApplication.setUserInfo(null);
							SharedPrefHelper.getInstance().setUserInfo("");
							SharedPrefHelper.getInstance().setUserToken("");
							SharedPrefHelper.getInstance().setTookenName("");
							SharedPrefHelper.getInstance().setTookenValue("");
							SoftApplication.softApplication.quit();
							CommonUtil.skip(SettingActivity.this,
									LoginActivity.class);
						}
					});
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void dealLogicAfterInitView() {
	}
}
