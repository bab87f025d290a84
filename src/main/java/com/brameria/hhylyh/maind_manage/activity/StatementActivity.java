/*
 * Shows a text statement fetched from the server, chosen by the "declareid" intent extra. The id
 * is read before initView, used there to pick the title, and sent in the request once the views
 * exist. That order lets the response be written straight into the text view.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maind_manage.response.StatementResponse;
import com.brameria.hhylyh.util.NetUtil;

public class StatementActivity extends BaseActivity {

	private TextView mStatementTv;
	private String declareid;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_statement);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		declareid=getIntent().getStringExtra("declareid");
	}

	@Override
	public void initView() {
		mStatementTv = (TextView) findViewById(R.id.tv_statement);
		// Only the id "12" uses the statement_title resource; any other id gets the fixed
		// cooperation-agreement title.
		if(declareid.equals("12")){
			showTitle(this, R.string.statement_title);
		}else{
			showTitle(this,"医生工作室合作协议");
		}
		
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void dealLogicAfterInitView() {
		getStatement(declareid);
	}
	
	/**
	 * The progress dialog is shown only after the network check passes. The callback dismisses it
	 * first, so every outcome closes it, including a null result.
	 */
	private void getStatement(String declareid) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getDeclareRequest(declareid),
				new HttpRequestAsyncTask.OnCompleteListener<StatementResponse>() {
					@Override
					public void onComplete(StatementResponse result, String flag) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								mStatementTv.setText(result.statement.content);
							} else {
								showToast(result.msg);
							}
						} else {
							showToast(R.string.toast_statement_get_error);
						}
					}
				});
	}
}
