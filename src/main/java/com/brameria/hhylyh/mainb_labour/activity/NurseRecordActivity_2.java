/*
 * Shows a nurse's care orders on three tabs: pending (type code 1124), in progress (1157) and care
 * text with billing (1128). Each tab is loaded from the server twenty records per page, and a
 * radio group switches between them. The selected field tells pull-to-refresh and load-more which
 * tab to act on, and each tab keeps its own page counter. Starting a pending order moves to the
 * in-progress tab, which shows one record with a finish button. A payment popup for a text-list
 * record sends either an offline payment followed by a POS confirmation, or an online payment. The
 * Alipay path runs the SDK on a worker thread and reports back through mHandler.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pridatec.oasismedical.widget.XListView;
import com.pridatec.oasismedical.widget.XListView.IXListViewListener;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.mainb_labour.adapter.DhlAdapter;
import com.brameria.hhylyh.mainb_labour.adapter.HlwbAdapter;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.mainb_labour.response.NurseRecordResponse;
import com.brameria.hhylyh.mainb_labour.response.OfflineResponse;
import com.brameria.hhylyh.mainb_labour.response.OrderStateResponse;
import com.brameria.hhylyh.mainb_labour.response.ZhiFuResponse;
import com.brameria.hhylyh.pay.Result;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 护理记录
 */
