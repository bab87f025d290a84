/*
 * Screen for posting a new topic. It reads companyid from the launching intent and wires the back
 * area, the right header area and a button. The title and content are checked before being sent,
 * with the user's accountid, through RequestMaker. A successful reply closes the screen, and a
 * failed one shows the server message.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.ClearEditText;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;

/**
 * 添加话题
 */
public class AddTopicActivity extends BaseActivity {

	private LinearLayout ll_topic_left;
	private LinearLayout ll_topic_right;
	private Button topic_button;
	private ClearEditText topic_title;
	private ClearEditText topic_content;
	private String name;
	private String title;
	private String content;
	private String type;
	private String webinfo;
	private String companyid;
	private String accountid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_add_topic);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// companyid must be set before dealLogicAfterInitView runs, since both webinfo and the add
		// request use it; it is null if the intent lacks the extra.
		companyid = getIntent().getStringExtra("companyid");
	}

	@Override
	public void initView() {
		ll_topic_left = (LinearLayout) findViewById(R.id.ll_topic_left);
		ll_topic_right = (LinearLayout) findViewById(R.id.ll_topic_right);
		topic_button = (Button) findViewById(R.id.topic_button);
		topic_title = (ClearEditText) findViewById(R.id.topic_title);
		topic_content = (ClearEditText) findViewById(R.id.topic_content);
		ll_topic_left.setOnClickListener(this);
		ll_topic_right.setOnClickListener(this);
		topic_button.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// Turns every "https" in the configured server address into "http" and port 8443 into
		// 8080, giving the base used for webinfo.
		String httpAddress = softApplication.getAppInfo().serverAddress.replace("https", "http");
		String httpBaseUrl = httpAddress.replace(":8443", ":8080");

		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		name = SoftApplication.softApplication.getUserInfo().name;
		// type is fixed at 1 and sent with every add request.
		type = "1";
		webinfo = httpBaseUrl + "honghclient/topic/" + accountid + "?companyid=" + companyid + "&type=1&html&app";
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_topic_left:
			onBackPressed();
			break;
		case R.id.ll_topic_right:
			// Both the right header area and the button run the same checks. The trimmed title
			// must be non-empty and at most 20 characters, so 20 passes and 21 shows a toast. The
			// trimmed content must then be non-empty.
			title = topic_title.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(title)) {
				showToast("请填写标题");
			} else if (title.length() > 20) {
				showToast("标题太长了");
			} else {
				content = topic_content.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(content)) {
					showToast("请填写内容");
				} else {
					addTopic(webinfo, title, content);
				}
			}
			break;
		case R.id.topic_button:
			title = topic_title.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(title)) {
				showToast("请填写标题");
			} else if (title.length() > 20) {
				showToast("标题太长了");
			} else {
				content = topic_content.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(content)) {
					showToast("请填写内容");
				} else {
					addTopic(webinfo, title, content);
				}
			}
			break;
		}
	}

	/**
	 * Sends the topic request built from accountid, companyid, type, title and content; the
	 * outcome arrives asynchronously in onComplete.
	 */
	public void addTopic(String webInfo, String title, String content) {
		getNetWorkDate(RequestMaker.getInstance().setAddTopic(accountid, companyid, type, title, content), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse pasreResponse, String result) {
				// A null parsed response is ignored, which leaves the screen open with no message.
				if (pasreResponse != null) {
					if (pasreResponse.code == 0) {
						// Code 0 closes the screen and reports RESULT_CANCELED to the caller.
						setResult(RESULT_CANCELED);
						finish();
					} else {
						showToast(pasreResponse.msg);
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Closes the screen without setting a result.
		finish();
	}
}
