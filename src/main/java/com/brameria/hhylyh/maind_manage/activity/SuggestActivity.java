/*
 * Lets a signed-in user send feedback text. Submit checks the network, requires non-blank content
 * and a user from SoftApplication, then sends the content with the user's accountid, stafftype and
 * mobile. Success shows a toast and closes the screen; an error code or a null result shows a
 * toast and keeps the text so it can be resent.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.view.View;
import android.widget.EditText;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.util.NetUtil;

public class SuggestActivity extends BaseActivity {

	private EditText mContentEt;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_suggest);
		dealBack(this);
		showTitle(this, R.string.suggest_title);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		findViewById(R.id.tv_submit).setOnClickListener(this);
		mContentEt = (EditText) findViewById(R.id.et_content);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			dealSubmit();
			break;
		}
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	private void dealSubmit() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		String content = mContentEt.getText().toString().trim();
		if (content.equals("")) {
			showToast("反馈内容不能为空");
			return;
		}
		// Without user info, submission stops silently with no toast, since the request needs the
		// account fields read below.
		if (SoftApplication.softApplication.getUserInfo() == null)
			return;
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getSuggestionRequest(
				SoftApplication.softApplication.getUserInfo().accountid, "",
				content, SoftApplication.softApplication.getUserInfo().stafftype,SoftApplication.softApplication.getUserInfo().mobile),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result, String flag) {
						// Dismissing before the branches closes the progress dialog on success,
						// error code and null result alike.
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								showToast(R.string.toast_suggest_submit_success);
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.toast_suggest_submit_error);
						}
					}
				});
	}

	private void clickedWhich(int which) {
	}
}
