/*
 * Shows one booking, identified by the "id" extra, and offers two ways on: viewing the booked list
 * for its date, or cancelling it. The detail request is sent from onResume, so the data reloads
 * every time the screen comes back to the foreground, including on return from the cancel screen.
 * A successful reply fills the text views and stores the booking date in bookeddata, which the
 * "look" row passes to MyRoomBookedList. The cancel button hands the same id to
 * CancleMyroomActivity.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.CancleSubtBean;
import com.brameria.hhylyh.maina_clinic.response.CancleSubResponse;

/**
 * 取消订阅
 * 
 */
public class CancleSubActivity extends BaseActivity {

	private TextView tv_name;
	private TextView tv_time;
	private TextView tv_address;
	private TextView tv_price;
	private TextView tv_number;
	private TextView tv_cancle_btn;
	private LinearLayout ll_look;
	/**
	 * Defaults to 0 when the extra is absent; it is sent as an int to getCancleSub and forwarded
	 * unchanged to the cancel screen.
	 */
	private int id;
	/**
	 * Starts empty, so tapping the look row before the details load passes an empty string. It is
	 * replaced only when a reply carries a non-null setdate.
	 */
	private String bookeddata = "";

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_cancle_sub);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "我的诊室");
		dealBack(this);
		id = getIntent().getIntExtra("id", 0);
	}

	@Override
	public void initView() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_cancle_btn = (TextView) findViewById(R.id.tv_cancle_btn);
		ll_look = (LinearLayout) findViewById(R.id.ll_look);

		tv_cancle_btn.setOnClickListener(this);
		ll_look.setOnClickListener(this);
	}

	/**
	 * Left empty because loading happens in onResume, which also runs on the first show.
	 */
	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		getDetailData();
	}

	private void getDetailData() {
		getNetWorkDate(RequestMaker.getInstance().getCancleSub(id),
				new HttpRequestAsyncTask.OnCompleteListener<CancleSubResponse>() {

					@Override
					public void onComplete(CancleSubResponse result,
							String resultString) {

						if (result != null) {
							if (result.code == 0) {
								// A reply with a null result or null setdate is handled like a
								// failure. It only shows the message and leaves the views with
								// their earlier text.
								if (result.result != null
										&& result.result.setdate != null) {
									bookeddata = result.result.setdate;
									setDetail(result.result);
								} else {
									dismissProgressDialog();
									showToast(result.msg);
								}

							} else {
								dismissProgressDialog();
								showToast(result.msg);
							}
						} else {

							dismissProgressDialog();
							showToast(R.string.server_error);
						}

					}

				});

	}

	/**
	 * Status 20 removes the cancel button (GONE), and any other status shows it. The weekday comes
	 * as a string from "1" to "7", mapped Monday to Sunday. For example, weekday "3" puts 周三 in
	 * brackets between setdate and timeinterval. Any other value leaves tv_time unchanged.
	 */
	protected void setDetail(CancleSubtBean result) {
		if (20 == result.status) {
			tv_cancle_btn.setVisibility(View.GONE);
		} else {
			tv_cancle_btn.setVisibility(View.VISIBLE);
		}
		tv_name.setText("工作室名称: " + result.name);
		tv_address.setText("诊所地址: " + result.address);
		tv_price.setText("诊费: " + result.fee + "元");
		tv_number.setText(result.bookednumber + "次");
		if ("1".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周一) " + result.timeinterval);
		} else if ("2".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周二) " + result.timeinterval);
		} else if ("3".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周三) " + result.timeinterval);
		} else if ("4".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周四) " + result.timeinterval);
		} else if ("5".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周五) " + result.timeinterval);
		} else if ("6".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周六) " + result.timeinterval);
		} else if ("7".equals(result.weekday)) {
			tv_time.setText(result.setdate + " (周日) " + result.timeinterval);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_look:
			Intent intent = new Intent(this, MyRoomBookedList.class);
			// Passes the booking date rather than the id; the booked-list screen receives only
			// this string.
			intent.putExtra("bookeddata", bookeddata);
			startActivity(intent);
			break;
		case R.id.tv_cancle_btn:
			// The same id this screen loaded is forwarded so the cancel screen fetches reasons for
			// this booking.
			Intent intent2 = new Intent(this, CancleMyroomActivity.class);
			intent2.putExtra("id", id);
			startActivity(intent2);
			break;
		default:
			break;
		}

	}

}
