/*
 * Collects a reason for cancelling a booking and submits it with the booking id from the intent.
 * An empty reason is rejected locally. After the server accepts, the screen returns a custom
 * result code to its caller and closes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.ClearEditText;
import com.brameria.hhylyh.widget.CommonTopBar;

/**
 * 取消订单
 * 
 * 
 */
public class CancelOrderActivity extends BaseActivity {
	private CommonTopBar common_top_bar;
	private ClearEditText edt_content;
	private Button btn_commit;
	private UserInfo userInfo;
	private String bookedId;
	private ImageView iv_right;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cancel_reason);
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so callers must always pass
		// "bookedid".
		bookedId = extras.getString("bookedid");
	}

	@Override
	public void initView() {
		common_top_bar = (CommonTopBar) findViewById(R.id.common_top_bar);
		iv_right = (ImageView) common_top_bar.findViewById(R.id.iv_right);
		iv_right.setImageResource(R.drawable.icon_yuyuedetail_record);
		// The right-hand icon is given an image but kept hidden, and the top bar's right side is
		// gone too.
		iv_right.setVisibility(View.GONE);
		edt_content = (ClearEditText) findViewById(R.id.edt_content);
		btn_commit = (Button) findViewById(R.id.btn_commit);
		// The user is read once; if it is null, commit is skipped without any message.
		userInfo = SoftApplication.softApplication.getUserInfo();
		btn_commit.setOnClickListener(this);
		common_top_bar.setTitle("取消订单");
		common_top_bar.setRightToGone(true, false);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_commit://提交
			String content = edt_content.getText().toString();
			// An empty reason stops here with a toast and focus on the field, and no request is
			// made.
			if (StringUtil.isNullOrEmpty(content)) {
				showToast("取消原因不能为空");
				edt_content.requestFocus();
				return;
			}
			if (userInfo != null) {
				commit(bookedId, content);
			}
			break;
		}
	}

	/**
	 * 提交所填写的取消原因
	 * 
	 * @param content
	 */
	private void commit(String bookid, String content) {
		Request request = RequestMaker.getInstance().setCancelReason(bookid,
				content);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
					@Override
					public void onComplete(SubBaseResponse result, String msg) {
						// Only code 0 acts; a null result or an error code shows nothing and
						// leaves the screen open for another try.
						if (result != null) {
							if (result.code == 0) {
								Intent intent = new Intent();
								// The caller must test for this custom code rather than RESULT_OK;
								// the Intent carries no data.
								setResult(0x007b, intent);
								finish();
							}
						}
					}
				});
	}

}