public class NurseRecordActivity_2 extends BaseActivity implements
		IXListViewListener {
	/**
	 * Message code that pay() posts and mHandler matches to recognise an Alipay result.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private RadioGroup mRadioGroup;
	private XListView mDhlLv;
	private ArrayList<NurseRecord> mDhlList;
	private DhlAdapter mDhlAdapter;

	private LinearLayout zzhl;

	private XListView mHlwbLv;
	private ArrayList<NurseRecord> mHlwbList;
	private HlwbAdapter mHlwbAdapter;
	private ArrayList<NurseRecord> mZzhlList;
	private int dhlPage = 0;//待护理请求的页数
	private int zzhlPage = 0;//创造护理请求页数
	private int hlwbPage = 0;//护理文本请求页数
	/**
	 * Active tab: 1 pending, 2 in progress, 3 text. onRefresh and onLoadMore switch on it, and the
	 * default of 1 matches the pending list loaded on a normal start.
	 */
	private int selected = 1;// 刷新加载方式
	/**
	 * Counter into payStytle, advanced by each tap on the pay-style row. Because it is a field,
	 * the cycle resumes where it stopped when the popup opens again.
	 */
	private int style = 0;

	/**
	 * Request code for the payment-detail screen; onActivityResult reloads the text list only for
	 * this code.
	 */
	private int INTENT_ZHIFU_DETAIL = 2;
	/**
	 * Filled from the "nopay" intent extra, default false. When true, the screen opens on the text
	 * tab instead of loading pending records.
	 */
	private boolean nopayBoolean;

	/**
	 * Created with the activity, so it runs on the main thread and receives the result string that
	 * pay() gets on a worker thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Result parses the raw SDK string; only resultStatus is read here.
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;
				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(NurseRecordActivity_2.this, "支付成功",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					// Status "8000" is shown as still being confirmed, not as success or failure;
					// any other status is reported as failure.
					Toast.makeText(NurseRecordActivity_2.this, "支付结果确认中",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(NurseRecordActivity_2.this, "支付失败",
							Toast.LENGTH_SHORT).show();
				}
				// Whatever the outcome, the text tab is shown. selectWhich reloads it only while
				// hlwbPage is still 0, so an already loaded list stays as it was.
				selectWhich(R.id.rb_hlwb);// 切换到护理文本
				break;
			}

			default:
				break;
			}
		};
	};

	@ViewInject(R.id.rb_dhl)
	RadioButton rb_dhl;
	@ViewInject(R.id.rb_zzhl)
	RadioButton rb_zzhl;
	@ViewInject(R.id.rb_hlwb)
	RadioButton rb_hlwb;

	//创造护理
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

	//提交给护士的服务（）
	@ViewInject(R.id.clinicName)
	TextView clinicName;
	@ViewInject(R.id.drugName)
	TextView drugName;
	@ViewInject(R.id.drugNum)
	TextView drugNum;

	//价格组成
	@ViewInject(R.id.hlnr)
	TextView hlnr;
	@ViewInject(R.id.hlnr_cost)
	TextView hlnr_cost;
	@ViewInject(R.id.checkName1)
	TextView checkName1;
	@ViewInject(R.id.checkNum1)
	TextView checkNum1;
	@ViewInject(R.id.checkName2)
	TextView checkName2;
	@ViewInject(R.id.checkNum2)
	TextView checkNum2;
	@ViewInject(R.id.finishnursing)
	TextView finishnursing;

	/**
	 * Record that the in-progress section and the payment popup act on. updateUI sets it to the
	 * first in-progress record, and showPopup sets it to a text-list record. finishNursing and the
	 * popup's ok button read its serviceid.
	 */
	private NurseRecord zzhlNurseRecord;

	private TextView payStyle;// 支付类型

	@ViewInject(R.id.height)
	TextView height;
	@ViewInject(R.id.weight)
	TextView weight;

	private RelativeLayout rl_payStyle;

	/**
	 * Pay-type code picked by the popup's ok handler and passed on to payOffLine.
	 */
	private String typecode;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_nurserecord);
		// Binds the @ViewInject fields, so it must come after setContentView has built the layout.
		ViewUtils.inject(this);
		dealBack(this);
		showTitle(this, "护理");
	}

	@Override
	public void dealLogicBeforeInitView() {
		nopayBoolean = getIntent().getBooleanExtra("nopay", false);
		// 待护理的list与adapter
		mDhlList = new ArrayList<NurseRecord>();
		mDhlAdapter = new DhlAdapter(this, mDhlList);
		// 创造护理的list
		mZzhlList = new ArrayList<NurseRecord>();

		// 护理文本的list与adapter
		mHlwbList = new ArrayList<NurseRecord>();
		// The adapters start on empty lists. The fetch methods later replace these list objects
		// and hand the new ones over through setData, so each adapter shows the last reference it
		// was given.
		mHlwbAdapter = new HlwbAdapter(this, mHlwbList, sharedp);
	}

	/**
	 * 初始化View
	 * 
	 */
	@Override
	public void initView() {
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_nurse);

		mDhlLv = (XListView) findViewById(R.id.xLv_dhl);

		zzhl = (LinearLayout) findViewById(R.id.zzhl);

		mHlwbLv = (XListView) findViewById(R.id.xLv_hlwb);
	}

	/**
	 * 处理业务逻辑
	 * 
	 */
	@Override
	public void dealLogicAfterInitView() {
		// Every tab change goes through selectWhich, which sets selected, the visibility of the
		// three views, and the data load.
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				selectWhich(checkedId);

			}
		});

		// 待护理
		mDhlLv.setXListViewListener(this);
		mDhlLv.setPullLoadEnable(true);
		mDhlLv.setPullRefreshEnable(true);

		// 护理文本
		mHlwbLv.setXListViewListener(this);
		mHlwbLv.setPullLoadEnable(true);
		mHlwbLv.setPullRefreshEnable(true);

		mDhlLv.setDividerHeight(1);
		mHlwbLv.setDividerHeight(1);

		mDhlLv.setAdapter(mDhlAdapter);
		mHlwbLv.setAdapter(mHlwbAdapter);

		/**
		 * 判断是否是未支付列表跳转的
		 */
		if (nopayBoolean) {
			// Checking rb_hlwb fires the group listener set above, which routes the text tab
			// through selectWhich.
			rb_dhl.setChecked(false);
			rb_hlwb.setChecked(true);
			selectWhich(hlwbPage);
		} else {
			// A normal start loads the first page of the pending list.
			dhlPage = 1;
			getNurseRecordList(dhlPage);
		}

		mDhlLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position runs one ahead of the list index (position 1 is
				// mDhlList.get(0)), so one is subtracted. The record goes to the order-detail
				// screen with request code 1.
				NurseRecord nurseRecord = mDhlList.get(position - 1);
				Intent toOrderDetailIntent = new Intent(
						NurseRecordActivity_2.this, OrderDetailActivity.class);
				toOrderDetailIntent.putExtra("nurseRecord", nurseRecord);
				startActivityForResult(toOrderDetailIntent, 1);
			}
		});

		mHlwbLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same one-row offset. The record opens the payment-detail screen, and returning
				// from it reloads the text list in onActivityResult.
				NurseRecord bean = mHlwbList.get(position - 1);
				Intent intent = new Intent();
				TurnToActivityUtils.turnToActivtyForResult(
						NurseRecordActivity_2.this, bean,
						ZhiFuMingXiDetailActivity.class, INTENT_ZHIFU_DETAIL);
			}
		});
	}

	/**
	 * 切换
	 * 
	 * @param checkedId
	 */
	private void selectWhich(int checkedId) {
		// Each case hides the other views and sets selected to 1, 2 or 3 so that later refresh and
		// load-more gestures reach the right fetch method.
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
			// The in-progress section stays hidden until its reply arrives; updateUI then shows it
			// when there is a record.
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
			// The text tab loads only on its first visit, when hlwbPage is still 0. Later visits
			// keep the list; onRefresh and the payment callbacks reload it by setting hlwbPage to
			// 1 themselves.
			if (hlwbPage == 0) {
				hlwbPage = 1;
				getNurseRecordListHLWB(hlwbPage);
			}
			break;
		}
	}

	/**
	 * 响应点击事件
	 * 
	 */
	@Override
	public void onClickEvent(View v) {
		clickedWhich(v.getId());
	}

	/**
	 * 界面单击事件
	 * 
	 * @param resId
	 */
	private void clickedWhich(int resId) {
		switch (resId) {
		case R.id.finishnursing:
			finishNursing();
			break;
		}

	}

	/**
	 * 开始护理
	 * 
	 * @param position
	 */
	public void doBegin(int position) {
		// Here position is a direct index into mDhlList, with no click offset.
		NurseRecord nurseRecord = mDhlList.get(position);
		startNursing(position, nurseRecord);
	}

	/**
	 * 开始护理
	 * 
	 * @param position
	 *            待护理列表中的位置
	 */
	private void startNursing(final int position, NurseRecord nurseRecord) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			// Sends the nurse id, the record's serviceid and the latitude and longitude stored in
			// SharedPrefHelper.
			Request request = RequestMaker.getInstance()
					.getStartNursingRequest(
							SoftApplication.softApplication.getUserInfo().nurseid,
							nurseRecord.serviceid,
							SharedPrefHelper.getInstance().getLatitude(),
							SharedPrefHelper.getInstance().getLongitude());
			showProgressDialog();
			getNetWorkDate(request, new OnCompleteListener<SubBaseResponse>() {
				@Override
				public void onComplete(SubBaseResponse result,
						String resultString) {
					dismissProgressDialog();
					stopOnloadMoreOrOnRefresh();
					if (result != null) {
						if (result.code == 0) {
							// On success the started record leaves the pending list, and the
							// in-progress tab is selected, which fetches its first page.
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
	 * 停止更新
	 */
	private void stopOnloadMoreOrOnRefresh() {
		// 待护理
		mDhlLv.stopLoadMore();
		// Both lists are stopped whichever tab is active, and both get the current time as their
		// refresh label.
		mDhlLv.stopRefresh();
		mDhlLv.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));

		// 护理文本
		mHlwbLv.stopLoadMore();
		mHlwbLv.stopRefresh();
		mHlwbLv.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		// Refresh resets the active tab's counter to page 1, so the reply replaces that list
		// instead of appending to it.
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

	@Override
	public void onLoadMore() {
		// Load-more advances only the active tab's counter; after pending pages 1 and 2, for
		// example, dhlPage becomes 3. On tab 2 the next page replaces mZzhlList, and again only
		// its first record is shown.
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
	 * 获取待护理列表（类型码 1124）
	 * 
	 * @param page
	 *            页码
	 */
	private void getNurseRecordList(final int page) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);

		} else {
			// Asks for records of type 1124, twenty per page, for the logged-in nurse.
			Request request = RequestMaker.getInstance()
					.getNurseRecordListRequest(
							SoftApplication.softApplication.getUserInfo().nurseid,
							"1124", page + "", "20");
			showProgressDialog();
			getNetWorkDate(request,
					new OnCompleteListener<NurseRecordResponse>() {
						@Override
						public void onComplete(NurseRecordResponse result,
								String resultString) {
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								if (result.code == 0) {
									// A full page of 20 records keeps load-more on. A page of 7,
									// or a null list, turns it off.
									if (result.mNurseRecords != null
											&& result.mNurseRecords.size() >= 20) {
										mDhlLv.setPullLoadEnable(true);
									} else {
										mDhlLv.setPullLoadEnable(false);
									}
									// Page 1 replaces the list, and a null page 1 becomes an empty
									// list. Later pages append, and a null later page leaves the
									// list unchanged.
									if (page == 1) {
										mDhlList = result.mNurseRecords != null ? result.mNurseRecords : new ArrayList<NurseRecord>();
									} else if (result.mNurseRecords != null) {
										mDhlList.addAll(result.mNurseRecords);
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
	 * 获取创造护理列表（类型码 1157）
	 * 
	 * @param page
	 *            页码
	 */
	private void getNurseRecordListZZHL(final int page) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);

		} else {
			Request request = RequestMaker.getInstance()
					.getNurseRecordListRequest(
							SoftApplication.softApplication.getUserInfo().nurseid,
							"1157", page + "", "20");
			showProgressDialog();
			getNetWorkDate(request,
					new OnCompleteListener<NurseRecordResponse>() {
						@Override
						public void onComplete(NurseRecordResponse result,
								String resultString) {
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								if (result.code == 0) {
									// Only the first record of this list is ever shown; a null or
									// empty reply, an error code or no reply hides the section.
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

	private void updateUI() {
		// 显示创造护理
		zzhl.setVisibility(View.VISIBLE);
		// Each label below shows its field, or an empty value when the field is null or empty.
		zzhlNurseRecord = mZzhlList.get(0);
		nurseNum.setText("护理编号："
				+ (StringUtil.isNullOrEmpty(zzhlNurseRecord.serviceid) ? ""
						: zzhlNurseRecord.serviceid));

		patientName.setText("姓名："
				+ (StringUtil.isNullOrEmpty(zzhlNurseRecord.customername) ? "" : zzhlNurseRecord.customername));

		String patientAge = null;
		// Age is derived only when a birthday is present; otherwise the label shows an empty
		// value.
		if (!StringUtil.isNullOrEmpty(zzhlNurseRecord.customerbirthday)) {
			patientAge = DateUtil.getAgeByBirthday(zzhlNurseRecord.customerbirthday);
		}
		age.setText("年龄："+ (StringUtil.isNullOrEmpty(patientAge) ? "" : patientAge));

		nurseTime.setText("护理时间："
				+ (StringUtil.isNullOrEmpty(zzhlNurseRecord.begintime) ? ""
						: zzhlNurseRecord.begintime));
		orderId.setText("预约单号："
				+ (StringUtil.isNullOrEmpty(zzhlNurseRecord.bookedid) ? "" : zzhlNurseRecord.bookedid));

		hlnr.setText(StringUtil.isNullOrEmpty(zzhlNurseRecord.homecarename) ? "" : zzhlNurseRecord.homecarename);
		hlnr_cost.setText(StringUtil.isNullOrEmpty(zzhlNurseRecord.servicetotal) ? "" : zzhlNurseRecord.servicetotal);

		// The finish button gets its listener only once a record is shown, so a click handled here
		// reaches finishNursing with zzhlNurseRecord already set.
		finishnursing.setOnClickListener(this);
	}

	/**
	 * 完成护理
	 */
	private void finishNursing() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
		} else {
			// Besides the ids and stored location, sends the record's relevancyid.
			Request request = RequestMaker.getInstance()
					.getFinishNursingRequest(
							SoftApplication.softApplication.getUserInfo().nurseid,
							zzhlNurseRecord.serviceid,
							SharedPrefHelper.getInstance().getLatitude(),
							SharedPrefHelper.getInstance().getLongitude(),
							zzhlNurseRecord.relevancyid);
			showProgressDialog();
			getNetWorkDate(request,
					new OnCompleteListener<OrderStateResponse>() {
						@Override
						public void onComplete(OrderStateResponse result,
								String resultString) {
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								// The pay-style screen opens only when a successful reply has no
								// orderState or an empty orderid. A reply that carries an orderid
								// leads to no action here; an error reply shows its msg.
								if (result.code != 0) {
									showToast(result.msg);
								} else if (result.orderState == null
										|| StringUtil
												.isNullOrEmpty(result.orderState.orderid)) {
									// 结束护理
									Intent toPayIntent = new Intent();
									TurnToActivityUtils
											.turnToActivty(
													NurseRecordActivity_2.this,
													toPayIntent,
													SelectPayStyleActivity.class);
								}
							} else {
								showToast("服务器异常");
							}
						}
					});
		}

	}

	/**
	 * POS支付
	 * 
	 * @param nurseid
	 *            护士ID
	 * @param orderid
	 *            订单id
	 * @param typecode
	 *            支付方式（现金：1130，POS：1194，会员卡：1196）
	 */
	protected void payPOS(String nurseid, String orderid,
			String typecode) {
		Request request = RequestMaker.getInstance().getPayPOS(nurseid,
				orderid, typecode);
		showProgressDialog();
		getNetWorkDate(request, new OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				// Success shows a toast, an error shows the server msg, and no reply shows a
				// network error. Every case then reloads page 1 of the text list.
				if (result != null) {
					if (result.code == 0) {
						showToast("支付成功");
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
				// 重新获取护理文本的数据
				hlwbPage = 1;
				getNurseRecordListHLWB(hlwbPage);
			}
		});
	}

	public void showPopup(int position) {
		// The popup has two modes. An existing record with a receipttype opens read-only;
		// otherwise a new payment is entered with a selectable style.
		final View root = getLayoutInflater().inflate(
				R.layout.popup_window_pay, null);
		root.findViewById(R.id.ll_selectStyle).setVisibility(View.VISIBLE);
		root.findViewById(R.id.rl_inputPw).setVisibility(View.GONE);
		final EditText cost_et = (EditText) root.findViewById(R.id.cost);
		final TextView payStyle = (TextView) root.findViewById(R.id.payStyle);
		rl_payStyle = (RelativeLayout) root.findViewById(R.id.rl_payStyle);
		// Receipt codes map to labels: 1194 POS, 1130 cash, 1131 Alipay, 1196 member card. Any
		// other code leaves the label blank, and the amount comes from chargemoney with editing
		// disabled.
		if (-1 != position
				&& StringUtil.isNotNull(mHlwbList.get(position).receipttype)) {
			zzhlNurseRecord = mHlwbList.get(position);
			String paytype = "";
			if ("1194".equals(zzhlNurseRecord.receipttype)) {
				paytype = "POS支付";
			} else if ("1130".equals(zzhlNurseRecord.receipttype)) {
				paytype = "现金支付";
			} else if ("1131".equals(zzhlNurseRecord.receipttype)) {
				paytype = "支付宝";
			} else if ("1196".equals(zzhlNurseRecord.receipttype)) {
				paytype = "会员卡";
			}
			cost_et.setEnabled(false);
			payStyle.setText(paytype);
			cost_et.setText(mHlwbList.get(position).chargemoney);
		} else {
			// With position -1 the earlier zzhlNurseRecord is kept, which is how the cancel dialog
			// can reopen the popup for the same record.
			if (-1 != position) {
				zzhlNurseRecord = mHlwbList.get(position);
			}
			// New payments start at "POS支付", the last entry of payStytle. A tap shows index
			// (style+1)%4, so with style at 0 the labels run 支付宝, 会员卡, POS支付, 现金支付, then repeat.
			payStyle.setText("POS支付");

			// 每次点击切换到下一种支付方式
			rl_payStyle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					payStyle.setText(payStytle[(++style) % 4]);
				}
			});
		}

		// The popup is two thirds of the screen width and focusable so the amount field can take
		// input. The background is dimmed to 0.5 until the dismiss listener restores it.
		final PopupWindow popup = new PopupWindow(root, getScreenWidth() * 2
				/ 3, LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.showAtLocation(finishnursing, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.5f);
		popup.setOnDismissListener(new poponDismissListener());

		((TextView) root.findViewById(R.id.cost_desc))
				.setText(StringUtil.isNullOrEmpty(zzhlNurseRecord.customername)?"":zzhlNurseRecord.customername+"的诊疗费");
		// Cancel closes the popup and asks for confirmation; the dialog's cancel button reopens
		// the popup with -1.
		root.findViewById(R.id.cancle).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
				showCanclePop();
			}
		});
		root.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty amount shows a toast and keeps the popup open.
				String outlayString = cost_et.getText().toString().trim();
				if (StringUtil.isNullOrEmpty(outlayString)) {
					showToast("请填写价格");
					return;
				} else {
					popup.dismiss();
					String payStyleString = payStyle.getText().toString();
					// The route is chosen by label text. "支付宝" goes online; cash maps to 1130 and
					// POS to 1194, and any other label, including 会员卡, maps to 1196.
					if ("支付宝".equals(payStyleString)) {
						payOnLine(SoftApplication.softApplication.getUserInfo().nurseid, zzhlNurseRecord.serviceid,
								outlayString);
					} else {
						// 控制类型（现金：1130，POS：1194，会员卡：1196）
						if ("现金支付".equals(payStyleString)) {
							typecode = "1130";
						} else if ("POS支付".equals(payStyleString)) {
							typecode = "1194";
						} else{
							typecode = "1196";
						}
						payOffLine(SoftApplication.softApplication.getUserInfo().nurseid,
								zzhlNurseRecord.serviceid, outlayString,
								typecode);

					}
				}
			}

		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 *            屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changing the window's alpha dims or restores the whole activity behind the popup.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * 在线支付
	 * 
	 * @param nurseid
	 *            护士ID
	 * @param serviceid
	 *            服务ID
	 * @param chargemoney
	 *            收费金额
	 */
	protected void payOnLine(String nurseid, String serviceid,
			String chargemoney) {
		Request request = RequestMaker.getInstance().getPayOnlineRequest(
				nurseid, serviceid, chargemoney);
		showProgressDialog();
		getNetWorkDate(request, new OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					// Code 0 with an empty msg shows a failure toast, and code 0 with a msg shows
					// nothing. Every outcome then reloads page 1 of the text list.
					if (result.code == 0) {
						if (StringUtil.isNullOrEmpty(result.msg)) {
							showToast("在线支付失败");
						}
					} else {
						showToast(result.msg);
					}
				} else {
					showToast("网络错误！");
				}
				hlwbPage = 1;
				getNurseRecordListHLWB(hlwbPage);
			}
		});
	}

	/**
	 * 线下支付
	 * 
	 * @param nurseid
	 *            护士ID
	 * @param serviceid
	 *            服务ID
	 * @param chargemoney
	 *            收费金额
	 * @param typecode
	 *            支付方式（现金：1130，POS：1194，会员卡：1196）
	 */
	protected void payOffLine(String nurseid, String serviceid,
			String chargemoney, final String typecode) {
		Request request = RequestMaker.getInstance().getPayOfflineRequest(
				nurseid, serviceid, chargemoney, typecode);
		showProgressDialog();
		getNetWorkDate(request, new OnCompleteListener<OfflineResponse>() {
			@Override
			public void onComplete(OfflineResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					// Success chains into payPOS with the order id from the reply, and payPOS does
					// the reload. Errors and missing replies reload directly here.
					if (result.code == 0) {
						// 调用POS支付接口，完成后重新刷新
						payPOS(SoftApplication.softApplication.getUserInfo().nurseid, result.mOffline.orderid, typecode);
					} else {
						showToast(result.msg);
						hlwbPage = 1;
						getNurseRecordListHLWB(hlwbPage);
					}
				} else {
					showToast("网络错误！");
					hlwbPage = 1;
					getNurseRecordListHLWB(hlwbPage);
				}
			}
		});
	}

	/**
	 * 支付宝支付
	 */
	protected void zhiFu(String nurseid, String orderid, String subject,
			String body, String chargemoney) {
		// Requests a signed trade and passes its sign to pay(). Code 0 without zhiFuDetail goes no
		// further; errors and missing replies return to the text tab.
		Request request = RequestMaker.getInstance().getRSATradeRequest(
				nurseid, orderid, subject, body, chargemoney);
		getNetWorkDate(request, new OnCompleteListener<ZhiFuResponse>() {
			@Override
			public void onComplete(ZhiFuResponse result, String resultString) {
				if (result != null) {
					if (result.code == 0) {
						showToast("调用支付宝");
						if (result.zhiFuDetail != null) {
							pay(result.zhiFuDetail.sign);
						}
					} else {
						showToast(result.msg);
						selectWhich(R.id.rb_hlwb);
					}
				} else {
					showToast("网络错误！");
					selectWhich(R.id.rb_hlwb);
				}
			}
		});
	}

	/**
	 * Restores full opacity when the popup closes, undoing the 0.5 dim.
	 */
	class poponDismissListener implements OnDismissListener {
		// 在dismiss中恢复透明度
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	protected void showCanclePop() {
		// Confirmation dialog, two thirds of the screen wide, that a touch outside does not
		// dismiss. "取消" reopens the payment popup with -1, and "确定" only closes the dialog,
		// leaving the payment unsent.
		final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.popup_window_paycancle);
		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = DisplayUtil.getScreenWidth(this) * 2 / 3;
		window.setAttributes(lp);
		TextView textView2 = (TextView) dialog.findViewById(R.id.cancle);
		textView2.setText("取消");
		textView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showPopup(-1);
			}
		});
		TextView textView3 = (TextView) dialog.findViewById(R.id.ok);
		textView3.setText("确定");
		textView3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * 获取护理文本列表（类型码 1128）
	 * 
	 * @param page
	 *            页码
	 */
	private void getNurseRecordListHLWB(final int page) {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);

		} else {
			// Same paging as the pending list but for type 1128, feeding mHlwbList and its
			// adapter.
			Request request = RequestMaker.getInstance()
					.getNurseRecordListRequest(
							SoftApplication.softApplication.getUserInfo().nurseid,
							"1128", page + "", "20");
			showProgressDialog();
			getNetWorkDate(request,
					new OnCompleteListener<NurseRecordResponse>() {
						@Override
						public void onComplete(NurseRecordResponse result,
								String resultString) {
							dismissProgressDialog();
							stopOnloadMoreOrOnRefresh();
							if (result != null) {
								if (result.code == 0) {
									// Twenty records keep load-more on, and fewer or null turn it
									// off. Page 1 replaces the list and later pages append.
									if (result.mNurseRecords != null
											&& result.mNurseRecords.size() >= 20) {
										mHlwbLv.setPullLoadEnable(true);
									} else {
										mHlwbLv.setPullLoadEnable(false);
									}
									if (page == 1) {
										mHlwbList = result.mNurseRecords != null ? result.mNurseRecords : new ArrayList<NurseRecord>();
									} else if (result.mNurseRecords != null) {
										mHlwbList.addAll(result.mNurseRecords);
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
	 * 调用支付宝客户端支付
	 * 
	 * @param sign
	 *            签名
	 */
	public void pay(final String sign) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the Alipay flow ends, which is why it runs on the new
				// thread started below; its result reaches the main thread through mHandler.
				PayTask alipay = new PayTask(NurseRecordActivity_2.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(sign);
				// 将数据给主线程
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the payment-detail code 2 reloads page 1 of the text list; request code 1 from the
		// order-detail screen leads to no action here.
		if (requestCode == INTENT_ZHIFU_DETAIL) {
			hlwbPage = 1;
			getNurseRecordListHLWB(hlwbPage);
		}
	}

	/**
	 * The order sets the tap cycle in showPopup. The labels must match the strings the ok handler
	 * compares to choose a type code.
	 */
	private String[] payStytle = { "现金支付", "支付宝", "会员卡", "POS支付" };

}
