/*
 * Builds a small input screen entirely in code: a status label, a text box, and Cancel and Done
 * buttons. Done trims the box text and hands it to onResult, which posts it on the default
 * EventBus under the tag chosen by tagOf and then finishes. Cancel only finishes.
 */
package com.brameria.hhylyh.baiduspeech.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

/**
 * 语音输入对话框。识别（或输入）得到的文字按 type 发给打开它的界面：
 * "1" 发到 speechResult（聊天），"2" 发到 isDiseaseRsult（病情摘要），"3" 发到 isDiseaseSuggest（总结建议）。
 * 本机没有语音识别引擎时，在文本框中输入文字后点“完成”。
 */
public class ActivityUiDialog extends Activity {

	public static final String TAG_SPEECH_RESULT = "speechResult";
	public static final String TAG_DISEASE_RESULT = "isDiseaseRsult";
	public static final String TAG_DISEASE_SUGGEST = "isDiseaseSuggest";

	private EditText et_result;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type may be absent; tagOf then falls back to the chat tag.
		type = getIntent().getStringExtra("type");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		// Converts 16 dp to pixels; for example, at density 2.0 the padding is 32 px.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);

		TextView tv_status = new TextView(this);
		tv_status.setText("请说话");
		root.addView(tv_status);

		et_result = new EditText(this);
		et_result.setHint("识别的文字");
		root.addView(et_result, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button btn_cancel = new Button(this);
		btn_cancel.setText("取消");
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button btn_finish = new Button(this);
		btn_finish.setText("完成");
		btn_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text is trimmed first, so input made only of spaces counts as empty and nothing
				// is posted.
				onResult(et_result.getText().toString().trim());
			}
		});
		buttons.addView(btn_cancel);
		buttons.addView(btn_finish);
		root.addView(buttons);

		setContentView(root);
	}

	/**
	 * 把识别结果发给对应的界面并关闭；没有文字时只关闭
	 */
	void onResult(String text) {
		if (!TextUtils.isEmpty(text)) {
			// Only subscribers registered for this exact tag receive the string.
			EventBus.getDefault().post(text, tagOf(type));
		}
		finish();
	}

	/**
	 * Any type other than "2" or "3", including null, "1" or "5", maps to TAG_SPEECH_RESULT.
	 */
	static String tagOf(String type) {
		if ("2".equals(type)) {
			return TAG_DISEASE_RESULT;
		} else if ("3".equals(type)) {
			return TAG_DISEASE_SUGGEST;
		}
		return TAG_SPEECH_RESULT;
	}
}
