/*
 * Stores a single recommendation switch in a private preferences file. The preferences are opened
 * before the views are built, the switch starts from the saved value, and each change is written
 * back at once and confirmed with a toast.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 个性化推荐设置：一个开关，默认开启，关闭后保存在本机，下次打开仍是关闭。
 */
public class IndividuationActivity extends BaseActivity {

	private static final String SP_FILE_NAME = "sp_individuation";
	private static final String KEY_RECOMMEND = "individuation_recommend";

	private Switch sw_individuation;
	private SharedPreferences preferences;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_individuation);
	}

	@Override
	public void dealLogicBeforeInitView() {
		preferences = getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public void initView() {
		showTitle(this, "个性化推荐");
		dealBack(this);
		sw_individuation = (Switch) findViewById(R.id.sw_individuation);
		// With nothing saved yet, the switch reads true, so the feature starts on.
		sw_individuation.setChecked(preferences.getBoolean(KEY_RECOMMEND, true));
		sw_individuation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit writes synchronously on the main thread, so the value is stored before
				// the toast appears.
				preferences.edit().putBoolean(KEY_RECOMMEND, isChecked).commit();
				showToast(isChecked ? "已开启个性化推荐" : "已关闭个性化推荐");
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View view) {
	}
}
