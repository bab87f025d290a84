/*
 * Shows the nurse's departments and skills as two tag lists and opens an editor for either one.
 * dealLogicBeforeInitView reads nurseid, which dealLogicAfterInitView uses for the first
 * getDepAndSkillData load. The reply's deptList fills tabListView1 and its skillList fills
 * tabListView2. Tapping tv_update1 or tv_update2 starts UpdateSkillOrDepActivity with type 1 or 2
 * and request code 1001 or 1002. When it returns RESULT_OK for either code, onActivityResult
 * reloads both lists.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;

import com.pridatec.oasismedical.widget.tagview.Tag;
import com.pridatec.oasismedical.widget.tagview.TagListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;
import com.brameria.hhylyh.maina_clinic.response.MySkillResponse;

import java.util.ArrayList;

public class MySkillsActivity extends BaseActivity {

	private TagListView tabListView1;
	private TagListView tabListView2;
	private String nurseid;
	/**
	 * Tag lists reused across loads; both are cleared before each rebuild, so a reload replaces
	 * the tags instead of adding to them.
	 */
	private ArrayList<Tag> mDepTags = new ArrayList<Tag>();
	private ArrayList<Tag> mSkillTags = new ArrayList<Tag>();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_my_skills);
		dealBack(this);
		showTitle(this, "擅长技能");
	}

	@Override
	public void dealLogicBeforeInitView() {
		nurseid = SoftApplication.softApplication.getUserInfo().nurseid;
	}

	@Override
	public void initView() {
		tabListView1 = (TagListView) findViewById(R.id.tabview1);
		tabListView2 = (TagListView) findViewById(R.id.tabview2);
		findViewById(R.id.tv_update1).setOnClickListener(this);
		findViewById(R.id.tv_update2).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		getDepAndSkillData(nurseid);
	}

	private void getDepAndSkillData(String nurseid) {
		showProgressDialog();
		Request request = RequestMaker.getInstance().getDepAndSkillData(nurseid);
		getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MySkillResponse>() {

			@Override
			public void onComplete(MySkillResponse result, String resultString) {
				dismissProgressDialog();
				if (result != null) {
					if (result.code == 0) {
						if (result.data != null) {
							// Clearing happens only when code is 0 and data is non-null, so a
							// failed or null reply leaves the previous tags on screen.
							mDepTags.clear();
							mSkillTags.clear();
							Tag mtag = null;
							ServerProjectInfoBean serverProjectInfoBean = null;
							if (result.data.deptList != null && result.data.deptList.size() > 0) {
								for (int i = 0; i < result.data.deptList.size(); i++) {
									serverProjectInfoBean = result.data.deptList.get(i);
									mtag = new Tag();
									// Each server id must parse as an int, because Integer.valueOf
									// throws NumberFormatException otherwise. Every tag is created
									// checked.
									mtag.setId(Integer.valueOf(serverProjectInfoBean.id));
									mtag.setChecked(true);
									mtag.setTitle(serverProjectInfoBean.name);
									mDepTags.add(mtag);
								}
							}
							if (result.data.skillList != null && result.data.skillList.size() > 0) {
								for (int i = 0; i < result.data.skillList.size(); i++) {
									serverProjectInfoBean = result.data.skillList.get(i);
									mtag = new Tag();
									mtag.setId(Integer.valueOf(serverProjectInfoBean.id));
									mtag.setChecked(true);
									mtag.setTitle(serverProjectInfoBean.name);
									mSkillTags.add(mtag);
								}
							}
							// Both views are reset even when one list is null or empty, which
							// leaves that view with no tags.
							tabListView1.setTags(mDepTags);
							tabListView2.setTags(mSkillTags);
						}
					}
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		// One intent serves both buttons. The type extra tells UpdateSkillOrDepActivity which set
		// to edit (1 for departments, 2 for skills, per the case comments), and the request code
		// lets onActivityResult match the reply.
		Intent intent = new Intent(this, UpdateSkillOrDepActivity.class);
		switch (v.getId()) {
		case R.id.tv_update1:// 科室
			intent.putExtra("type", 1);
			startActivityForResult(intent, 1001);
			break;

		case R.id.tv_update2:// 技能
			intent.putExtra("type", 2);
			startActivityForResult(intent, 1002);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, such as RESULT_CANCELED from a back press, leaves the tags as
		// they are. Both codes reload both lists because a single request returns departments and
		// skills together.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				getDepAndSkillData(nurseid);
				break;
			case 1002:
				getDepAndSkillData(nurseid);
				break;
			}
		}
	}
}
