/*
 * Lists the team members of the clinic whose id arrives in the "medical_team" extra. The list is
 * fetched on every onResume, refilling mMedicalTeams and feeding it to ClinicManageAdapter, so
 * members added in AddMedicalTeamActivity show after returning. Tapping a row opens
 * ZhenSuoMemberDetailActivity with that member, and the add button passes the clinic id on. Doctor
 * and nurse ids from the intent pick whose team is queried.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.ClinicManageAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;
import com.brameria.hhylyh.maina_clinic.response.MedicalTeamResponse;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;

/**
 * 医疗团队：列出诊所（extra "medical_team"）的团队成员，点成员看详情，可去添加成员
 */
public class MedicalTeamActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private String vclinicid;
	private String accountid;
	private String nurseid;
	private String doctorid;
	private ListView lv_medical_team;
	private TextView tv_empty;
	private final ArrayList<MedicalTeam> mMedicalTeams = new ArrayList<MedicalTeam>();
	private ClinicManageAdapter mAdapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_medical_team);
		dealBack(this);
		showTitle(this, "医疗团队");
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The clinic id is read from the "medical_team" key and later sent to
		// AddMedicalTeamActivity as "clinic_manager".
		vclinicid = getIntent().getStringExtra("medical_team");
		accountid = getIntent().getStringExtra("accountid");
		nurseid = getIntent().getStringExtra("nurseid");
		doctorid = getIntent().getStringExtra("doctorid");
	}

	@Override
	public void initView() {
		lv_medical_team = (ListView) findViewById(R.id.lv_medical_team);
		tv_empty = (TextView) findViewById(R.id.tv_medical_team_empty);
		findViewById(R.id.tv_add_medical_team).setOnClickListener(this);
		mAdapter = new ClinicManageAdapter(this, mMedicalTeams);
		lv_medical_team.setAdapter(mAdapter);
		lv_medical_team.setEmptyView(tv_empty);
		lv_medical_team.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getMedicalTeam();
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	/** 医生查医生团队，否则按护士查 */
	static String staffidOf(String doctorid, String nurseid) {
		// Example: doctorid "D1" gives "D1"; doctorid null or "" with nurseid "N2" gives "N2"; if
		// both are missing the result is nurseid, possibly null.
		return doctorid != null && doctorid.length() > 0 ? doctorid : nurseid;
	}

	private void getMedicalTeam() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		// The clinic id, the chosen staff id and the fixed arguments "", "1" and "20" go to
		// getMedicalTeamRequest; code 0 replaces the list, any other result shows msg.
		getNetWorkDate(RequestMaker.getInstance().getMedicalTeamRequest(vclinicid, staffidOf(doctorid, nurseid), "", "1", "20"),
				new HttpRequestAsyncTask.OnCompleteListener<MedicalTeamResponse>() {
					@Override
					public void onComplete(MedicalTeamResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null && result.code == 0) {
							mMedicalTeams.clear();
							if (result.medicalTeams != null) {
								mMedicalTeams.addAll(result.medicalTeams);
							}
							// mMedicalTeams is cleared and refilled in place, so the adapter is
							// handed the same list before being told to redraw.
							mAdapter.setData(mMedicalTeams);
							mAdapter.notifyDataSetChanged();
						} else if (result != null) {
							showToast(result.msg);
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 成员详情页从"AAA"读成员，从"position"读位置
		Intent intent = new Intent(this, ZhenSuoMemberDetailActivity.class);
		// The member comes from the ListView's adapter at the clicked position and must be a
		// MedicalTeam for the cast to succeed.
		intent.putExtra("AAA", (MedicalTeam) parent.getAdapter().getItem(position));
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_add_medical_team) {
			Intent intent = new Intent(this, AddMedicalTeamActivity.class);
			intent.putExtra("clinic_manager", vclinicid);
			startActivity(intent);
		}
	}
}
