/*
 * Lets the user pick a department from a two-level list for the clinic id passed in the launching
 * Intent. The first-level list is fetched over the network into the left pane, whose first entry
 * is preselected and whose sub-departments fill the right pane; tapping a left row moves that
 * selection. Tapping a right row returns that sub-department with result 1015, while the add row
 * opens AddDeptActivity and relays its new department back with result 1016.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.adapter.ClinicMoreDeptLeftListviewAdapter;
import com.brameria.hhylyh.login.activity.adapter.ClinicMoreDeptRightListviewAdapter;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.bean.SecondLevelDeptByClinicBean;
import com.brameria.hhylyh.login.response.FirstLevelDeptByClinicResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部科室
 */
public class DeptListActivity extends BaseActivity {

	private ListView left_ListView;
	private ListView right_ListView;
	private ClinicMoreDeptLeftListviewAdapter leftListviewAdapter;
	private ClinicMoreDeptRightListviewAdapter rightListviewAdapter;
	private LinearLayout ll_add_dept;

	private List<SecondLevelDeptByClinicBean> rightDataList; // 右侧科室列表
	public ArrayList<FirstLevelDeptByClinicBean> leftList; // 左侧科室列表
	/**
	 * Holds the selected left entry's deptid; it starts empty and is sent to AddDeptActivity, so
	 * tapping add before the data loads passes an empty string.
	 */
	private String rightDeptid = ""; // 右侧的科室id
	private String clinicid; // 诊所id

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_more_dept_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// May be null if the caller omitted the extra; it is passed unchanged to the request.
		clinicid = getIntent().getStringExtra("clinicid");
	}

	@Override
	public void initView() {
		showTitle(this, "全部科室");
		dealBack(this);
		rightDataList = new ArrayList<SecondLevelDeptByClinicBean>();

		left_ListView = (ListView) findViewById(R.id.left_ListView);
		right_ListView = (ListView) findViewById(R.id.right_ListView);
		ll_add_dept = (LinearLayout) findViewById(R.id.ll_add_dept);
		ll_add_dept.setOnClickListener(this);

		// Both adapters must exist before the network callback runs, because that callback and the
		// click listeners use them.
		leftListviewAdapter = new ClinicMoreDeptLeftListviewAdapter(this, 0);
		rightListviewAdapter = new ClinicMoreDeptRightListviewAdapter(this, 1);

		left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Works on the adapter's own list: the flags are rewritten in place so that only
				// the tapped entry has isselect true, e.g. tapping position 2 of 4 clears 0, 1 and
				// 3 and sets 2.
				List<FirstLevelDeptByClinicBean> lists = leftListviewAdapter
						.getList();
				FirstLevelDeptByClinicBean bean = (FirstLevelDeptByClinicBean) leftListviewAdapter
						.getItem(position);
				rightDeptid = bean.deptid;
				for (int i = 0; i < lists.size(); i++) {
					if (i != position) {
						lists.get(i).isselect = false;
					} else {
						lists.get(i).isselect = true;
					}
				}
				leftListviewAdapter.setList(lists);
				// The right pane shows the tapped entry's depts field, and the adapter is
				// reattached so the new list is displayed.
				rightDataList = lists.get(position).depts;
				rightListviewAdapter.setList(rightDataList);
				right_ListView.setAdapter(rightListviewAdapter);
			}
		});

		right_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SecondLevelDeptByClinicBean bean = (SecondLevelDeptByClinicBean) rightListviewAdapter
						.getItem(position);
				Intent intent = new Intent();
				// putExtra accepts the bean only as a Serializable or Parcelable, so
				// SecondLevelDeptByClinicBean must remain one of those.
				intent.putExtra("deptBean", bean);
				// 1015 marks an existing department picked, while 1016 below marks a newly added
				// one, so the caller can tell the two apart.
				setResult(1015, intent);
				finish();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		getFirstLevelDeptByClinic(clinicid);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_add_dept: // 添加科室
			Intent intent = new Intent(this, AddDeptActivity.class);
			intent.putExtra("rightDeptid", rightDeptid);
			// Request code 101 is matched in onActivityResult; the selected left entry's id is
			// passed along.
			startActivityForResult(intent, 101);
			break;
		}
	}

	/**
	 * 获取科室列表
	 */
	private void getFirstLevelDeptByClinic(String clinicid) {
		Request request = RequestMaker.getInstance()
				.getFirstLevelDeptByClinicRequest(clinicid);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<FirstLevelDeptByClinicResponse>() {
					@Override
					public void onComplete(
							FirstLevelDeptByClinicResponse result,
							String resultString) {
						// A null result or an empty datalist changes nothing, so both panes stay
						// empty.
						if (result != null && result.datalist.size() > 0) {
							// Repeats the left-click logic for position 0: the entry is flagged,
							// its deptid stored, and its depts shown on the right.
							result.datalist.get(0).isselect = true;// 选中第一个
							rightDeptid = result.datalist.get(0).deptid;
							leftListviewAdapter.setList(result.datalist);
							left_ListView.setAdapter(leftListviewAdapter);

							rightDataList = result.datalist.get(0).depts;
							rightListviewAdapter.setList(rightDataList);
							right_ListView.setAdapter(rightListviewAdapter);
						}
					}
				});
	}

	/**
	 * 处理添加科室的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			// Only result 1011 under request 101 is handled; any other code, including a cancel,
			// leaves this screen open.
			switch (resultCode) {
			case 1011: // 添加科室
				// The new department's name and id are copied into a fresh Intent and passed up
				// with result 1016, and this screen closes too.
				String deptName = data.getStringExtra("deptName");
				String deptid = data.getStringExtra("deptid");
				Intent intent = new Intent();
				intent.putExtra("deptName", deptName);
				intent.putExtra("deptid", deptid);
				setResult(1016, intent);
				finish();
				break;
			}
			break;
		}
	}
}
