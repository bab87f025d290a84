/*
 * Runs a two-level area picker. After the views are set up, the first-level areas are fetched into
 * the left list with the first one selected, and each selection there fetches that area's
 * sub-areas into the right list. The selected first-level bean is kept in a field so that a tap on
 * a right-hand row can return it together with the tapped sub-area. The flag extra, read before
 * the views are built, decides the result code.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.adapter.ClinicMoreDeptLeftListviewAdapter;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.response.FirstLevelDeptByClinicResponse;

import java.util.List;

/**
 * 选择地区：左列为一级地区（省/直辖市），点中后右列加载它的下级地区，点中下级地区后返回。
 * 返回 choosFirstAreaBean 和 choosSecondAreaBean；“flag” 为 "0"（添加医院）时结果码 1011，否则 1012。
 */
public class HospitalAreaListActivity extends BaseActivity {

	private ListView left_ListView;
	private ListView right_ListView;
	private ClinicMoreDeptLeftListviewAdapter firstAreaAdapter;
	private ClinicMoreDeptLeftListviewAdapter secondAreaAdapter;
	/**
	 * Set both by the initial load and by taps on the left list; it is the first-level area
	 * returned with the result.
	 */
	private FirstLevelDeptByClinicBean choosFirstAreaBean;
	private String flag;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_hospital_area_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		flag = getIntent().getStringExtra("flag");
	}

	@Override
	public void initView() {
		showTitle(this, "选择地区");
		dealBack(this);
		left_ListView = (ListView) findViewById(R.id.left_ListView);
		right_ListView = (ListView) findViewById(R.id.right_ListView);
		firstAreaAdapter = new ClinicMoreDeptLeftListviewAdapter(this, 0);
		secondAreaAdapter = new ClinicMoreDeptLeftListviewAdapter(this, 1);
		left_ListView.setAdapter(firstAreaAdapter);
		right_ListView.setAdapter(secondAreaAdapter);

		left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks only the tapped row as selected and sets the list on the adapter again
				// before loading that area's sub-areas.
				List<FirstLevelDeptByClinicBean> list = firstAreaAdapter.getList();
				for (int i = 0; i < list.size(); i++) {
					list.get(i).isselect = i == position;
				}
				firstAreaAdapter.setList(list);
				choosFirstAreaBean = list.get(position);
				getSecondLevelArea(choosFirstAreaBean.areacode);
			}
		});
		right_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FirstLevelDeptByClinicBean choosSecondAreaBean = (FirstLevelDeptByClinicBean) secondAreaAdapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("choosFirstAreaBean", choosFirstAreaBean);
				intent.putExtra("choosSecondAreaBean", choosSecondAreaBean);
				// Example: flag "0" gives result code 1011; any other flag, including a missing
				// one, gives 1012.
				setResult("0".equals(flag) ? 1011 : 1012, intent);
				finish();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		getFirstLevelArea();
	}

	@Override
	public void onClickEvent(View view) {
	}

	/**
	 * 加载一级地区，默认选中第一个并加载它的下级地区。
	 */
	private void getFirstLevelArea() {
		// Only the first-level load shows a progress dialog; the sub-area load runs without one.
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getFirstLevelHospitalAreaRequest(),
				new HttpRequestAsyncTask.OnCompleteListener<FirstLevelDeptByClinicResponse>() {
					@Override
					public void onComplete(FirstLevelDeptByClinicResponse result, String resultString) {
						dismissProgressDialog();
						// A null result is reported as a server error, and a non-zero code shows
						// the server message; in both cases the lists keep their current contents.
						if (result == null) {
							showToast("服务器异常");
							return;
						}
						if (result.code != 0) {
							showToast(result.msg);
							return;
						}
						List<FirstLevelDeptByClinicBean> areas = areasOf(result);
						// An empty or missing list leaves the left list unchanged and makes no
						// sub-area request.
						if (areas != null && areas.size() > 0) {
							areas.get(0).isselect = true;
							choosFirstAreaBean = areas.get(0);
							firstAreaAdapter.setList(areas);
							getSecondLevelArea(choosFirstAreaBean.areacode);
						}
					}
				});
	}

	private void getSecondLevelArea(String areacode) {
		getNetWorkDate(RequestMaker.getInstance().getSecondLevelHospitalAreaRequest(areacode),
				new HttpRequestAsyncTask.OnCompleteListener<FirstLevelDeptByClinicResponse>() {
					@Override
					public void onComplete(FirstLevelDeptByClinicResponse result, String resultString) {
						if (result == null) {
							showToast("服务器异常");
							return;
						}
						if (result.code != 0) {
							showToast(result.msg);
							return;
						}
						// The list from the latest reply replaces the right column, and this list
						// is null when the response carries neither list.
						secondAreaAdapter.setList(areasOf(result));
					}
				});
	}

	/**
	 * 地区列表在返回的 data 中（datalistarea），没有 data 时取 datalist。
	 */
	private List<FirstLevelDeptByClinicBean> areasOf(FirstLevelDeptByClinicResponse result) {
		return result.datalistarea != null ? result.datalistarea : result.datalist;
	}
}
