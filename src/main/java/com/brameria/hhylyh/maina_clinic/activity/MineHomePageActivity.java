/*
 * Hosts the user-review list: the activity only supplies the title bar and a container into which
 * it adds a UserVoalFragment.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.maina_clinic.fragment.UserVoalFragment;

/**
 * 我的主页：承载用户评价列表（UserVoalFragment）
 */
public class MineHomePageActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_mine_home_page);
		dealBack(this);
		showTitle(this, "我的主页");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		// After recreation the fragment manager restores the fragment itself, so adding only when
		// the container is empty avoids a second copy.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_mine_home_page) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_mine_home_page, new UserVoalFragment()).commit();
		}
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}
}
