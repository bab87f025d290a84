/*
 * Collects a department name, posts it to the server under the parent department id the caller
 * passed in, and hands the new department back. A submit click checks the trimmed text and then
 * sends the request. On success the request callback returns the new name and id with result code
 * 1011 and closes; otherwise it shows the server message, or a generic error toast when the reply
 * is null.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;
import com.brameria.hhylyh.login.response.AddDeptResponse;

/**
 * 添加科室
 */
public class AddDeptActivity extends BaseActivity {
	private RelativeLayout rl_hospital_name;
	private EditText et_input_name;
	private TextView tv_submit;

	private String deptName, parentid;

	private LoginMilldeListBean loginMilldeListBean;
	private FirstLevelDeptByClinicBean choosFirstAreaBean, choosSecondAreaBean;

	public void setContentLayout() {
		setContentView(R.layout.activity_add_dept);
	}

	public void dealLogicBeforeInitView() {
		// Read before the views exist so it is ready for any submit; if the caller passed no
		// "rightDeptid" extra this stays null and is sent as it is.
		parentid = getIntent().getStringExtra("rightDeptid");
	}

	public void initView() {
		showTitle(this, "添加科室");
		dealBack(this);
		rl_hospital_name = (RelativeLayout) findViewById(R.id.rl_hospital_name);
		et_input_name = (EditText) findViewById(R.id.et_input_name);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_submit:
			// Trimmed, so an input of only spaces counts as empty and is rejected below.
			deptName = et_input_name.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(deptName)) {
				showToast("请输入科室名称");
			} else {
				AddDeptName();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 添加科室
	 */
	private void AddDeptName() {
		// On success the caller gets the server's own name and id for the new department, not the
		// typed text, under result code 1011.
		getNetWorkDate(RequestMaker.getInstance().AddDeptNameRequest(parentid, deptName),
				new HttpRequestAsyncTask.OnCompleteListener<AddDeptResponse>() {

					@Override
					public void onComplete(AddDeptResponse result, String resultString) {
						if (result != null) {
							if (result.code == 0) {
								Intent intent = new Intent();
								intent.putExtra("deptName", result.dept.name);
								intent.putExtra("deptid", result.dept.deptid);
								setResult(1011, intent);
								finish();
							} else {
								showToast(result.msg);
							}
						} else {
							showToast("服务器异常");
						}

					}
				});
	}

	@Override
	public void dealLogicAfterInitView() {
	}

}
