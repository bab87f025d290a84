/*
 * Detail screen that reads banner and name from the starting Intent. It shows name in both the
 * title bar and the body, and loads banner into an image with Glide. Tapping the left title area
 * closes the screen.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * 社区机构详情：打开时带 banner（图片地址）、name、id、groupid，显示机构图片和名称
 */
public class CompanyDetailActivity extends BaseActivity {
	private String banner;
	private String name;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_company_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Both extras may be null when the Intent lacks them.
		banner = getIntent().getStringExtra("banner");
		name = getIntent().getStringExtra("name");
	}

	@Override
	public void initView() {
		LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
		// The back area is made visible and wired here, and onClickEvent finishes the screen when
		// it is tapped.
		llLeft.setVisibility(View.VISIBLE);
		llLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(name);
		((TextView) findViewById(R.id.tv_company_name)).setText(name);
		Glide.with(this).load(banner).into((ImageView) findViewById(R.id.iv_company_banner));
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View view) {
		if (view.getId() == R.id.ll_left) {
			finish();
		}
	}
}
