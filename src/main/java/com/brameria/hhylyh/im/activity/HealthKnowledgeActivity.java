/*
 * Lists health-knowledge categories in a grid and passes a chosen article back to its own caller.
 * A tap opens the content list for that category with request code 1001. When that screen returns
 * code 1002, its data is passed straight on with code 1003 and this screen closes as well. The
 * category list is fetched once, after the views are set up.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.adapter.HealthKnowlegeAdapter;
import com.brameria.hhylyh.im.bean.HealthKnowledgeBean;
import com.brameria.hhylyh.im.response.HealthKnowledgeResponse;
import com.brameria.hhylyh.widget.MyGridView;

import java.util.List;

public class HealthKnowledgeActivity extends BaseActivity {
	private MyGridView mgv_health_content;
	public List<HealthKnowledgeBean> healthList;
	private HealthKnowlegeAdapter healthKnowlegeAdapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_knowledge);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		showTitle(this, "健康知识");
		dealBack(this);

		mgv_health_content = (MyGridView) findViewById(R.id.mgv_health_content);
		// The adapter is created empty here and is attached to the grid only once data arrives.
		healthKnowlegeAdapter = new HealthKnowlegeAdapter(this); // 使用适配器
		mgv_health_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each adapter item is a category bean; its name becomes the next screen's title
				// and its id selects the category to load.
				HealthKnowledgeBean bean = (HealthKnowledgeBean) parent.getAdapter().getItem(position);
				Intent intent = new Intent(HealthKnowledgeActivity.this,HealthKnowledgeContentListActivity.class);
				intent.putExtra("title", bean.name);
				intent.putExtra("id", bean.id);
				startActivityForResult(intent, 1001);
			}

		});

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as backing out of the content list, leaves this screen open.
		if (resultCode == 1002 && requestCode ==1001  ) {
			// The child's intent, holding the chosen item and its link, is forwarded unchanged.
			setResult(1003, data);
			finish();
		}
		
	}
	@Override
	public void dealLogicAfterInitView() {
		getHealthKnowledge();
	}

	/**
	 * 健康知识列表
	 * 请求参数：{}
	 * {"code":0,"msg":"","healthList":[{"id":"","name":"","createtime":"","note":""}]}
	 */
	private void getHealthKnowledge() {
		getNetWorkDate(RequestMaker.getInstance().getHealthKnowledgeRequest(),
				new HttpRequestAsyncTask.OnCompleteListener<HealthKnowledgeResponse>() {
					@Override
					public void onComplete(HealthKnowledgeResponse result,
							String msg) {
						if (result != null) {
							// Nonzero codes and null results are ignored without a message, so the
							// grid stays empty.
							if (result.code == 0) {
								healthList = result.healthList;
								healthKnowlegeAdapter.setItemList(healthList);
								mgv_health_content
										.setAdapter(healthKnowlegeAdapter);
							}

						}
					}
				});
	}
	@Override
	public void onClickEvent(View v) {

	}
}
