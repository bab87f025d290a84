/*
 * Lists schedule entries handed over in the intent. Tapping one opens AddCalendarActivity for that
 * entry. When that screen returns RESULT_OK, this screen passes RESULT_OK on and closes, so the
 * caller can reload.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.maina_clinic.adapter.MineScheduleAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.util.LogUtil;

import java.util.ArrayList;

public class CalendarDetailActivity extends BaseActivity implements XListView.IXListViewListener{
	private XListView mXListView;
	private ArrayList<MineSchedule> mMineSchedules;
	private MineScheduleAdapter mAdapter;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_calendar_detail);
		dealBack(this);
		showTitle(this, "我的日历");
		
	}
	@Override
	public void dealLogicBeforeInitView() {
		// The list comes only from the "mineSchedules" extra, and the adapter is built before the
		// views exist.
		mMineSchedules = (ArrayList<MineSchedule>) getIntent().getSerializableExtra("mineSchedules");
		mAdapter = new MineScheduleAdapter(this, mMineSchedules);
	}

	@Override
	public void initView() {
		mXListView = (XListView) findViewById(R.id.xLv_calendar_detail);
		
		
	}

	@Override
	public void dealLogicAfterInitView() {
		mXListView.setAdapter(mAdapter);
		// Both pull actions are disabled, which is why onRefresh and onLoadMore stay empty.
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(false);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				LogUtil.log("position="+position);
				// 减去列表头所占的位置
				MineSchedule mineSchedule = mMineSchedules.get(position-1);
				Intent intent = new Intent(CalendarDetailActivity.this,AddCalendarActivity.class);
				intent.putExtra("mineSchedules", mineSchedule);
				// Request code 1 must match the check in onActivityResult, or an edit would not
				// close this screen.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	public void onClickEvent(View v) {

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed edit leaves this screen open with the list unchanged.
		if(resultCode==RESULT_OK&&requestCode==1){
			setResult(RESULT_OK);
			finish();
		}
	}
	@Override
	public void onRefresh() {
		
	}
	@Override
	public void onLoadMore() {
		
	}

}
