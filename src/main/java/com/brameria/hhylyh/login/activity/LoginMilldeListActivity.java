/*
 * Shows a single-choice list of options fetched from the server and returns the tapped item to the
 * caller. The caller's Intent supplies a title and a flag. A flag of 1, 2 or 3 picks both the
 * request that is sent (clinic level, work years or specialty) and the result code that is set
 * when an item is chosen. The adapter is filled and attached only after a request succeeds, so
 * items can only be tapped once data has arrived. On a tap, the chosen bean goes into the result
 * Intent under "loginMilldeListBean" and the screen finishes.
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
import com.brameria.hhylyh.login.activity.adapter.LoginMilldeListAdapter;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;
import com.brameria.hhylyh.login.response.LoginMilldeListResponse;

public class LoginMilldeListActivity extends BaseActivity
{
	private String title;

	/**
	 * Read before initView and dealLogicAfterInitView use it. It is 0 when the extra is absent,
	 * and then no request is sent and the list stays empty.
	 */
	private int flag;
	private ListView middle_ListView;
	private LoginMilldeListAdapter loginMilldeListAdapter;

	@Override
	public void setContentLayout()
	{
		setContentView(R.layout.activity_middle_list);
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		title = getIntent().getStringExtra("title");
		flag = getIntent().getIntExtra("flag", 0);
	}

	@Override
	public void initView()
	{
		showTitle(this, title);
		dealBack(this);

		middle_ListView = (ListView) findViewById(R.id.middle_ListView);
		loginMilldeListAdapter = new LoginMilldeListAdapter(this);
		middle_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The item comes from the adapter bound in one of the completion callbacks, so the
				// cast holds. Because the bean travels as an Intent extra, its class must be
				// Parcelable or Serializable.
				Object object = parent.getAdapter().getItem(position);
				LoginMilldeListBean loginMilldeListBean = (LoginMilldeListBean) object;
				Intent intent = new Intent();
				intent.putExtra("loginMilldeListBean", loginMilldeListBean);
				// The caller tells the three lists apart by result code 1012, 1013 or 1014. Any
				// other flag sets no result, so the caller receives RESULT_CANCELED.
				switch (flag)
				{
				case 1:
					// 诊所级别
					LoginMilldeListActivity.this.setResult(1012, intent);
					break;
				case 2:
					// 工作年限
					LoginMilldeListActivity.this.setResult(1013, intent);
					break;
				case 3:
					// 专业
					LoginMilldeListActivity.this.setResult(1014, intent);
					break;
				}
				LoginMilldeListActivity.this.finish();
			}
		});
	}

	@Override
	public void dealLogicAfterInitView()
	{
		switch (flag)
		{
		case 1:
			// 诊所级别
			getClinicLevel();
			break;
		case 2:
			// 工作年限
			getWorkYear();
			break;
		case 3:
			// 专业
			getProfessional();
			break;
		}
	}

	private void getClinicLevel()
	{
		getNetWorkDate(RequestMaker.getInstance().getClinicLevelRequest(),
				new HttpRequestAsyncTask.OnCompleteListener<LoginMilldeListResponse>()
				{

					@Override
					public void onComplete(LoginMilldeListResponse result, String resultString)
					{
						// The adapter is attached only when the response holds at least one item.
						// A null or empty response leaves the list blank with no message. The same
						// check repeats in getProfessional and getWorkYear.
						if (null != result && result.datalist.size() > 0)
						{
							loginMilldeListAdapter.setList(result.datalist);
							middle_ListView.setAdapter(loginMilldeListAdapter);
						}
					}
				});
	}

	private void getProfessional()
	{
		getNetWorkDate(RequestMaker.getInstance().getProfessionalRequest("1005"),
				new HttpRequestAsyncTask.OnCompleteListener<LoginMilldeListResponse>()
				{

					@Override
					public void onComplete(LoginMilldeListResponse result, String resultString)
					{
						if (null != result && result.datalist.size() > 0)
						{
							loginMilldeListAdapter.setList(result.datalist);
							middle_ListView.setAdapter(loginMilldeListAdapter);
						}
					}
				});
	}

	private void getWorkYear()
	{
		getNetWorkDate(RequestMaker.getInstance().getWorkYearRequest(),
				new HttpRequestAsyncTask.OnCompleteListener<LoginMilldeListResponse>()
				{

					@Override
					public void onComplete(LoginMilldeListResponse result, String resultString)
					{
						if (null != result && result.datalist.size() > 0)
						{
							loginMilldeListAdapter.setList(result.datalist);
							middle_ListView.setAdapter(loginMilldeListAdapter);
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v)
	{

	}

}
