/*
 * Shows a help list loaded from the server, one row per HelpBean, where tapping a row reveals its
 * content under the title. The adapter's backing list is filled when the request returns. The
 * single expanded index decides which row shows its text, so at most one answer is open at a time.
 */
package com.brameria.hhylyh.maind_manage.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maind_manage.bean.HelpBean;
import com.brameria.hhylyh.maind_manage.response.HelpResponse;
import com.brameria.hhylyh.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助：常见问题列表，点标题展开/收起答案
 */
public class HelpActivity extends BaseActivity {

	private ListView lv_help;
	/**
	 * Handed to the adapter by reference, so clearing and refilling it and then calling
	 * notifyDataSetChanged is how the rows update.
	 */
	private final List<HelpBean> helpList = new ArrayList<HelpBean>();
	/** 当前展开的条目，-1为都不展开 */
	private int expanded = -1;
	private ArrayAdapter<HelpBean> adapter;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_help);
		dealBack(this);
		showTitle(this, "帮助");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		lv_help = (ListView) findViewById(R.id.lv_help);
		adapter = new ArrayAdapter<HelpBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, helpList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				HelpBean bean = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(bean.title);
				TextView content = (TextView) view.findViewById(android.R.id.text2);
				content.setText(bean.content);
				// Visibility is set on every bind because recycled rows keep the state of the row
				// they last showed.
				content.setVisibility(position == expanded ? View.VISIBLE : View.GONE);
				return view;
			}
		};
		lv_help.setAdapter(adapter);
		lv_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the open row closes it (2 then 2 gives -1), and tapping another row
				// moves the opening (2 then 4 gives 4).
				expanded = expanded == position ? -1 : position;
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void dealLogicAfterInitView() {
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			return;
		}
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getHelpRequest(),
				new HttpRequestAsyncTask.OnCompleteListener<HelpResponse>() {
					@Override
					public void onComplete(HelpResponse result, String resultString) {
						dismissProgressDialog();
						// A null result only dismisses the dialog; a non-zero code shows msg and
						// keeps the old rows.
						if (result != null && result.code == 0) {
							helpList.clear();
							if (result.helpList != null) {
								helpList.addAll(result.helpList);
							}
							adapter.notifyDataSetChanged();
						} else if (result != null) {
							showToast(result.msg);
						}
					}
				});
	}
}
