/*
 * Lets the signed-in account manage phone-consultation settings: the time slots it offers, a fee
 * for each consultation duration, and a final request to open the service. initTimeData is the
 * hub. It fetches the schedule for accountid, rebuilds the time list and the price grid from the
 * response, and re-attaches their delete and toggle callbacks. Every successful add, delete or
 * close request calls initTimeData again, so the screen is always redrawn from the server's copy.
 * The selected duration code in type and the edit-mode flag clickFlag persist across those reloads
 * and shape the next action.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.widget.ClearEditText;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.main.widget.NoScrollListView;
import com.brameria.hhylyh.maina_clinic.adapter.ServicetimeListAdapter;
import com.brameria.hhylyh.myshequ.adapter.ApplyOpenPriceAdapter;
import com.brameria.hhylyh.myshequ.adapter.ApplyOpenPriceAdapter.deleltePrice;
import com.brameria.hhylyh.myshequ.adapter.ApplyOpenTimeAdapter;
import com.brameria.hhylyh.myshequ.adapter.ApplyOpenTimeAdapter.isDelete;
import com.brameria.hhylyh.myshequ.bean.ConsultationTimeListBean;
import com.brameria.hhylyh.myshequ.bean.PriceListBean;
import com.brameria.hhylyh.myshequ.response.DoCallMySchedulResponse;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请开通电话咨询界面
 */
public class ApplyOpenActivity extends BaseActivity {

	/**
	 * The activity itself, used both to start other screens and, cast to Activity, to read display
	 * metrics when the price grid is sized.
	 */
	private Context mContext = ApplyOpenActivity.this;

	private LinearLayout linearLayout_back;
	/*
	 * 电话咨询时间段
	 */
	private TextView tv_applyOpen_addTime;
	private NoScrollListView listView_applyOpen_time;
	private ApplyOpenTimeAdapter adapter;
	/**
	 * Replaced wholesale by each schedule response, so positions in the list callbacks always
	 * index the most recently loaded data.
	 */
	private List<ConsultationTimeListBean> timeList = new ArrayList<ConsultationTimeListBean>();
	/**
	 * accountid comes from the logged-in user. idClose and idDelete hold the time-slot id of the
	 * pending close or delete request.
	 */
	private String idClose, accountid, idDelete;
	/*
	 * 电话儿咨询价格
	 */
	private TextView tv_applyOpen_open, tv_applyOpen_add;
	private GridView myHorizontalGirdView;
	private ApplyOpenPriceAdapter applyOpenPriceAdapter;
	private TextView tv_applyOpen_duration;
	private ClearEditText tv_applyOpen_price;
	/**
	 * Parsed from the fee field on each add click and used only for the 1-1500 range check.
	 */
	private int price;

	private ServicetimeListAdapter servicetimeListAdapter;
	private List<PriceListBean> priceList = new ArrayList<PriceListBean>();
	/**
	 * Order matters: showTimeSelectDialog maps the picked position to a type code by index, not by
	 * label text.
	 */
	private List<String> listOfTime = new ArrayList<String>();

	/**
	 * 1 means normal view and 2 means price edit mode with delete markers shown. It is not reset
	 * on reload, so a rebuilt price adapter reopens in the same mode.
	 */
	private int clickFlag = 1;

	/**
	 * Duration type code chosen in the duration dialog. It stays null until a choice is made, and
	 * adding a price is refused while it is empty.
	 */
	private String type;

	private TextView tv_applyOpen_editor;

