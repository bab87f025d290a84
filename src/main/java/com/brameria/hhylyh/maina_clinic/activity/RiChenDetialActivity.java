/*
 * Shows one schedule entry passed in the launching intent as "mineSchedule" and lets the user
 * delete it. The fields are filled from the entry in dealLogicAfterInitView. The delete button
 * sends a delete request by the entry's id; on success the screen returns RESULT_OK with "which"
 * set to 2 and closes.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.widget.CommonTopBar;

/**
 * 我的日程详情
 */
public class RiChenDetialActivity extends BaseActivity {

	private CommonTopBar commonTopBar;
	private EditText mBegintimeTv;
	private EditText mEndtimeTv;
	private EditText mClinicEt;
	private TextView mThemeTv;
	private TextView mDeleteTv;
	private String selectDate;
	private EditText et_theme;
	private MineSchedule mMineSchedule; // 日程详情

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_richen_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// getExtras() must be non-null, so callers have to start this screen with the schedule in
		// the intent's extras.
		mMineSchedule = (MineSchedule) getIntent().getExtras().getSerializable(
				"mineSchedule");
	}

	@Override
	public void initView() {
		commonTopBar = (CommonTopBar) findViewById(R.id.commonTopBar);
		mBegintimeTv = (EditText) findViewById(R.id.sp_begintime);
		mEndtimeTv = (EditText) findViewById(R.id.sp_endtime);
		// These texts are replaced by the entry's begin and end times in dealLogicAfterInitView.
		mBegintimeTv.setText(selectDate);
		mEndtimeTv.setText(selectDate);
		mClinicEt = (EditText) findViewById(R.id.et_clinic);
		et_theme = (EditText) findViewById(R.id.et_theme);
		mThemeTv = (TextView) findViewById(R.id.tv_theme);
		mDeleteTv = (TextView) findViewById(R.id.tv_delete);
	}

	@Override
	public void dealLogicAfterInitView() {
		commonTopBar.setTitle(StringUtil
				.getIdString(R.string.richengxiangqing));
		commonTopBar.setRightToGone(false, false);
		mDeleteTv.setOnClickListener(this);
		et_theme.setText(com.brameria.hhylyh.util.StringUtil.transferNullToBlank(mMineSchedule.theme));
		mBegintimeTv.setText(com.brameria.hhylyh.util.StringUtil
				.transferNullToBlank(mMineSchedule.begintime));
		mEndtimeTv.setText(com.brameria.hhylyh.util.StringUtil
				.transferNullToBlank(mMineSchedule.endtime));
		// The category label comes from comparing catalog with the integers stored under keys "39"
		// and "40" in the application; any other catalog gets the appointment label.
		// Integer.parseInt throws NumberFormatException if a stored value is not a decimal number.
		if (mMineSchedule.catalog == Integer.parseInt(softApplication
				.getCount("39"))) {// 会议
			mThemeTv.setText(com.brameria.hhylyh.util.StringUtil.transferNullToBlank("会议"));
		} else if (mMineSchedule.catalog == Integer.parseInt(softApplication
				.getCount("40"))) {// 课程
			mThemeTv.setText(com.brameria.hhylyh.util.StringUtil.transferNullToBlank("课程"));
		} else {// 预约
			mThemeTv.setText(com.brameria.hhylyh.util.StringUtil.transferNullToBlank("预约"));
		}
		mClinicEt.setText(com.brameria.hhylyh.util.StringUtil
				.transferNullToBlank(mMineSchedule.position));
	}

	@Override
	public void onClickEvent(View v) {
		clickedWhich(v.getId());
	}

	private void clickedWhich(int id) {
		switch (id) {
		case R.id.tv_delete:
			delAgenda();
			break;
		}
	}

	private void delAgenda() {
		// 构建请求对象
		Request request = RequestMaker.getInstance().getDelAgendaRequest(
				"" + mMineSchedule.id);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				// A null result shows the generic delete-failure text; a non-zero code shows the
				// server's message and keeps the screen open.
				if (result != null) {
					if (result.code == 0) {
						showToast(R.string.deletesuccessed);
						Intent intent = new Intent();
						intent.putExtra("which",2);
						setResult(RESULT_OK, intent); // 删除成功，通知上一页刷新
						finish();
					} else {
						showToast(result.msg);
					}

				} else {
					showToast(R.string.deletefailure);
				}
			}
		});

	}
}
