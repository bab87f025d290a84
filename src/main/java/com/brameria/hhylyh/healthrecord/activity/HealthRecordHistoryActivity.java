/*
 * Shows one category of a patient's health history in a grid, with the category chosen by the
 * intent's type extra. The intent extras and the logged-in account id are read before the views
 * are bound. The history request is sent after view setup and again on every resume. Its callback
 * picks the past, allergy or family list by type, then either fills the grid with a new adapter or
 * hides the grid and shows the empty panel.
 */
package com.brameria.hhylyh.healthrecord.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.healthrecord.adapter.HealthHistoryAdapter;
import com.brameria.hhylyh.healthrecord.response.HistoryDataResponse;

public class HealthRecordHistoryActivity extends BaseActivity {

	private String patientid;
	private String title;
	private String type;
	private GridView gv_content;
	private String accountid;
	private LinearLayout ll_empty;
	/**
	 * Container for the grid; it and ll_empty are always toggled as a pair, so only one of them is
	 * visible after a load.
	 */
	private LinearLayout ll;
	private TextView tv_emputy_view;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_history);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Title, type and patientid come from the launching intent; type must be non-null because
		// the callback calls equals on it.
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		patientid = getIntent().getStringExtra("patientid");
		accountid = softApplication.getUserInfo().accountid;
	}

	@Override
	public void initView() {
		showTitle(this, title);
		dealBack(this);
		gv_content = (GridView) findViewById(R.id.gv_content);
		ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
		ll = (LinearLayout) findViewById(R.id.ll);
		tv_emputy_view = (TextView) findViewById(R.id.tv_emputy_view);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void dealLogicAfterInitView() {
		getHistoryData();
	}

	/**
	 * Requests history for this account, patient and type; the callback dismisses the progress
	 * dialog first, whatever the outcome.
	 */
	private void getHistoryData() {
		Request request = RequestMaker.getInstance().getHistoryDataRequest(accountid, patientid, type);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<HistoryDataResponse>() {

			@Override
			public void onComplete(HistoryDataResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					// Type 1001 reads the past list and 1004 the allergy list; any other value,
					// including unknown codes, falls through to the family list.
					if (type.equals("1001")) {
						// A non-zero code or a missing list is treated like an empty list: the
						// grid is hidden and the empty message is shown.
						if (result.code == 0 && result.historyDataBean.past != null) {
							if (result.historyDataBean.past.size() > 0) {
								// Each load builds a fresh adapter that replaces the previous one,
								// so repeated loads from onResume never stack rows.
								HealthHistoryAdapter adapter = new HealthHistoryAdapter(result.historyDataBean.past,
										HealthRecordHistoryActivity.this);
								gv_content.setAdapter(adapter);
								ll_empty.setVisibility(View.GONE);
								ll.setVisibility(View.VISIBLE);
							} else {
								ll.setVisibility(View.GONE);
								ll_empty.setVisibility(View.VISIBLE);
								tv_emputy_view.setText("暂时没有数据...");
							}
						} else {
							ll.setVisibility(View.GONE);
							tv_emputy_view.setText("暂时没有数据...");
							ll_empty.setVisibility(View.VISIBLE);
						}
					} else if (type.equals("1004")) {
						if (result.code == 0 && result.historyDataBean.allergy != null) {
							if (result.historyDataBean.allergy.size() > 0) {
								HealthHistoryAdapter adapter = new HealthHistoryAdapter(result.historyDataBean.allergy,
										HealthRecordHistoryActivity.this);
								gv_content.setAdapter(adapter);
								ll_empty.setVisibility(View.GONE);
								ll.setVisibility(View.VISIBLE);
							} else {
								ll.setVisibility(View.GONE);
								tv_emputy_view.setText("暂时没有数据...");
								ll_empty.setVisibility(View.VISIBLE);
							}
						} else {
							ll.setVisibility(View.GONE);
							tv_emputy_view.setText("暂时没有数据...");
							ll_empty.setVisibility(View.VISIBLE);
						}
					} else {
						if (result.code == 0 && result.historyDataBean.family != null) {
							if (result.historyDataBean.family.size() > 0) {
								HealthHistoryAdapter adapter = new HealthHistoryAdapter(result.historyDataBean.family,
										HealthRecordHistoryActivity.this);
								gv_content.setAdapter(adapter);
								ll_empty.setVisibility(View.GONE);
								ll.setVisibility(View.VISIBLE);
							} else {
								ll.setVisibility(View.GONE);
								tv_emputy_view.setText("暂时没有数据...");
								ll_empty.setVisibility(View.VISIBLE);
							}
						} else {
							ll.setVisibility(View.GONE);
							tv_emputy_view.setText("暂时没有数据...");
							ll_empty.setVisibility(View.VISIBLE);
						}
					}

				} else {
					// A null result means the response could not be parsed or fetched, so the
					// empty panel is shown along with a server-error toast.
					ll.setVisibility(View.GONE);
					tv_emputy_view.setText("暂时没有数据...");
					ll_empty.setVisibility(View.VISIBLE);
					showToast("服务器异常");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// Fetches again each time the activity comes back to the foreground, so the grid is
		// rebuilt from the server whenever the screen reappears.
		super.onResume();
		getHistoryData();
	}
}
