/*
 * Shows one comment (the "bean" extra) with its replies and lets the user post a reply. initView
 * builds the header, an empty reply list handed to the adapter, and commentRequest starting at
 * page 1. dealLogicAfterInitView fills in the comment and loads that first page. getZhuanTiPingJia
 * fetches a page, and initDataView replaces or appends items depending on the page number. A
 * successful post through addPingJiaComment resets to page 1 and reloads. Both the back key and
 * the back area finish with RESULT_OK and an empty intent.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.util.DateUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.myshequ.adapter.ZhuanTiCommentHuiFuNewAdapter;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.hhylyh.myshequ.request.GetZhuanTiCommentRequest;
import com.brameria.hhylyh.myshequ.response.ZhuanTiCommentResponse;
import com.brameria.hhylyh.request.BaseRequest;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuanTiCommentHuiFuActivity extends BaseActivity {
	private LinearLayout ll_left;
	private ImageView img_header;
	private TextView tv_name;
	private TextView tv_time;
	private TextView tv_content;
	private TextView tv_title;
	private XListView xlv_comment;
	private EditText edt_content;
	private TextView tv_submit;

	private ZhuanTiCommentHuiFuNewAdapter adapter;
	/**
	 * The list handed to the adapter in initView; initDataView changes it in place and then
	 * notifies the adapter.
	 */
	private List<ZhuanTiCommentItemBean> beans;
	private ZhuanTiCommentItemBean bean;
	/**
	 * Read from the launching intent and sent with every reply.
	 */
	private String threadid;
	/**
	 * Holds the paging state shared by load-more, the fetch callback and reply posting.
	 */
	private GetZhuanTiCommentRequest commentRequest;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_zhuantipingjia_huifu);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// bean must be present, because initView dereferences it straight away.
		bean = (ZhuanTiCommentItemBean) getIntent().getSerializableExtra("bean");
		threadid = getIntent().getStringExtra("threadid");
	}

	@Override
	public void initView() {

		ViewGroup top_layout = (ViewGroup) findViewById(R.id.zhuantipingjia_huifi_top_layout);
		ll_left = (LinearLayout) top_layout.findViewById(R.id.ll_left);
		tv_title = (TextView) top_layout.findViewById(R.id.tv_title);
		tv_title.setText(bean.username + "的评论");

		img_header = (ImageView) findViewById(R.id.img_header);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_content = (TextView) findViewById(R.id.tv_content);
		xlv_comment = (XListView) findViewById(R.id.xlv_comment);
		// 设置适配器
		adapter = new ZhuanTiCommentHuiFuNewAdapter(this, bean);
		beans = new ArrayList<ZhuanTiCommentItemBean>();
		// The cast holds because beans is created as an ArrayList on the line above.
		adapter.setList((ArrayList<ZhuanTiCommentItemBean>) beans);
		xlv_comment.setAdapter(adapter);
		// Pull-to-refresh stays off, and load-more stays off until a fetch returns a full page.
		xlv_comment.setPullLoadEnable(false);
		xlv_comment.setPullRefreshEnable(false);
		setListView(xlv_comment);

		edt_content = (EditText) findViewById(R.id.edt_content);
		edt_content.setHint(bean.username);
		tv_submit = (TextView) findViewById(R.id.tv_submit);

		ll_left.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(this);

		tv_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a logged-in user, LoginActivity is opened for a result with request code
				// 10001 and nothing is posted.
				if (SoftApplication.softApplication.getUserInfo() == null) {
					TurnToActivityUtils.turnToActivtyForResult(ZhuanTiCommentHuiFuActivity.this, LoginActivity.class,
							10001);
					return;
				}
				String content = edt_content.getText().toString().trim();
				// Blank or whitespace-only input shows a prompt and moves focus back to the field.
				if (StringUtil.isNullOrEmpty(content)) {
					showToast(StringUtil.getIdString(R.string.xiedianshenmoba));
					edt_content.requestFocus();
					return;
				}
				pingLunOfItem(bean, content);
			}
		});

		// Built with bean.id, null, 1 and 10; its page field is later read and changed directly by
		// the other methods.
		commentRequest = new GetZhuanTiCommentRequest(bean.id, null, 1, 10);
		xlv_comment.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// The page is advanced before the request is sent; the callback rolls it back if
				// the fetch fails.
				commentRequest.page++;
				getZhuanTiPingJia(commentRequest, false);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		RoundBitmapUtil.getInstance().displayImage(bean.userhead, img_header, this);
		tv_name.setText(bean.username);
		tv_content.setText(bean.content);
		tv_time.setText(DateUtil.getHM_D_MD(bean.createtime));
		// Replaces the hint set in initView with a reply prefix. This relies on the views and
		// commentRequest created in initView, so it must run after initView.
		edt_content.setHint("回复：" + bean.username);
		getZhuanTiPingJia(commentRequest, true);
	}

	/**
	 * 获取评论内容
	 * 
	 * @param request
	 */
	public void getZhuanTiPingJia(BaseRequest request, boolean isShowDialog) {
		if (isShowDialog) {
			showProgressDialog();
		}
		getNetWorkDate(RequestMaker.getInstance().getZhuanTiCommentHuiFuRequest(request), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiCommentResponse>() {

			@Override
			public void onComplete(ZhuanTiCommentResponse result, String resultString) {
				dismissProgressDialog();
				if (result == null) {
					// A failed load-more steps the page back, so the next pull retries the same
					// page. For example, a failure on page 3 returns the counter to 2. Page 1 is
					// never lowered.
					if (commentRequest.page > 1) {
						commentRequest.page--;
					}
					return;
				}
				// Load-more is enabled only when a page returns at least 10 items; for example, 10
				// items enable it and 7 disable it.
				if (result.beans != null && result.beans.size() >= 10) {
					xlv_comment.setPullLoadEnable(true);
				} else {
					xlv_comment.setPullLoadEnable(false);
				}
				// A null list leaves the items already shown untouched.
				if (result.beans != null) {
					initDataView(result.beans);
				}
			}
		});

	}

	public void initDataView(List<ZhuanTiCommentItemBean> beans) {

		// Page 1 means a first load or a reload after posting, so existing items are replaced;
		// higher pages append to them.
		if (commentRequest.page == 1) {
			this.beans.clear();
		}
		this.beans.addAll(beans);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_left:
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			break;

		default:
			break;
		}
	}

	public String ActivityTAG() {
		return "ZhuanTiCommentHuiFuActivity";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, not a repeat, is consumed, and it returns RESULT_OK just
		// as the back area does.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void pingLunOfItem(ZhuanTiCommentItemBean comment, String content) {
		// accounttype is fixed, and comment.id is passed as topicid. Reading accountid assumes a
		// logged-in user, which the submit handler checks first.
		String accounttype = "2";
		addPingJiaComment(comment, SoftApplication.softApplication.getUserInfo().accountid, accounttype, threadid, content, comment.id);
	}

	/**
	 * 添加评论内容
	 * 
	 * @param accountid
	 * @param accounttype
	 * @param threadid
	 * @param content
	 * @param topicid
	 */
	public void addPingJiaComment(final ZhuanTiCommentItemBean comment, String accountid, String accounttype, final String threadid, final String content,
			String topicid) {
		showProgressDialog();
		getNetWorkDate(RequestMaker.getInstance().getAddZhuanTiPingJiaCommentRequest(accountid, accounttype, threadid, content, topicid),
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result, String resultString) {
						dismissProgressDialog();
						if (result != null) {
							// On success the field is cleared and the list is rebuilt from the
							// first page.
							if (result.code == 0) {
								showToast(StringUtil.getIdString(R.string.huifuchenggong));
								hideKeyboard();
								edt_content.setText("");
								commentRequest.page = 1;
								getZhuanTiPingJia(commentRequest, false);
							} else {
								showToast(result.msg);
							}
						} else {
							// A null result is reported as a network error.
							showToast(StringUtil.getIdString(R.string.network_error));
						}
					}
				});
	}

}
