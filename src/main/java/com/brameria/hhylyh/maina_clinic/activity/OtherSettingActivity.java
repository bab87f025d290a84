/*
 * Settings menu that sends each row tap to a screen, a not-yet-available toast, or the logout
 * dialog. initView sets this activity as the listener for eight rows, and onClickEvent switches on
 * the tapped view's id. Confirming logout clears the in-memory and stored user data, then goes to
 * the login screen.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maind_manage.activity.HelpActivity;
import com.brameria.hhylyh.maind_manage.activity.ModifyPasswordActivity;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;
import com.brameria.hhylyh.maind_manage.activity.SuggestActivity;
import com.brameria.hhylyh.maind_manage.activity.UpdateActivity;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;

public class OtherSettingActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_other_setting);
		dealBack(this);
		showTitle(this, "其他设置");
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		// A new row needs both a listener line here and a matching case in onClickEvent.
		findViewById(R.id.rl_msg).setOnClickListener(this);
		findViewById(R.id.rl_yjfk).setOnClickListener(this);
		findViewById(R.id.rl_flsm).setOnClickListener(this);
		findViewById(R.id.rl_rjpf).setOnClickListener(this);
		findViewById(R.id.rl_find_pwd).setOnClickListener(this);
		findViewById(R.id.rl_help).setOnClickListener(this);
		findViewById(R.id.rl_zhuxiao).setOnClickListener(this);
		findViewById(R.id.rl_update).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.rl_msg:
			// The messages row and the rating row (rl_rjpf) only show a toast and open nothing.
			showToast("暂未开通，敬请期待");
			break;
		case R.id.rl_yjfk:
			Intent toSuggestIntent = new Intent(this, SuggestActivity.class);
			startActivity(toSuggestIntent);
			break;
		case R.id.rl_flsm:
			Intent toStatementIntent = new Intent(this, StatementActivity.class);
			// The statement screen is told which declaration to show through the declareid extra.
			toStatementIntent.putExtra("declareid", "12");
			startActivity(toStatementIntent);
			break;
		case R.id.rl_help:
			Intent toHelpIntent = new Intent(this, HelpActivity.class);
			startActivity(toHelpIntent);
			break;
		case R.id.rl_rjpf:
			showToast("暂未开通，敬请期待");
			break;
		case R.id.rl_update:
			Intent UpdateActivityIntent = new Intent(this, UpdateActivity.class);
			startActivity(UpdateActivityIntent);
			break;
		case R.id.rl_zhuxiao:
			// Touching outside does not close this confirmation dialog. The back key is not
			// blocked by this setting.
			final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(R.layout.dialog);

			((TextView) dialog.findViewById(R.id.textView2)).setText("提示");
			((TextView) dialog.findViewById(R.id.textView1)).setText("您确定要注销登录吗");

			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// The dialog width is five sixths of the screen, e.g. 900 px on a 1080 px wide screen.
			lp.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
			window.setAttributes(lp);

			// The view with id textView3 only closes the dialog.
			TextView textView2 = (TextView) dialog.findViewById(R.id.textView3);
			textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// The view with id textView4 confirms the logout.
			TextView textView3 = (TextView) dialog.findViewById(R.id.textView4);
			textView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before quit runs and before the jump to the login
					// screen.
					dialog.dismiss();
					// Clears the login flag and the user in memory. It then blanks the stored user
					// info and token, so they are not read back from preferences.
					SoftApplication.softApplication.setLoginStatus(false);
					SoftApplication.softApplication.setUserInfo(null);
					SharedPrefHelper.getInstance().setUserInfo("");
					SharedPrefHelper.getInstance().setUserToken("");
					SoftApplication.softApplication.quit();
					sharedp.setAuthStatus(1027);
					CommonUtil.skip(OtherSettingActivity.this, LoginActivity.class);
				}
				
			});
			dialog.show();

			break;
		case R.id.rl_find_pwd:
			// This row opens the modify-password screen.
			Intent toModifyPasswordIntent = new Intent(this, ModifyPasswordActivity.class);
			startActivity(toModifyPasswordIntent);
			break;
		default:
			break;
		}
		
	}

}
