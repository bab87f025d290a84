/*
 * Loads the list of appointment rooms once the views are ready, and opens the order screen for a
 * tapped room. The response list is stored in the list field and also handed to the adapter. Item
 * clicks read that row's roomid, clinicid, count and typeid from the field by position. A failed
 * response or a missing one shows a toast instead of rows.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.SubscribeRoomAdapter;
import com.brameria.hhylyh.maina_clinic.bean.SubRoomBean;
import com.brameria.hhylyh.maina_clinic.response.SubRoomResponse;

import java.util.ArrayList;

public class SubscribeRoomActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView lv_room;
	private SubscribeRoomAdapter adapter;
	private ArrayList<SubRoomBean> list;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_subscribe_room);
		dealBack(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		showTitle(this, "预约诊室");
		dealBack(this);
	}

	@Override
	public void initView() {
		lv_room = (ListView) findViewById(R.id.lv_room);
		lv_room.setOnItemClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getDetailData();

	}

	private void getDetailData() {
		Request request = RequestMaker.getInstance().getSubRoom();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubRoomResponse>() {

			@Override
			public void onComplete(SubRoomResponse result, String resultString) {
				if (null != result) {
					// An empty list shows the empty view but still goes on to store the list and
					// set the adapter.
					if (result.code == 0 && result.list != null) {
						if (result.list.size() < 1) {
							isShowEmputyView("");

						}
						// Stored so that onItemClick can map a tapped position back to its row.
						list = result.list;
						setAdapter(result.list);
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

	public void setAdapter(ArrayList<SubRoomBean> list) {
		// The adapter is built and attached only on the first call; later calls only notify the
		// existing adapter.
		if (adapter == null) {
			adapter = new SubscribeRoomAdapter(this, list);
			adapter.setData(list);
			lv_room.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Taps that arrive before the first successful load do nothing, because list is still
		// null.
		if (null != list) {
			Intent i = new Intent(SubscribeRoomActivity.this,
					OrderClinicActivity.class);
			i.putExtra("roomid", list.get(position).roomid);
			i.putExtra("clinicid", list.get(position).clinicid);
			i.putExtra("count", list.get(position).count);
			i.putExtra("typeid", list.get(position).typeid);
			startActivity(i);
		}

	}
}
