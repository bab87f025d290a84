/*
 * Lets a doctor enter or edit a consultation summary and submit it. The launching intent supplies
 * the consultation id, a flag that picks the enter or edit title, and optional existing text that
 * prefills the box. Submit checks the network, an empty box and a 1000-character cap, then sends
 * the trimmed text with the consultation id and the staff id from the application's user info. A
 * reply code of -10000 shows success and closes the screen. A TextWatcher keeps the "n/1000"
 * counter up to date.
 */
package com.brameria.hhylyh.myhuizhen.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.myhuizhen.response.SubmitCommentResponse;
import com.brameria.hhylyh.util.NetUtil;

/**
 * @Desc:填写会诊总结
 */
public class InputConsultationCommentActivity extends BaseActivity {

	private LinearLayout ll_right;
	private TextView tv_text_length;
	private EditText et_patient_case_describe;
	private TextView tv_right;
	private ImageView back;
	private String consultationId;
	private String doctorid;
	private String text;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_inputcomment);
	}

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = getIntent();
		consultationId = intent.getStringExtra("consultationId");
		String flag = intent.getStringExtra("flag");
		text = intent.getStringExtra("text");
		// A flag of "1" shows the enter title; any other value shows the edit title.
		if (flag.equals("1")) {
			showTitle(this, "录入会诊总结");
		} else {
			showTitle(this, "编辑会诊总结");
		}
	}

	@Override
	public void initView() {
		et_patient_case_describe = (EditText) findViewById(R.id.et_patient_case_describe);
		tv_text_length = (TextView) findViewById(R.id.tv_text_length);
		// The watcher is attached before the setText below, so prefilled text also updates the
		// counter.
		et_patient_case_describe.addTextChangedListener(mTextWatcher);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_right.setVisibility(View.VISIBLE);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText("提交");
		back = (ImageView) findViewById(R.id.back);
		tv_right.setOnClickListener(this);
		back.setOnClickListener(this);
		
		if(text!=null){
			et_patient_case_describe.setText(text);
		}
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_right:
			submitComment();

		default:
			break;
		}

	}

	private void submitComment() {
		// The staff id is read again on every submit instead of once at start.
		doctorid = SoftApplication.softApplication.getUserInfo().staffid;
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		if (et_patient_case_describe.getText().toString().trim().equals("")) {
			showToast("总结不能为空");
			return;
		}
		// The cap counts untrimmed characters, like the counter, while the empty check above uses
		// trimmed text.
		if (et_patient_case_describe.getText().length() > 1000) {
			showToast("字数不能大于1000");
			return;
		}
		// An empty consultation id ends the submit silently, with no request and no toast.
		if ("".equals(consultationId)) {
			return;
		}
		Request request = RequestMaker
				.getInstance()
				.getSubmitConsulationComment(
						et_patient_case_describe.getText().toString().trim(),
						consultationId, doctorid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubmitCommentResponse>() {

			@Override
			public void onComplete(SubmitCommentResponse result,
					String resultString) {
				dismissProgressDialog();
				if (result != null) {
					// Only -10000 counts as success here; any other code shows the server's msg
					// and keeps the screen open.
					if (result.code == -10000) {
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

	/**
	 * 输入框里的数字变更
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			tv_text_length.setText(String.valueOf(s.length()) + "/1000");
		}
	};
}
