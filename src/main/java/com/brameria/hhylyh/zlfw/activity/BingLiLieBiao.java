/*
 * Shows one member's list of medical records, with the member's name, age and gender above it.
 * initView wires the XListView to a ChengYuanBingLiAdapter and then calls requestData, which sends
 * the customerid to the server. The response fills the header, keeps the customer in kehuMessage
 * and loads the list. Tapping a row opens MedicalRecordActivity, except for stafftype "1005".
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.activity.MedicalRecordActivity;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;
import com.brameria.hhylyh.mainc_community.response.ChengYuanLieBiaoBingLi;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.zlfw.adapter.ChengYuanBingLiAdapter;

import java.util.List;

public class BingLiLieBiao extends BaseActivity {
	private TextView bingli_name;
	private TextView bingli_age;
	private TextView bingli_gender;
	private ChengYuanBingLiAdapter chengyuanadapter;
	/**
	 * Customer from the latest successful response. It is null until then, or if the response has
	 * none, and it is sent along with each row click.
	 */
	private ChengYuanListBingTwo kehuMessage;
	private XListView mxlistview;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.bingli_liebiao);
		dealBack(this);
		showTitle(this, getResources().getString(R.string.bingli_liebiao));

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		bingli_name = (TextView) findViewById(R.id.bingli_name);
		bingli_age = (TextView) findViewById(R.id.bingli_age);
		bingli_gender = (TextView) findViewById(R.id.bingli_gender);
		mxlistview = (XListView) findViewById(R.id.mXlistView);
		// Both pull gestures start off. Load-more is switched on only when a response holds more
		// than 20 records.
		mxlistview.setPullLoadEnable(false);
		mxlistview.setPullRefreshEnable(false);
		chengyuanadapter = new ChengYuanBingLiAdapter(this);
		mxlistview.setAdapter(chengyuanadapter);
		setListView(mxlistview);
		setAdapter(chengyuanadapter);
		// 请求后台数据
		requestData(true);
		mxlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {

			}
		});
		mxlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				ChengYuanListBing bean = (ChengYuanListBing) arg0.getAdapter()
						.getItem(arg2);
				if (null != bean && !bean.equals("")) {
					// Users with stafftype "1005" never reach the record screen. The login screen
					// opens, a toast is shown and this activity finishes.
					if (softApplication.getUserInfo().stafftype.equals("1005")) {
						// 医生身份需登录医生端
						Intent toLogin = new Intent(BingLiLieBiao.this,
								LoginActivity.class);
						startActivity(toLogin);
						showToast("您的身份是医生，请您登陆医生端，谢谢！");
						finish();
					} else {
						Intent intent = new Intent(BingLiLieBiao.this,
								MedicalRecordActivity.class);
						intent.putExtra("bean", bean);
						intent.putExtra("kehuMessage", kehuMessage);
						startActivity(intent);
					}
				}
			}
		});

	}

	private void requestData(boolean b) {

		showProgressDialog();
		// 成员由调用处（MessageAllFragment）放在 "bean" 中
		String customerid = ((YuYueBean) getIntent().getSerializableExtra("bean")).customerid;
		getNetWorkDate(
				RequestMaker.getInstance().getChengYuanBingLiRequest(
						customerid),
				new HttpRequestAsyncTask.OnCompleteListener<ChengYuanLieBiaoBingLi>() {

					@Override
					public void onComplete(ChengYuanLieBiaoBingLi result,
							String b) {
						dismissProgressDialog();
						// Runs before result is checked, so the list's loading indicators also
						// stop on error codes and null responses.
						stopOnloadMoreOrOnRefresh();
						if (null != result) {
							if (result.code == 0) {
								hideEmputyView();
								List<ChengYuanListBing> bingListMessage = result.data;
								// 获取客户信息
								 kehuMessage = result.customer;
								if (null != kehuMessage) {
									setMessageNew(kehuMessage);
								}
								// An empty or null list shows the empty view. Whichever branch
								// runs, the later setItemList call still hands result.data to the
								// adapter.
								if (null == result.data
										|| result.data.size() == 0) {
									isShowEmputyView(null);
									chengyuanadapter
											.setItemList(result.data);
								} else {
									// For example, 21 records turn on pull-to-load, while exactly
									// 20 leave it off.
									if (result.data.size() > 20) {// 如果请求数据多于20条则上拉加载
										chengyuanadapter
												.setItemList(result.data);
										mxlistview.setPullLoadEnable(true);
									}
								}
								chengyuanadapter
										.setItemList(result.data);
								chengyuanadapter.getItemList();
							} else {
								// A nonzero code shows the server's msg, and the header and list
								// keep their previous contents.
								showToast(result.msg);
							}
						} else {
							showToast(R.string.server_error);
						}
					}
				});

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	public void setMessageNew(ChengYuanListBingTwo msg) {
		// sexcode 1001 shows 男 and 1002 shows 女. Any other code leaves the earlier gender text in
		// place.
		if (msg.sexcode == 1001) {
			bingli_gender.setText("男");
		} else if (msg.sexcode == 1002) {
			bingli_gender.setText("女");
		}
		bingli_name.setText(msg.name);
		// An age of 35 reads "35岁".
		bingli_age.setText(msg.age + "岁");
	}

	@Override
	public void onClickEvent(View v) {
	}

	/**
	 * Ends both loading animations and stamps the list with the current time. It is called after
	 * every completed request, whatever the outcome.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mxlistview.stopLoadMore();
		mxlistview.stopRefresh();
		mxlistview.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

}
