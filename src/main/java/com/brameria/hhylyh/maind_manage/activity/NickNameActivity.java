/*
 * Edits one text value for the caller and returns it as the activity result, with the "title"
 * extra choosing the mode. With the title 昵称 the value is returned under "nick"; any other title
 * treats it as an email, checks it with VerifyCheck.isEmailVerify and returns it under "email".
 * Input is capped at 10 characters, and a counter shows the current length out of 10.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.util.LogUtil;
import com.brameria.hhylyh.util.VerifyCheck;

public class NickNameActivity extends BaseActivity {

	private EditText mEditText;
	private TextView mNumTv;
	private int inputNum = 0; 
	String title;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_nickname);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The title both labels the screen and is compared in onConfirm to pick the mode.
		title=getIntent().getStringExtra("title");
		showTitle(this,title);
		mNumTv = (TextView) findViewById(R.id.tv_num);
		mEditText = (EditText) findViewById(R.id.et_nickname);
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				LogUtil.log("start="+start+",count="+count);
				mNumTv.setText(s.length() + "/10");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The filter blocks input past 10 characters, which keeps the counter's limit accurate;
		// pasting 15 characters keeps only the first 10.
		InputFilter[] filters = new InputFilter[1];  
		filters[0] = new InputFilter.LengthFilter(10);  
		mEditText.setFilters(filters);  
	}

	@Override
	public void initView() {
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicAfterInitView() {
	}

	/**
	 * Validates the trimmed text for the current mode. Any failure shows a toast and keeps the
	 * screen open. Otherwise it sets RESULT_OK with the value, hides the keyboard and finishes.
	 */
	public void onConfirm(View v) {
		String nickName = mEditText.getText().toString().trim();
		Intent intent = new Intent();
		if (title.equals("昵称")) {
			if (nickName.equals("")) {
				showToast("设置昵称不能为空");
				return;
			}
			intent.putExtra("nick", nickName);
		} else {
			if (nickName.equals("")) {
				showToast("邮箱不能为空");
				return;
			}
			if(!VerifyCheck.isEmailVerify(nickName)){
				showToast("邮箱格式不正确");
				return;
			}
			intent.putExtra("email", nickName);
		}
		setResult(Activity.RESULT_OK, intent);
		dismissSoftKeyboard(this);
		finish();
	}
}
