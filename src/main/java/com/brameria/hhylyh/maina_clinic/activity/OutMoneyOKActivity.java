/*
 * Shows the withdrawal-success screen. The title-bar back area simply closes it. The confirm
 * button and a first press of the hardware back key instead open MineEarningsActivity1. They then
 * finish every activity in the application's tracked list that is neither a MainActivity nor a
 * MineEarningsActivity1, including this screen.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.activity.MainActivity;

public class OutMoneyOKActivity extends BaseActivity {
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_out_money_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// This area only finishes this screen, unlike the confirm button and the back key.
		LinearLayout ll_left = (LinearLayout) findViewById(R.id.ll_left_successOpen);
		ll_left.setOnClickListener(this);
	}

	@Override
	public void initView() {
		TextView button_openSuccess = (TextView) findViewById(R.id.button_openSuccess);
		button_openSuccess.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left_successOpen:
			finish();
			break;
		case R.id.button_openSuccess:
			Intent intent = new Intent(OutMoneyOKActivity.this,
					MineEarningsActivity1.class);
			startActivity(intent);
			// Finishes each tracked activity except MainActivity and MineEarningsActivity1
			// instances, which leaves the main and earnings screens on the stack.
			for (Activity activity : SoftApplication.unDestroyActivityList) {
				if (activity != null && !(activity instanceof MainActivity)
						&& !(activity instanceof MineEarningsActivity1)) {
					activity.finish();
				}
			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for a repeat count of 0 makes a held key act only once. Returning true consumes
		// the press, so the default back handling does not also run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent intent = new Intent(OutMoneyOKActivity.this,
					MineEarningsActivity1.class);
			startActivity(intent);

			for (Activity activity : SoftApplication.unDestroyActivityList) {
				if (activity != null && !(activity instanceof MainActivity)
						&& !(activity instanceof MineEarningsActivity1)) {
					activity.finish();
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
