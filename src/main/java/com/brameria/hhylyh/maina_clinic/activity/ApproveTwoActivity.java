/*
 * Second screen of the three-step certification: it only shows its layout and, on tapping next,
 * opens ApproveThreeActivity.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 安康认证第2步：注册信息提交成功后进入，下一步去上传证件（第3步）
 */
public class ApproveTwoActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_approve_two);
		dealBack(this);
		showTitle(this, "安康认证2/3");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		findViewById(R.id.tv_approve_next).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_approve_next) {
			startActivity(new Intent(this, ApproveThreeActivity.class));
			// Finishing here drops step 2 from the back stack, so Back from step 3 does not return
			// to it.
			finish();
		}
	}
}
