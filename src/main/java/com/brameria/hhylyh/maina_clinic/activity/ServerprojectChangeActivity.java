/*
 * Lets the user pick which service items apply to them and submit the choice. Items come from a
 * request by nurse id into the adapter. Tapping a row flips that item's status, and the submit
 * button collects the ids of items whose status is "1" and sends them in one update. On success
 * the screen closes, and ServerprojectActivity reloads its list in onResume.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.ServerPorjectAdapter;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ServerProjectInfoResponse;

import java.util.ArrayList;

public class ServerprojectChangeActivity extends BaseActivity {

	private ListView lv_server_list;
	private TextView tv_right;
	private ServerPorjectAdapter adapter;
	private LinearLayout ll_right;
	private String nurseid;
	private ArrayList<ServerProjectInfoBean> list;
	private String skills = "";
	private int checkNum;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_server_change_project);
	}

	@Override
	public void dealLogicBeforeInitView() {
		nurseid = softApplication.getUserInfo().nurseid;
	}

	@Override
	public void initView() {
		showTitle(this, "服务项目");
		dealBack(this);
		lv_server_list = (ListView) findViewById(R.id.lv_server_list);
		tv_right = (TextView) findViewById(R.id.tv_right);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_right.setVisibility(View.VISIBLE);
		ll_right.setOnClickListener(this);
		tv_right.setText("提交");
		tv_right.setTextColor(getResources().getColor(R.color.white));
		adapter = new ServerPorjectAdapter(this);
		lv_server_list.setAdapter(adapter);
		lv_server_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ServerProjectInfoBean bean = (ServerProjectInfoBean) parent.getAdapter().getItem(position);
				// Rows whose status is null are not toggled; "1" becomes "0", and any other value,
				// such as "0", becomes "1".
				if (bean.status != null) {
					if (bean.status.equals("1")) {
						bean.status = "0";
					} else {
						bean.status = "1";
					}
					adapter.notifyDataSetChanged();
				}

			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		getServerProjectData(nurseid);
	}

	public void getServerProjectData(String nurseid) {
		// 构建请求对象
		Request request = RequestMaker.getInstance().getServerProjectDataRequest(nurseid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ServerProjectInfoResponse>() {

			@Override
			public void onComplete(ServerProjectInfoResponse result, String resultString) {
				if (result != null) {
					// On code 0 the adapter takes datalist as it is; a non-zero code only shows
					// the message, and a null result changes nothing.
					if (result.code == 0) {
						list = (ArrayList<ServerProjectInfoBean>) result.datalist;
						adapter.setItemList(list);
						adapter.notifyDataSetChanged();
					} else {
						showToast(result.msg);
					}
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_right:
			// Reset on each tap so repeated submits do not append ids twice.
			skills = "";
			ArrayList<ServerProjectInfoBean> checkList = (ArrayList<ServerProjectInfoBean>) adapter.getItemList();
			for (int i = 0; i < checkList.size(); i++) {
				// "1".equals accepts a null status. Ids are joined with a trailing comma:
				// selecting items 3 and 7 gives "3,7,", and selecting none sends an empty string.
				if ("1".equals(checkList.get(i).status)) {
					skills += checkList.get(i).id + ",";
				}
			}
			upNurseHomecare(nurseid, skills);
			break;
		}
	}

	private void upNurseHomecare(String nurseid, String skills) {
		// 构建请求对象
		Request request = RequestMaker.getInstance().upNurseHomecareDataRequest(nurseid, skills);
		showProgressDialog();
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				dismissProgressDialog();
				// Only code 0 closes the screen, after which the list screen refreshes in its
				// onResume; a null result shows a server-error toast.
				if (result != null) {
					if (result.code == 0) {
						showToast("提交成功");
						finish();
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
