/*
 * Shows reference text for one diagnosis passed in the "diagnosis_index" extra. After the views
 * exist it requests that diagnosis's references by id, joins them into one block with
 * joinReferences and puts the result in a single TextView, or a placeholder when nothing is left.
 * Without the extra the title falls back to a default and no request is made.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisIndex;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisReference;
import com.brameria.hhylyh.maina_clinic.response.DiagnosisReferenceResponse;
import com.brameria.hhylyh.util.NetUtil;

import java.util.List;

/**
 * 诊断参考：显示一条诊断（extra "diagnosis_index"）的参考内容，父节点行单独成段
 */
public class DiagnosisReferenceActivity extends BaseActivity {

	private DiagnosisIndex diagnosisIndex;
	private TextView tv_reference_content;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_diagnosis_reference);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		diagnosisIndex = (DiagnosisIndex) getIntent().getSerializableExtra("diagnosis_index");
	}

	@Override
	public void initView() {
		showTitle(this, diagnosisIndex == null || diagnosisIndex.name == null ? "诊断参考" : diagnosisIndex.name);
		tv_reference_content = (TextView) findViewById(R.id.tv_reference_content);
	}

	/** 按行号顺序拼接参考内容；level为"0"的父节点行前空一行 */
	static String joinReferences(List<DiagnosisReference> references) {
		// Example: contents A (level "0"), B (level "1"), C (level "0") give "A\nB\n\nC"; entries
		// with null content are skipped and a null list gives "".
		StringBuilder sb = new StringBuilder();
		if (references == null) {
			return "";
		}
		for (DiagnosisReference reference : references) {
			if (reference.content == null) {
				continue;
			}
			// The length check keeps a blank line from being added before the first paragraph.
			if ("0".equals(reference.level) && sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(reference.content).append('\n');
		}
		return sb.toString().trim();
	}

	@Override
	public void dealLogicAfterInitView() {
		if (diagnosisIndex == null) {
			return;
		}
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getHisDiagnosisIndexRequest(diagnosisIndex.id),
				new HttpRequestAsyncTask.OnCompleteListener<DiagnosisReferenceResponse>() {
					@Override
					public void onComplete(DiagnosisReferenceResponse result, String resultString) {
						dismissProgressDialog();
						// A null result only closes the dialog; a non-zero code shows the server's
						// msg instead of the text.
						if (result != null && result.code == 0) {
							String text = joinReferences(result.mDiagnosisReferences);
							tv_reference_content.setText(text.length() == 0 ? "暂无参考内容" : text);
						} else if (result != null) {
							showToast(result.msg);
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
	}
}
