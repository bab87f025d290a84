package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 取消预约成功
 */
public class SubCancleOKActivity extends BaseActivity {

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_sub_cancle_ok);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		showTitle(this, "取消成功");
		findViewById(R.id.tv_login_btn).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_login_btn:
			// Opens the work room, then closes this page and every CancleMyroomActivity in
			// unDestroyActivityList, so Back cannot return into the cancel flow. Null entries are
			// skipped.
			startActivity(new Intent(this, MyWorkRoomActivity.class));
			finish();
			for (Activity a : SoftApplication.unDestroyActivityList) {
				if (a != null && a instanceof CancleMyroomActivity) {
					a.finish();
				}
			}
			break;
		default:
			break;
		}
	}
}
