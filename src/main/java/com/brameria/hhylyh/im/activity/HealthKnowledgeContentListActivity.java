/*
 * Shows the articles of one health-knowledge category and returns the one the user marked for
 * sending. The category title and id come from intent extras. The list request stores the server's
 * base link in webInfo; opening an article and sending one both build its link as webInfo followed
 * by the article id. Sending returns result code 1002 with the chosen bean and that link, which
 * the category screen forwards.
 */
package com.brameria.hhylyh.im.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.bean.HealthKnowledgeListInfoBean;
import com.brameria.hhylyh.im.response.HealthKnowledgeListResponse;
import com.brameria.hhylyh.main.activity.WebActivityForHealthKnowledge;
import com.brameria.hhylyh.maina_clinic.adapter.HealthKnowledgeListAdapter;

public class HealthKnowledgeContentListActivity extends BaseActivity {

	private ListView lv_server_list;
	private TextView tv_send_message;

	private String title;
	private String id;
	HealthKnowledgeListInfoBean sendBean;
	private HealthKnowledgeListAdapter adapter;
	private String webInfo;
	
	
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_health_knowledge_list);
	}

	@Override
	public void dealLogicBeforeInitView() {
		title = getIntent().getStringExtra("title");
		id = getIntent().getStringExtra("id");

	}

	@Override
	public void initView() {
		dealBack(this);
		showTitle(this, title);
		lv_server_list = (ListView) findViewById(R.id.lv_server_list);
		tv_send_message = (TextView) findViewById(R.id.tv_send_message);
		tv_send_message.setOnClickListener(this);

		adapter = new HealthKnowledgeListAdapter(this);
		// Attached empty now and filled when the request completes.
		lv_server_list.setAdapter(adapter);
		lv_server_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HealthKnowledgeListInfoBean bean = (HealthKnowledgeListInfoBean) parent
						.getAdapter().getItem(position);
				// The page link is the base from the list response plus the article id, so it is
				// only meaningful after the list has loaded.
				WebActivityForHealthKnowledge.jumpWebActivity(
						HealthKnowledgeContentListActivity.this,
						webInfo+bean.id,
						true,
						null,
						bean);

			}
		});

	}

	@Override
	public void dealLogicAfterInitView() {
		/**
		 * 请求参数：{"healthid":""}
		 * 返回示例：{"code":0,"msg":"","healthList":[{"id":"","name":"","createtime":""
		 * ,"note":""}]}
		 */
		getHealthKnowledgeList(id);
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_send_message) {
			// Scans every row and keeps the last one whose status is "1", so if several are
			// marked, the one lowest in the list is sent.
			for (int i = 0; i < adapter.getItemList().size(); i++) {
				if (adapter.getItemList().get(i).status.equals("1")) {
					sendBean = adapter.getItemList().get(i);
				}
			}
			if (sendBean != null) {
				Intent intent = new Intent();
				intent.putExtra("sendBean", sendBean);
				intent.putExtra("webInfo", webInfo+sendBean.id);//分享的跳转url
				// 1002 is the code HealthKnowledgeActivity waits for before forwarding the result.
				setResult(1002, intent);

				finish();
			} else {
				showToast("请选择要发送的内容");
			}

		}

	}

	private void getHealthKnowledgeList(String id) {
		Request request = RequestMaker.getInstance()
				.getHealthKnowledgeListRequest(id);
		// The dialog is dismissed as the first step of the callback, whatever the outcome.
		showProgressDialog();
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<HealthKnowledgeListResponse>() {
					@Override
					public void onComplete(HealthKnowledgeListResponse result,
							String msg) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								adapter.setItemList(result.teachsList);
								// Saved here for building article links in both click handlers.
								webInfo=result.infourl;
								lv_server_list.setAdapter(adapter);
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
