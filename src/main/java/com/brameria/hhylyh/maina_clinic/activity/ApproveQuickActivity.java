/*
 * Shows a quick-approval screen whose submit button opens RegisterNextActivity, passing the
 * signed-in user's mobile number and an approveFlag of 1. BaseActivity calls the hooks to set the
 * layout and the title and back handling, then to bind views, and routes clicks through
 * onClickEvent.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.login.activity.RegisterNextActivity;

/*
** 快速认证
*/

public class ApproveQuickActivity extends BaseActivity{
	
	private TextView tv_submit;
	private String mobile;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_approve_quick);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "安康认证");
		dealBack(this);
	}

	@Override
	public void initView() {
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			Intent intent = new Intent(this, RegisterNextActivity.class);
			// If the application or its user info is null, mobile keeps its earlier value, which
			// is null on first use, and the "mobile" extra is sent as null.
			if (softApplication != null && softApplication.getUserInfo() != null) {
				mobile = softApplication.getUserInfo().mobile;
			}
			intent.putExtra("mobile", mobile);
			intent.putExtra("approveFlag", 1);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
