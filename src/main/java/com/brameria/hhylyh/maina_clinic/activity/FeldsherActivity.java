/*
 * Static screen for the feldsher service: it sets the layout, back handling and title, and has no
 * data loading or click handling.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 医士服务入口（首页菜单4、扫码“1”开头的码打开，不带参数）
 */
public class FeldsherActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_feldsher);
		dealBack(this);
		showTitle(this, "医士服务");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}
}
