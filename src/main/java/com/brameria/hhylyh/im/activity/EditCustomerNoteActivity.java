/*
 * Lets the nurse edit the note on one patient. The current note and the patient id arrive as
 * intent extras; the edited text is trimmed, checked for emptiness, then sent together with the
 * nurse id. On code 0 the screen returns result code 1011 to its caller and closes; any other
 * outcome keeps it open and shows a toast.
 */
package com.brameria.hhylyh.im.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.ClearEditText;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;

/**
 * 编辑备注
 */
public class EditCustomerNoteActivity extends BaseActivity {
	private ClearEditText et_content;
	private TextView tv_submit;
	private String note;
	private String nurseid;
	private String patientid;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_edit_customer_note);
		
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Either extra may be absent; a missing note just leaves the input field empty.
		note = getIntent().getStringExtra("note");
		patientid = getIntent().getStringExtra("patientid");
		nurseid = softApplication.getUserInfo().nurseid;
	}

	@Override
	public void initView() {
		showTitle(this, "编辑备注");
		dealBack(this);
		et_content = (ClearEditText) findViewById(R.id.et_content);
		et_content.setText(note);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		
		case R.id.tv_submit:
			// Trimming first means a note made only of spaces counts as empty in checkOk.
			note = et_content.getText().toString().trim();
			checkOk();
			break;

		default:
			break;
		}

	}
	/**
	 * 检查所填项目
	 */
	private void checkOk() {
		if (StringUtil.isNullOrEmpty(note)) {
			showToast("请输入备注");
			return;
		}
      AddPatientidNote(note);
	}
	/**
	 * 客户备注功能接口
	 * 请求参数：{"note":"","patientid":"" ,"nurseid":""}
	 * 返回示例：{"code":0,"msg":""}
	 */
	private void AddPatientidNote(String note) {
		getNetWorkDate(RequestMaker.getInstance().AddPatientidNoteRequest(note,patientid,nurseid), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String msg) {
				if (result != null) {
					if (result.code == 0) {
						showToast("备注编辑成功");
						// 1011 is the result code the opening screen receives on success; the
						// failure branches neither set a result nor finish.
						setResult(1011);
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
