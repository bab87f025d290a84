/*
 * Shows the customers booked into the current doctor's room for the day passed in the "bookeddata"
 * extra. The list is requested once, after the views are set up, with the logged-in user's
 * doctorid and that day; the result goes into MyRoomBookListAdapter, and the empty view shows
 * until rows arrive.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.response.CustomerListInDoctorResponse;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.zlfw.adapter.MyRoomBookListAdapter;

/**
 * 诊室预约名单：某天（extra "bookeddata"）预约了我诊室的客户
 */
public class MyRoomBookedList extends BaseActivity {

	private String bookeddata;
	private ListView lv_booked;
	private TextView tv_empty;
	private MyRoomBookListAdapter mAdapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_room_booked_list);
		dealBack(this);
		showTitle(this, "预约名单");
	}

	@Override
	public void dealLogicBeforeInitView() {
		bookeddata = getIntent().getStringExtra("bookeddata");
	}

	@Override
	public void initView() {
		lv_booked = (ListView) findViewById(R.id.lv_booked);
		tv_empty = (TextView) findViewById(R.id.tv_booked_empty);
		mAdapter = new MyRoomBookListAdapter(this);
		lv_booked.setAdapter(mAdapter);
		lv_booked.setEmptyView(tv_empty);
	}

	@Override
	public void dealLogicAfterInitView() {
		// Without a network the toast shows and the list stays empty, with no retry on this
		// screen.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		// The doctor id is read from the shared SoftApplication user info at request time, not
		// passed in the intent.
		getNetWorkDate(RequestMaker.getInstance().getCustomerList(
				SoftApplication.softApplication.getUserInfo().doctorid, bookeddata),
				new HttpRequestAsyncTask.OnCompleteListener<CustomerListInDoctorResponse>() {
					@Override
					public void onComplete(CustomerListInDoctorResponse result, String resultString) {
						dismissProgressDialog();
						// Code 0 hands result.list to the adapter; another code shows msg, and a
						// null result only closes the progress dialog.
						if (result != null && result.code == 0) {
							mAdapter.setItemList(result.list);
							mAdapter.notifyDataSetChanged();
						} else if (result != null) {
							showToast(result.msg);
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
	}
}