	private String deletePrice = "";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_applyopen);
	}

	@Override
	public void initView() {
		linearLayout_back = (LinearLayout) findViewById(R.id.ll_left_applyOpen);

		tv_applyOpen_open = (TextView) findViewById(R.id.tv_applyOpen_open);

		tv_applyOpen_addTime = (TextView) findViewById(R.id.tv_applyOpen_addTime);
		listView_applyOpen_time = (NoScrollListView) findViewById(R.id.listView_applyOpen_time);
		tv_applyOpen_duration = (TextView) findViewById(R.id.tv_applyOpen_duration);
		tv_applyOpen_price = (ClearEditText) findViewById(R.id.tv_applyOpen_price);
		tv_applyOpen_add = (TextView) findViewById(R.id.tv_applyOpen_add);
		myHorizontalGirdView = (GridView) findViewById(R.id.girdView_horizontal_applyOpen);

		tv_applyOpen_editor = (TextView) findViewById(R.id.tv_applyOpen_editor);

		tv_applyOpen_editor = (TextView) findViewById(R.id.tv_applyOpen_editor);

		// Characters 8 to 9 of the hint are the two inside the full-width brackets, so only that
		// part of the hint is drawn red.
		SpannableStringBuilder builder = new SpannableStringBuilder("请选择咨询时长（必填）");
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		builder.setSpan(redSpan, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_applyOpen_duration.setHint(builder);

		SpannableStringBuilder builders = new SpannableStringBuilder("请选择咨询费用（必填）");
		ForegroundColorSpan redSpans = new ForegroundColorSpan(Color.RED);
		builders.setSpan(redSpans, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_applyOpen_price.setHint(builders);

		tv_applyOpen_editor.setOnClickListener(this);
		tv_applyOpen_add.setOnClickListener(this);
		tv_applyOpen_price.setOnClickListener(this);
		tv_applyOpen_duration.setOnClickListener(this);
		tv_applyOpen_addTime.setOnClickListener(this);

		tv_applyOpen_open.setOnClickListener(this);
		linearLayout_back.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// Reloading on every resume makes slot changes made in DoPhoneTimeChoseActivity show up
		// when the user returns here.
		initTimeData();
		super.onResume();
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		// Must be set before initTimeData, because the schedule request is built from accountid.
		accountid = SoftApplication.softApplication.getUserInfo().accountid;
		initTimeData();
		listOfTime.add("10分钟");
		listOfTime.add("15分钟");
		listOfTime.add("25分钟");
		// Long press asks for confirmation before deleting. Returning true consumes the event, so
		// the ordinary item click does not also fire.
		listView_applyOpen_time.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				idDelete = timeList.get(position).id + "";
				delteTimeDialog(idDelete);
				return true;
			}
		});
		// Tapping a slot opens the time editor with "where" set to "21" and the slot's id and
		// times. The add button passes "11" and an empty id instead.
		listView_applyOpen_time.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent().setClass(mContext, DoPhoneTimeChoseActivity.class);
				intent.putExtra("begintime", timeList.get(position).begintime);
				intent.putExtra("endtime", timeList.get(position).endtime);
				intent.putExtra("where", "21");
				intent.putExtra("id", timeList.get(position).id + "");
				startActivity(intent);
			}
		});
	}

	/**
	 * Centered confirm dialog sized from the screen, e.g. 1080x1920 pixels gives 1080*4/5=864 wide
	 * and 1920*1/5=384 high.
	 */
	protected void delteTimeDialog(final String idDelete) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_apllyopen_time, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		lp.height = getResources().getDisplayMetrics().heightPixels * 1 / 5;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);

		TextView tv_cancel = (TextView) dialog.findViewById(R.id.dialog_applyOpen_time_cancel);
		TextView tv_delete = (TextView) dialog.findViewById(R.id.dialog_applyOpen_time_go);
		dialog.show();
		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		tv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The delete request goes out and the dialog closes at once. The list refreshes
				// only later, if the server answers code "0".
				deleteTimeData(idDelete);
				dialog.dismiss();
			}
		});
	}

	protected void deleteTimeData(String idDelete) {
		// A null result or any code other than "0" leaves the list as it was, with no message.
		getNetWorkDate(RequestMaker.getInstance().getDelteTime(idDelete), new OnCompleteListener<DoCallResponse>() {

			@Override
			public void onComplete(DoCallResponse result, String errormsg) {
				if (result != null) {
					if (result.code.equals("0")) {
						initTimeData();
					}
				}
			}
		});

	}

	/**
	 * Triggered by the time adapter's isDelete callback, which supplies the slot id and the isuse
	 * value to send. On code "0" the id is cleared and the schedule reloads.
	 */
	private void loadTimeData(String idClose, String isuse) {
		getNetWorkDate(RequestMaker.getInstance().getCloseTime(idClose, isuse),
				new OnCompleteListener<DoCallResponse>() {

					@Override
					public void onComplete(DoCallResponse result, String flag) {
						if (result != null) {
							if (result.code.equals("0")) {
								ApplyOpenActivity.this.idClose = "";
								initTimeData();
							}
						}
					}
				});

	}

	/**
	 * Each call creates new adapters and registers new callbacks, so the only listeners active are
	 * those bound to the latest lists.
	 */
	private void initTimeData() {
		getNetWorkDate(RequestMaker.getInstance().getMySchedul(accountid),
				new OnCompleteListener<DoCallMySchedulResponse>() {

					@Override
					public void onComplete(DoCallMySchedulResponse result, String flag) {
						if (result != null) {
							timeList = result.consultationTimeList;
							priceList = result.priceList;
							adapter = new ApplyOpenTimeAdapter(timeList, mContext);
							adapter.notifyDataSetChanged();
							listView_applyOpen_time.setAdapter(adapter);
							adapter.setDelete(new isDelete() {

								@Override
								public void isDelete(String where, String where1) {
									idClose = where;
									if ((idClose != null) && (idClose.length() != 0)) {
										loadTimeData(idClose, where1);
									}
								}
							});

							// The grid is given one column per price and an explicit width, so all
							// items sit in one row. For example, 3 prices at density 2.0 give
							// 3*104*2=624 px of width and 200 px per column.
							int prices = priceList.size();
							DisplayMetrics dm = new DisplayMetrics();
							((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
							float density = dm.density;
							int gridviewWidth = (int) (prices * (100 + 4) * density);
							int itemWidth = (int) (100 * density);

							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
									LinearLayout.LayoutParams.MATCH_PARENT);
							myHorizontalGirdView.setLayoutParams(params);
							myHorizontalGirdView.setColumnWidth(itemWidth);
							myHorizontalGirdView.setHorizontalSpacing(5);
							myHorizontalGirdView.setStretchMode(GridView.NO_STRETCH);
							myHorizontalGirdView.setNumColumns(prices);
							applyOpenPriceAdapter = new ApplyOpenPriceAdapter(priceList, mContext);
							// Re-applies edit mode after a reload, so deleting one price does not
							// drop the user out of editing.
							if (clickFlag == 2) {
								applyOpenPriceAdapter.setShowImage(1);
							}
							applyOpenPriceAdapter.notifyDataSetChanged();
							myHorizontalGirdView.setAdapter(applyOpenPriceAdapter);
							// Replaces the click handler set in initView, so the editor button
							// toggles between edit mode ("取消") and normal mode ("编辑") on the
							// current adapter.
							tv_applyOpen_editor.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View arg0) {
									if (clickFlag == 1) {
										applyOpenPriceAdapter.setShowImage(1);
										applyOpenPriceAdapter.notifyDataSetChanged();
										tv_applyOpen_editor.setText("取消");
										clickFlag = 2;
									} else {
										applyOpenPriceAdapter.setShowImage(0);
										applyOpenPriceAdapter.notifyDataSetChanged();
										tv_applyOpen_editor.setText("编辑");
										clickFlag = 1;
									}
								}

							});

							// A delete request is sent only when the adapter reports a non-empty
							// price id.
							applyOpenPriceAdapter.setDeltePrice(new deleltePrice() {

								@Override
								public void isDeleteForPrice(String id) {
									deletePrice = id;
									if (deletePrice != null && deletePrice.length() != 0) {
										deletePriceData(deletePrice);
									}
								}
							});
						}
					}
				});
	}

	private void deletePriceData(String deletePrice) {

		// On code "0" the stored id is cleared and the schedule reloads, which redraws the grid
		// without the deleted price.
		getNetWorkDate(RequestMaker.getInstance().getDeltePrice(deletePrice), new OnCompleteListener<DoCallResponse>() {

			@Override
			public void onComplete(DoCallResponse result, String errormsg) {
				if (result != null) {
					if (result.code.equals("0")) {
						ApplyOpenActivity.this.deletePrice = "";
						initTimeData();
					}
				}
			}
		});

	}

	private void openPhoneCall(String accountid) {

		// Success shows a toast and opens OpenSuccessActivity without finishing this screen. A
		// non-"0" code shows a failure toast, and a null result shows nothing.
		getNetWorkDate(RequestMaker.getInstance().getOpenPhoneCall(accountid),
				new OnCompleteListener<DoCallResponse>() {

					@Override
					public void onComplete(DoCallResponse result, String errormsg) {
						if (result != null) {
							if (result.code.equals("0")) {
								showToast("开通成功");
								Intent intent = new Intent().setClass(ApplyOpenActivity.this,
										OpenSuccessActivity.class);
								startActivity(intent);
							} else {

								showToast("开通失败");
							}
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// 时间
		case R.id.tv_applyOpen_addTime:
			Intent intent = new Intent().setClass(mContext, DoPhoneTimeChoseActivity.class);
			intent.putExtra("where", "11");
			intent.putExtra("id", "");
			startActivity(intent);
			break;

		// 收费
		case R.id.tv_applyOpen_duration:
			showTimeSelectDialog(listOfTime);
			break;
		case R.id.tv_applyOpen_add:
			// Checks run in order: empty fee, then range 1 to 1500, then a chosen duration. For
			// example, "0" fails the range check before the duration is looked at.
			String priceTime = tv_applyOpen_price.getText().toString();
			if (StringUtil.isNullOrEmpty(priceTime)) {
				showToast("请选择咨询费用");
				break;
			}
			if (priceTime != null && priceTime.length() != 0) {
				price = Integer.parseInt(priceTime);
			}
			if (price > 1500 || price < 1) {
				showToast("咨询费用必须为1-1500的整数");
			} else {
				if (StringUtil.isNullOrEmpty(type)) {
					showToast("请选择咨询时长");
				} else {
					// The typed text itself is sent, not the parsed int.
					addPrice(accountid, type, priceTime);
				}
			}

			break;
		// 申请开通
		case R.id.tv_applyOpen_open:
			openPhoneCall(accountid);
			break;
		case R.id.ll_left_applyOpen:
			// Back goes explicitly to MainActivity and finishes this screen, rather than returning
			// to whatever screen came before.
			startActivity(new Intent().setClass(mContext, MainActivity.class));
			finish();
			break;
		}
	}

	private void addPrice(String accountid, String type, String priceTime) {

		// On code "0" the grid reloads with the new price. Any other code shows the server's msg
		// text.
		getNetWorkDate(RequestMaker.getInstance().getAddPrice(accountid, type, priceTime),
				new OnCompleteListener<DoCallResponse>() {

					@Override
					public void onComplete(DoCallResponse result, String flag) {
						if (result != null) {
							if (result.code.equals("0")) {
								idClose = "";
								initTimeData();
							} else {
								showToast(result.msg);
							}
						}
					}
				});

	}

	/**
	 * Same dialog sizing as the delete dialog but two fifths of the screen height, to fit the
	 * list. The adapter is kept in a field and replaced each time the dialog opens.
	 */
	private void showTimeSelectDialog(List<String> pList) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_servicetime_info, null);
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.CENTER);
		ListView listView = (ListView) view.findViewById(R.id.lv_dialog_servicetime);
		servicetimeListAdapter = new ServicetimeListAdapter(this, pList);
		listView.setAdapter(servicetimeListAdapter);
		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The field shows the picked label, while type stores its code. Positions 0 and 1
				// map to 4011 and 4012, and any later position maps to 4013, so "25分钟" becomes
				// 4013.
				tv_applyOpen_duration.setText(parent.getAdapter().getItem(position).toString());
				// 时长对应的类型编码
				if (position == 0) {
					type = "4011";
				} else if (position == 1) {
					type = "4012";
				} else {
					type = "4013";
				}
				dialog.dismiss();
			}
		});

	}
}
