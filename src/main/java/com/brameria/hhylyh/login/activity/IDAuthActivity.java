/*
 * Picks the upload page once the activity is set up. A doctor (stafftype "1005") gets
 * DcotorAuthFragment, while any other type, or no user info at all, gets NurseAuthFragment, which
 * is added to the fl_content container.
 */
package com.brameria.hhylyh.login.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.login.fragment.DcotorAuthFragment;
import com.brameria.hhylyh.login.fragment.NurseAuthFragment;

/**
 * 身份认证（上传证件）：按当前用户的身份显示上传页，医生（stafftype 1005）上传医师证件，其他身份上传护士等执业证件。
 * 标题栏、返回和提交都在上传页里，提交成功后上传页自己跳转并关闭本页。
 */
public class IDAuthActivity extends BaseActivity {

	/** 医生的身份类型 */
	private static final String STAFF_TYPE_DOCTOR = "1005";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_idauth);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
	}

	@Override
	public void dealLogicAfterInitView() {
		// 重建时 FragmentManager 已恢复上传页，不再重复添加
		if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
			return;
		}
		UserInfo userInfo = softApplication.getUserInfo();
		Fragment fragment;
		if (userInfo != null && STAFF_TYPE_DOCTOR.equals(userInfo.stafftype)) {
			fragment = new DcotorAuthFragment();
		} else {
			fragment = new NurseAuthFragment();
		}
		// commitAllowingStateLoss lets the add go through even after the state has been saved, at
		// the cost that the addition may be lost if the activity is then restored.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onClickEvent(View view) {
	}
}
