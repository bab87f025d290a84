/*
 * Lists a patient's medication history, grouped by period, in a list with refresh disabled. The
 * request starts in dealLogicBeforeInitView, while the adapter it fills is attached to the list in
 * dealLogicAfterInitView. For each history group, the callback adds a separator row followed by
 * that group's drug entries, then notifies the adapter once.
 */
package com.brameria.hhylyh.healthrecord.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.im.util.IMLogUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.healthrecord.adapter.MedicationRecordAdapter;
import com.brameria.hhylyh.healthrecord.bean.DrugHistoryBean;
import com.brameria.hhylyh.healthrecord.response.MedicationRecordResponse;

public class MedicationRecordActivity extends BaseActivity {

	private TextView tv_name;
	private XListView lv_record;
	private View view_bold_line;
	private LinearLayout ll_tishi;
	private MedicationRecordAdapter medicationRecordAdapter;
	private String patientid;
	private String accountid;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_medication_record);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "用药记录");
		dealBack(this);
		patientid = getIntent().getStringExtra("patientid");
		accountid=softApplication.getUserInfo().accountid;
		// The adapter is created before the request is sent, so the callback has a target to fill;
		// it is bound to lv_record later.
		medicationRecordAdapter=new MedicationRecordAdapter(this);
		getDataList(patientid);
		
	}

	private void getDataList(String patientid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getDrugsHistory(patientid,accountid),new HttpRequestAsyncTask.OnCompleteListener<MedicationRecordResponse>() {
					@Override
					public void onComplete(MedicationRecordResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							// Only a non-empty group list shows the bold line and possibly the
							// name header; a null or empty list hides both.
							if (result.drugsHistory!=null&&result.drugsHistory.size()>0) {
								// When patientName is null or empty, the name header is left in
								// whatever visibility the layout gives it.
								if (!StringUtil.isNullOrEmpty(result.patientName)) {
									tv_name.setText(result.patientName+"的用药记录");
									tv_name.setVisibility(View.VISIBLE);
								}
								view_bold_line.setVisibility(View.VISIBLE);
								for (int i = 0; i < result.drugsHistory.size(); i++) {
									// Each group becomes a separator built from its end and start
									// times, with its drugs added beneath it; two groups of three
									// drugs give the adapter eight rows.
									DrugHistoryBean drugHistoryBean=new DrugHistoryBean(result.drugsHistory.get(i).endtime,result.drugsHistory.get(i).starttime);
									medicationRecordAdapter.addSeparatorItem(drugHistoryBean);
									for (int j = 0; j < result.drugsHistory.get(i).drugsHistoryList.size(); j++) {
										IMLogUtil.e("hqf", result.drugsHistory.get(i).drugsHistoryList.get(j).toString());
										medicationRecordAdapter.addItem(result.drugsHistory.get(i).drugsHistoryList.get(j));
									}
								}
							}else {
								tv_name.setVisibility(View.GONE);
								view_bold_line.setVisibility(View.GONE);
							}
							// A single notify after all adds refreshes the list in one pass; it
							// runs even when nothing was added.
							medicationRecordAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		
	}

	@Override
	public void initView() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		lv_record = (XListView) findViewById(R.id.lv_record);
		view_bold_line=findViewById(R.id.view_bold_line);
	}

	@Override
	public void dealLogicAfterInitView() {
		lv_record.setAdapter(medicationRecordAdapter);
		// Pull-to-refresh and load-more are both off because the whole history arrives in one
		// response.
		lv_record.setPullRefreshEnable(false);
		lv_record.setPullLoadEnable(false);
		// The same adapter and list are also handed to BaseActivity through its setters.
		setAdapter(medicationRecordAdapter);
		setListView(lv_record);
	}

}
