/*
 * Confirmation screen shown after a phone consultation is cancelled. Both its button and the first
 * Back key press start MainActivity and finish this screen.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.activity.MainActivity;

/**
 * 电话咨询取消成功界面
 * 
 */
public class GiveUpSuccessActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_giveupphone_success);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats of a held Back key have a repeat count above 0 and are ignored. The event is
		// still passed to the superclass after MainActivity is started.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent().setClass(GiveUpSuccessActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		TextView tv = (TextView) findViewById(R.id.tv_login_btn);
		tv.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_login_btn:
			Intent intent = new Intent().setClass(GiveUpSuccessActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}

}
