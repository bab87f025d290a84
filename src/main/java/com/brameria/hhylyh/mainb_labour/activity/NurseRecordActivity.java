/*
 * Shows a nurse's care records in three tabs (waiting, in progress, finished) and lets the nurse
 * start and finish care. dealLogicBeforeInitView creates the lists and adapters that
 * dealLogicAfterInitView attaches to the views. Tab changes go through selectWhich, which records
 * the tab in selected; onRefresh and onLoadMore then use selected and the per-tab page counters to
 * pick a loader. All three loaders send the same list request with a different getCount key and a
 * page size of 20. Starting care on a waiting record switches to the in-progress tab, and
 * finishing care may open the pay-style screen.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.mainb_labour.adapter.DhlAdapter;
import com.brameria.hhylyh.mainb_labour.adapter.HlwbAdapter;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.mainb_labour.response.NurseRecordResponse;
import com.brameria.hhylyh.mainb_labour.response.OrderStateResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 护理记录
 */
public class NurseRecordActivity extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * Per-tab page counters. 0 means the tab has not been loaded yet, which selectWhich checks for
	 * the finished tab. onRefresh resets a counter to 1 and onLoadMore increments it.
	 */
	private int dhlPage = 0, zzhlPage = 0, hlwbPage = 0;
	/**
	 * Read from the "tohlwb" extra. If this or nopayBoolean is true, the activity opens on the
	 * finished tab instead of loading the waiting list.
	 */
	private boolean hasPayed;
	private int selected = 1;// 1代表待护理 2代表正在护理 3代表护理完毕
	private RadioGroup mRadioGroup;
	/** 待护理 */
	private XListView mDhlLv;
	@ViewInject(R.id.rb_dhl)
	RadioButton rb_dhl;
	@ViewInject(R.id.rb_zzhl)
	RadioButton rb_zzhl;
	@ViewInject(R.id.rb_hlwb)
	RadioButton rb_hlwb;
	private DhlAdapter mDhlAdapter;
	private ArrayList<NurseRecord> mDhlList;
	/** 正在护理 */
	@ViewInject(R.id.nurseNum)
	TextView nurseNum;
	@ViewInject(R.id.patientName)
	TextView patientName;
	@ViewInject(R.id.age)
	TextView age;
	@ViewInject(R.id.nurseTime)
	TextView nurseTime;
	@ViewInject(R.id.orderId)
	TextView orderId;
	@ViewInject(R.id.hlnr)
	TextView hlnr;
	@ViewInject(R.id.finishnursing)
	TextView finishnursing;
	@ViewInject(R.id.checkName1)
	TextView checkName1;
	@ViewInject(R.id.checkNum1)
	TextView checkNum1;
	@ViewInject(R.id.checkName2)
	TextView checkName2;
	@ViewInject(R.id.checkNum2)
	TextView checkNum2;
	@ViewInject(R.id.drugName)
	TextView drugName;
	@ViewInject(R.id.drugNum)
	TextView drugNum;
	@ViewInject(R.id.height)
	TextView height;
	@ViewInject(R.id.weight)
	TextView weight;
	/**
	 * The first in-progress record, set by updateUI. finishNursing sends its serviceid and
	 * relevancyid.
	 */
	private NurseRecord zzhlNurseRecord;
	@ViewInject(R.id.hlnr_cost)
	TextView hlnr_cost;
	@ViewInject(R.id.clinicName)
	TextView clinicName;
	/**
	 * Replaced wholesale by each in-progress response; there is no paging for this tab.
	 */
	private ArrayList<NurseRecord> mZzhlList;
	private LinearLayout zzhl;
	/** 护理完毕 */
	private HlwbAdapter mHlwbAdapter;
	private XListView mHlwbLv;
	private ArrayList<NurseRecord> mHlwbList;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_nurserecord);
		// Injection must follow setContentView so the @ViewInject fields can find their views in
		// the inflated layout.
		ViewUtils.inject(this);
		showTitle(this, "护理");
		dealDropDown(this);
	}

	private boolean nopayBoolean = false;

	@Override
	public void dealLogicBeforeInitView() {
		nopayBoolean = getIntent().getBooleanExtra("nopay", false);
		hasPayed = getIntent().getBooleanExtra("tohlwb", false);
		// The lists are created before the adapters because the adapters take them. Later
		// responses hand replacement lists to the adapters through setData.
		mDhlList = new ArrayList<NurseRecord>();
		mDhlAdapter = new DhlAdapter(this, mDhlList);
		mZzhlList = new ArrayList<NurseRecord>();
		mHlwbList = new ArrayList<NurseRecord>();
		mHlwbAdapter = new HlwbAdapter(this, mHlwbList,sharedp);
	}

	@Override
	public void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_nurse);
		mDhlLv = (XListView) findViewById(R.id.xLv_dhl);
		zzhl = (LinearLayout) findViewById(R.id.zzhl);
		mHlwbLv = (XListView) findViewById(R.id.xLv_hlwb);
	}

	@Override
	public void dealLogicAfterInitView() {
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
				selectWhich(checkedId);
			}
		});
		// Both lists share this activity as their listener. onRefresh and onLoadMore dispatch on
		// selected, not on which list fired.
		mDhlLv.setXListViewListener(this);
		mDhlLv.setPullLoadEnable(true);
		mDhlLv.setPullRefreshEnable(true);

		mHlwbLv.setXListViewListener(this);
		mHlwbLv.setPullLoadEnable(true);
		mHlwbLv.setPullRefreshEnable(true);

		mDhlLv.setDividerHeight(1);
		mHlwbLv.setDividerHeight(1);
		mDhlLv.setAdapter(mDhlAdapter); 
		mHlwbLv.setAdapter(mHlwbAdapter);
		// Default start: load page 1 of the waiting list. selected is already 1 from its
		// initializer, so pull actions apply to this tab.
		if(!nopayBoolean&&!hasPayed){
			dhlPage = 1;
			getNurseRecordList(dhlPage);
		}else{
			// Opening on the finished tab: the radio buttons are switched to match before the tab
			// is selected.
			rb_dhl.setChecked(false);
			rb_hlwb.setChecked(true);
			selectWhich(hlwbPage);
		}
		
		mDhlLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		     
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions from the XListView count its pull-refresh header as row 0, so the
				// record index is position - 1. For example, tapping the first record gives
				// position 1 and index 0.
				NurseRecord nurseRecord=mDhlList.get(position-1);
				Intent toOrderDetailIntent=new Intent(NurseRecordActivity.this, OrderDetailActivity.class);
				toOrderDetailIntent.putExtra("nurseRecord", nurseRecord);
				// Request code 1 gets no handling in onActivityResult, so returning from order
				// detail leaves the waiting list as it is.
				startActivityForResult(toOrderDetailIntent, 1);
			}
		});

		mHlwbLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NurseRecord bean = mHlwbList.get(position - 1);
				// Uses INTENT_ZHIFU_DETAIL so that coming back reloads the finished list.
				TurnToActivityUtils.turnToActivtyForResult(NurseRecordActivity.this, bean, ZhiFuMingXiDetailActivity.class, INTENT_ZHIFU_DETAIL);
			}
		});

	}

	/**
	 * Takes a radio button id and hides every tab view except the chosen one. The in-progress
	 * panel stays GONE until its load returns a record and updateUI shows it. The waiting and
	 * in-progress tabs reload page 1 on every visit. The finished tab loads only on its first
	 * visit and keeps its list afterwards.
	 */
	private void selectWhich(int checkedId) {
		switch (checkedId) {
		case R.id.rb_dhl:
			selected = 1;
			mDhlLv.setVisibility(View.VISIBLE);
			zzhl.setVisibility(View.GONE);
			mHlwbLv.setVisibility(View.GONE);
			dhlPage = 1;
			getNurseRecordList(dhlPage);
			break;
		case R.id.rb_zzhl:
			selected = 2;
			mDhlLv.setVisibility(View.GONE);
			zzhl.setVisibility(View.GONE);
			mHlwbLv.setVisibility(View.GONE);
			zzhlPage = 1;
			getNurseRecordListZZHL(zzhlPage);
			break;
		case R.id.rb_hlwb:
			selected = 3;
			mDhlLv.setVisibility(View.GONE);
			zzhl.setVisibility(View.GONE);
			mHlwbLv.setVisibility(View.VISIBLE);
			if (hlwbPage == 0) {
				hlwbPage = 1;
				getNurseRecordListHLWB(hlwbPage);
			}
			break;
		}
	}

	@Override
	public void onClickEvent(View v) {
		clickedWhich(v.getId());
	}

	/**
	 * Only the finish-care button is handled; clicks from any other id do nothing.
	 */
	private void clickedWhich(final int id) {
		switch (id) {
		case R.id.finishnursing:// 护理完毕
			finishNursing();
			break;
		}

	}

	/**
	 * Indexes mDhlList directly, with no header offset, unlike the item-click handler.
	 */
	public void doBegin(final int position) {
		startNursing(position,mDhlList.get(position));
	}

	/**
	 * 开始护理
	 */
	private void startNursing(final int position,NurseRecord nurseRecord) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			Request request = RequestMaker.getInstance().getStartNursingRequest(SoftApplication.softApplication.getUserInfo().nurseid,
					nurseRecord.serviceid, SharedPrefHelper.getInstance().getLatitude(), SharedPrefHelper.getInstance().getLongitude());
			showProgressDialog();
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
				@Override
				public void onComplete(SubBaseResponse result, String resultString) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						if (result.code == 0) {
							// On success the started record is removed locally and the view jumps
							// to the in-progress tab. That tab reloads from the server, so the
							// record appears there.
							mDhlList.remove(position);
							mDhlAdapter.setData(mDhlList);
							rb_dhl.setChecked(false);
							rb_zzhl.setChecked(true);
							selectWhich(R.id.rb_zzhl);
						} else {
							showToast(result.msg);
						}
					} else {
						showToast("服务器异常");
					}
				}
			});
		}
	}

	/**
	 * Stops the indicators on both lists whatever tab is active, and stamps the current time.
	 * Every response path calls it, so the spinners also stop on errors.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mDhlLv.stopLoadMore();
		mDhlLv.stopRefresh();
		mDhlLv.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
		mHlwbLv.stopLoadMore();
		mHlwbLv.stopRefresh();
		mHlwbLv.setRefreshTime(DateUtil.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	/**
	 * Resetting the counter to 1 makes the loader replace the list rather than append to it.
	 */
	@Override
	public void onRefresh() {
		switch (selected) {
		case 1:
			dhlPage = 1;
			getNurseRecordList(dhlPage);
			break;
		case 2:
			zzhlPage = 1;
			getNurseRecordListZZHL(zzhlPage);
			break;
		case 3:
			hlwbPage = 1;
			getNurseRecordListHLWB(hlwbPage);
			break;
		}
	}

	/**
	 * The counter is advanced before the request, and the loader appends any page other than 1.
	 */
	@Override
	public void onLoadMore() {
		switch (selected) {
		case 1:
			dhlPage++;
			getNurseRecordList(dhlPage);
			break;
		case 2:
			zzhlPage++;
			getNurseRecordListZZHL(zzhlPage);
			break;
		case 3:
			hlwbPage++;
			getNurseRecordListHLWB(hlwbPage);
			break;
		}
	}

	/**
	 * 待护理列表
	 */
	private void getNurseRecordList(final int page) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			// Sends the nurse id, the status key from getCount, the page number as a string, and a
			// page size of 20.
			Request request = RequestMaker.getInstance().getNurseRecordListRequest(SoftApplication.softApplication.getUserInfo().nurseid,
					SoftApplication.softApplication.getCount("105"), page + "", 20 + "");
			showProgressDialog();
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<NurseRecordResponse>() {
				@Override
				public void onComplete(NurseRecordResponse result, String resultString) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						if (result.code == 0) {
							// A full page of 20 means more records may follow, so pull-to-load
							// stays on; fewer, or null, turns it off. With 35 records, page 1
							// returns 20 (load stays on) and page 2 returns 15 (load turns off).
							if (result.mNurseRecords != null && result.mNurseRecords.size() >= 20) {
								mDhlLv.setPullLoadEnable(true);
							} else {
								mDhlLv.setPullLoadEnable(false);
							}
							// Page 1 replaces the list reference. setData passes the same object
							// to the adapter, so the field and the adapter share the list that
							// doBegin and the click handler index.
							if (page == 1) {
								mDhlList = result.mNurseRecords;
							} else {
								if (result.mNurseRecords != null) {
									mDhlList.addAll(result.mNurseRecords);
								}
							}
							mDhlAdapter.setData(mDhlList);
						} else {
							showToast(result.msg);
						}
					} else {
						showToast("服务器异常");
					}
				}
			});
		}
	}

	/**
	 * 正在护理
	 */
	private void getNurseRecordListZZHL(final int page) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			Request request = RequestMaker.getInstance().getNurseRecordListRequest(SoftApplication.softApplication.getUserInfo().nurseid,
					softApplication.getCount("138"), page + "", 20 + "");
			showProgressDialog();
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<NurseRecordResponse>() {
				@Override
				public void onComplete(NurseRecordResponse result, String resultString) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						if (result.code == 0) {
							// Only the first record is displayed. An empty list, an error code or
							// a null response hides the panel.
							mZzhlList = result.mNurseRecords;
							if (mZzhlList != null && mZzhlList.size() > 0) {
								updateUI();
							} else {
								zzhl.setVisibility(View.GONE);
							}
						} else {
							showToast(result.msg);
							zzhl.setVisibility(View.GONE);
						}
					} else {
						showToast("服务器异常");
						zzhl.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * 显示第一条正在护理的记录
	 */
	private void updateUI() {
		// Each label is kept even when its value is null or empty, with the value left blank.
		zzhl.setVisibility(View.VISIBLE);
		zzhlNurseRecord = mZzhlList.get(0);
		nurseNum.setText("护理编号：" + (StringUtil.isNullOrEmpty(zzhlNurseRecord.serviceid) ? "" : zzhlNurseRecord.serviceid));
		patientName.setText("姓名：" + (StringUtil.isNullOrEmpty(zzhlNurseRecord.customername) ? "" : zzhlNurseRecord.customername));
		String patientAge = null;
		// The age is derived only when a birthday is present; otherwise the age label shows no
		// value.
		if (!StringUtil.isNullOrEmpty(zzhlNurseRecord.customerbirthday)) {
			patientAge = DateUtil.getAgeByBirthday(zzhlNurseRecord.customerbirthday);
		}
		age.setText("年龄：" + (StringUtil.isNullOrEmpty(patientAge) ? "" : patientAge));
		nurseTime.setText("护理时间：" + (StringUtil.isNullOrEmpty(zzhlNurseRecord.begintime) ? "" : zzhlNurseRecord.begintime));
		orderId.setText("预约单号：" + (StringUtil.isNullOrEmpty(zzhlNurseRecord.bookedid) ? "" : zzhlNurseRecord.bookedid));
		hlnr.setText(StringUtil.isNullOrEmpty(zzhlNurseRecord.introduce) ? "" : zzhlNurseRecord.introduce);
		// The finish button's listener is attached only here, so finishNursing can run only after
		// zzhlNurseRecord has been assigned.
		finishnursing.setOnClickListener(this);
	}

	/**
	 * 护理完成
	 */
	private void finishNursing() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			// Like startNursing, this request carries the latitude and longitude currently stored
			// in SharedPrefHelper.
			Request request = RequestMaker.getInstance().getFinishNursingRequest(SoftApplication.softApplication.getUserInfo().nurseid,
					zzhlNurseRecord.serviceid, SharedPrefHelper.getInstance().getLatitude(), SharedPrefHelper.getInstance().getLongitude(),
					zzhlNurseRecord.relevancyid);
			showProgressDialog();
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<OrderStateResponse>() {
				@Override
				public void onComplete(OrderStateResponse result, String resultString) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						// When a successful response carries no order id, the record goes to the
						// payment-style screen and this activity closes. An error response shows
						// its msg. When an order id is present, nothing more happens here.
						if (result.code != 0) {
							showToast(result.msg);
						} else if (result.orderState == null || StringUtil.isNullOrEmpty(result.orderState.orderid)) {
							Intent toPayIntent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("topay", zzhlNurseRecord);
							toPayIntent.putExtras(bundle);
							TurnToActivityUtils.turnToActivty(NurseRecordActivity.this, toPayIntent, SelectPayStyleActivity.class);
							// Closes this screen after starting the pay-style screen, so the
							// in-progress panel is not shown again on return.
							finish();
						}
					} else {
						showToast("服务器异常");
					}
				}
			});
		}
	}

	/**
	 * 护理完毕
	 */
	private void getNurseRecordListHLWB(final int page) {
		// Same flow as the waiting-list loader: a full page keeps load-more on, page 1 replaces
		// the list and later pages append.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			Request request = RequestMaker.getInstance().getNurseRecordListRequest(SoftApplication.softApplication.getUserInfo().nurseid,
					softApplication.getCount("109"), page + "", 20 + "");
			showProgressDialog();
			getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<NurseRecordResponse>() {
				@Override
				public void onComplete(NurseRecordResponse result, String resultString) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						if (result.code == 0) {
							if (result.mNurseRecords != null && result.mNurseRecords.size() >= 20) {
								mHlwbLv.setPullLoadEnable(true);
							} else {
								mHlwbLv.setPullLoadEnable(false);
							}
							if (page == 1) {
								mHlwbList = result.mNurseRecords;
							} else {
								if (result.mNurseRecords != null) {
									mHlwbList.addAll(result.mNurseRecords);
								}
							}
							mHlwbAdapter.setData(mHlwbList);
						} else {
							showToast(result.msg);
						}
					} else {
						showToast("服务器异常");
					}
				}
			});
		}
	}
	/**
	 * Request code for the payment-detail screen opened from the finished list.
	 */
	private int INTENT_ZHIFU_DETAIL = 2;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code for this request reloads page 1 of the finished list; other request
		// codes are ignored.
		if (requestCode == INTENT_ZHIFU_DETAIL) {
			hlwbPage = 1;
			getNurseRecordListHLWB(hlwbPage);
		}
	}
}
