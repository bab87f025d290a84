/*
 * Screen hosting the topic forum list. BaseActivity drives setContentLayout and then initView,
 * which shows the back area, sets the title and adds one list fragment configured by fragmentArgs.
 * Tapping the back area finishes the screen.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.myshequ.fragment.ZhuanTiLunTanFragment;

/**
 * 专题论坛：标题栏下放专题论坛列表页
 */
public class ZhuanTiLunTanActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhuantiluntan);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
		llLeft.setVisibility(View.VISIBLE);
		llLeft.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("专题论坛");
		// After recreation, the fragment manager restores the fragment already in the container,
		// so adding only when the container is empty avoids stacking a second list.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_zhuanti_container) == null) {
			ZhuanTiLunTanFragment fragment = new ZhuanTiLunTanFragment();
			fragment.setArguments(fragmentArgs());
			// commitAllowingStateLoss does not throw if the activity state has already been saved.
			getSupportFragmentManager().beginTransaction().add(R.id.fl_zhuanti_container, fragment)
					.commitAllowingStateLoss();
		}
	}

	/**
	 * 列表页的参数 "fragment"：{排序, threadtype}。排序不指定（服务器默认），threadtype "1" 为专题
	 */
	static Bundle fragmentArgs() {
		Bundle args = new Bundle();
		args.putCharSequenceArray("fragment", new CharSequence[] { "", "1" });
		return args;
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
