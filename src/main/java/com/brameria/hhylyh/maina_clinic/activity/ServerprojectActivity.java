/*
 * Lists the current user's service items, loaded by nurse id, and opens
 * ServerprojectChangeActivity from the top bar's right button. The list is requested after the
 * views are set up and again in each onResume, so choices saved on the change screen show up on
 * return. An empty view covers no data, an error code or no response.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.ServerPorjectAdapter;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ServerProjectInfoResponse;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;

public class ServerprojectActivity extends BaseActivity {

	private ListView lv_server_list;
	private TextView tv_right;
	private LinearLayout ll_right;
	private ServerPorjectAdapter adapter;
	private String nurseid;
	private ArrayList<ServerProjectInfoBean> list;

	private int checkNum;
	private LinearLayout ll_empty;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_server_project);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// nurseid is read once at creation and reused for every reload.
		nurseid = softApplication.getUserInfo().nurseid;
	}

	@Override
	public void initView() {
		dealBack(this);
		lv_server_list = (ListView) findViewById(R.id.lv_server_list);
		tv_right = (TextView) findViewById(R.id.tv_right);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
		ll_right.setOnClickListener(this);
		ll_right.setVisibility(View.VISIBLE);
		showTitle(this, "服务项目");
		tv_right.setText("添加");
		tv_right.setTextColor(getResources().getColor(R.color.white));
		// The same adapter is kept for the screen's life; each load replaces its item list.
		adapter = new ServerPorjectAdapter(this);
		lv_server_list.setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		getServerProjectData(nurseid);
	}

	public void getServerProjectData(String nurseid) {
		// 构建请求对象
		Request request = RequestMaker.getInstance().getMyServerProjectDataRequest(nurseid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ServerProjectInfoResponse>() {

			@Override
			public void onComplete(ServerProjectInfoResponse result, String resultString) {
				if (result != null) {
					// A non-zero code or a null datalist shows the server message and the empty
					// view but leaves the adapter's previous items in place; a null result shows
					// the empty view with no toast.
					if (result.code == 0 && result.datalist != null) {
						list = (ArrayList<ServerProjectInfoBean>) result.datalist;
						// An empty list clears the adapter and shows the empty view.
						if (list.size() > 0) {
							adapter.setItemList(list);
							adapter.notifyDataSetChanged();
							ll_empty.setVisibility(View.GONE);
						} else {
							adapter.setItemList(list);
							adapter.notifyDataSetChanged();
							showEmptyView();
						}
					} else {
						showToast(result.msg);
						showEmptyView();
					}
				} else {
					showEmptyView();
				}
			}
		});
	}
	
	protected void showEmptyView() {
		// Only a later non-empty list hides this view again.
		ll_empty.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			Intent intent = new Intent();
			// An empty intent is passed; the change screen loads its own data by nurse id.
			TurnToActivityUtils.turnToActivty(this, intent, ServerprojectChangeActivity.class);
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getServerProjectData(nurseid);
	}
}
