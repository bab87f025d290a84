/*
 * Shows the rejection screen after identity verification fails. It clears PublicWay's register
 * list, fetches the rejection note for the current account and shows it. It offers two exits, to
 * the main screen or back to IDAuthActivity to resubmit, and either exit finishes this screen.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.response.QueryRejectResponse;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.utils.PublicWay;

/**
 * 认证失败
 */
public class ExpectShenHe extends BaseActivity {
	private LinearLayout ll_layout2, ll_layout;
	private TextView tv_reason1;

	private TextView tv_reason2;

	private TextView tv_reason3;

	public void setContentLayout() {
		setContentView(R.layout.activity_dengdai_shenhe_bohui);
		showTitle(ExpectShenHe.this, "认证失败");
		dealBack(this);
	}

	public void dealLogicBeforeInitView() {
		PublicWay.removeRegisterList();
	}

	public void initView() {
		ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
		ll_layout2 = (LinearLayout) findViewById(R.id.ll_layout2);
		ll_layout2.setOnClickListener(this);
		ll_layout.setOnClickListener(this);

		tv_reason1 = (TextView) findViewById(R.id.tv_view22);
		tv_reason2 = (TextView) findViewById(R.id.tv_view33);
		tv_reason3 = (TextView) findViewById(R.id.tv_view44);
	}

	public void dealLogicAfterInitView() {
		// Uses the account id of the user held by the application object. The note is loaded only
		// after the views exist, because the callback writes into tv_reason1.
		getReason(softApplication.getUserInfo().accountid);
	}

	private void getReason(String accountid) {
		getNetWorkDate(RequestMaker.getInstance().queryRejectReason(accountid),
				new HttpRequestAsyncTask.OnCompleteListener<QueryRejectResponse>() {

					@Override
					public void onComplete(QueryRejectResponse result, String resultString) {
						// The reason view is made visible only on a successful reply; on failure
						// or a null reply it keeps the visibility it has from the layout.
						if (result != null && result.code == 0) {
							tv_reason1.setText(result.rejectnote);
							tv_reason1.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_layout:
			startActivity(new Intent(ExpectShenHe.this, MainActivity.class));
			finish();
			break;
		case R.id.ll_layout2:
			startActivity(new Intent(ExpectShenHe.this, IDAuthActivity.class));
			finish();
			break;

		default:
			break;
		}
	}
}
