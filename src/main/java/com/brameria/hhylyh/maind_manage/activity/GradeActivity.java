/*
 * Screen with one button that sends the user to this app's page in an app store through a market
 * URI, and shows a toast instead when no app can open it.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 给我们评分：打开应用市场中本应用的页面
 */
public class GradeActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_grade);
		dealBack(this);
		showTitle(this, "给我们评分");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		findViewById(R.id.tv_grade_go).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	/** 应用市场中本应用的地址 */
	static Uri marketUri(String packageName) {
		return Uri.parse("market://details?id=" + packageName);
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_grade_go) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, marketUri(getPackageName())));
			} catch (ActivityNotFoundException e) {
				showToast("未找到应用市场");
			}
		}
	}
}
