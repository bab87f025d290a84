/*
 * Waiting screen shown while a submitted verification is under review. It keeps the mobile number
 * it was started with and prunes the register list once its views are ready. It lets the user go
 * to the main screen or back to IDAuthActivity, finishing itself either way.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.utils.PublicWay;

/**
 * 审核中
 */
public class ExpectTiJiao extends BaseActivity {
	private LinearLayout ll_layout2, ll_layout;
	private LinearLayout back_button ;
	private String monblie;

	public void setContentLayout() {
		setContentView(R.layout.activity_dengdai_tijiao_bak);
		showTitle(ExpectTiJiao.this, "审核中");
		dealBack(this);
	}

	public void dealLogicBeforeInitView() {
		monblie = getIntent().getStringExtra("monblie");
	}

	public void initView() {
		ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
		ll_layout2 = (LinearLayout) findViewById(R.id.ll_layout2);
		ll_layout.setOnClickListener(this);
		ll_layout2.setOnClickListener(this);
	}

	public void dealLogicAfterInitView() {
		// 移除多余的界面
		PublicWay.removeRegisterList();
		
	}

	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_layout:
			// The number arrives under the extra "monblie" but is passed on under "mobile"; it is
			// null if the caller passed none.
			startActivity(new Intent(ExpectTiJiao.this, MainActivity.class).putExtra("mobile", monblie));
			finish();
			break;
		case R.id.ll_layout2:
			startActivity(new Intent(ExpectTiJiao.this, IDAuthActivity.class));
			finish();
			break;
		default:
			break;
		}

	}
}
