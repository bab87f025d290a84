/*
 * Host for MyWorkRoomFragment; the activity sets no title or back handling itself and leaves the
 * page to the fragment.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.main.activity.MyWorkRoomFragment;

/**
 * 我的工作室：承载工作室页面（MyWorkRoomFragment）
 */
public class MyWorkRoomActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_work_room);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		// Adding only when the container is empty keeps a recreated activity from stacking a
		// second fragment over the restored one.
		if (getSupportFragmentManager().findFragmentById(R.id.fl_my_work_room) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_my_work_room, new MyWorkRoomFragment()).commit();
		}
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}
}
