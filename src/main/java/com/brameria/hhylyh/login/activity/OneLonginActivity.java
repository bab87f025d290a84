/*
 * Entry screen with two choices: the login control opens the verification-code login screen, and
 * the register control opens the registration screen for a result. Each target receives the data
 * URI this screen was launched with. While the screen is visible it records an auth-login value of
 * 1, and it reports its resume and pause to JPush.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.utils.PublicWay;

public class OneLonginActivity extends BaseActivity {
	private TextView longin_anniu,zhuce_butten;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.theone_loginactivity);
		// Adds this screen to the shared static activity list in PublicWay.
		PublicWay.activityList.add(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		
	}

	@Override
	public void initView() {
		longin_anniu = (TextView) findViewById(R.id.longin_anniu);
		zhuce_butten = (TextView)findViewById(R.id.zhuce_butten);
		longin_anniu.setOnClickListener(this);
		zhuce_butten.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.longin_anniu:
			Intent intent1 = new Intent(this, LoginByVerificationCodeActivity.class);
			// Passes on the URI that opened this screen, so the next screen sees the same launch
			// data; if there was none, the new intent's data stays null.
			intent1.setData(getIntent().getData());
			startActivity(intent1);
			break;

		case R.id.zhuce_butten:
			Intent intent2 = new Intent(this, RegisterActivity.class);
			intent2.setData(getIntent().getData());
			startActivityForResult(intent2, 1);
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so coming back from either child screen writes 1 again.
		SharedPrefHelper.getInstance().setAuthLogin(1);
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	

}
