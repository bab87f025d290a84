/*
 * Shows one subject: a header with author, title, content, images and follow state, above a
 * pull-to-refresh list of its comments and an input bar for posting. The subject id arrives as the
 * "id" extra. `getsubjectDetail` fills the header, and `getComment` loads comment pages with type
 * 1 (first load), 2 (reload and replace) or 3 (load more and append). Tapping list position 1
 * prepares a comment on the subject (`pltype` 1), and tapping a later row prepares a reply to that
 * comment (`pltype` 2, `topicid`). `button1` sends through `huiFu`. Following, unfollowing and
 * posting each reload the affected data when they succeed.
 */
package com.brameria.hhylyh.mainc_community.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.mainc_community.adapter.ImagePublishAdapter2;
import com.brameria.hhylyh.mainc_community.adapter.PingLunSubjectAdapter;
import com.brameria.hhylyh.mainc_community.bean.PingLunlistBean;
import com.brameria.hhylyh.mainc_community.bean.SubjectDetailBean;
import com.brameria.hhylyh.mainc_community.response.GetCommentResponse;
import com.brameria.hhylyh.mainc_community.response.GetsubjectDetailResponse;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.widget.PasteEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情
 * 
 */
public class SubjectDetailsActivity extends BaseActivity {
	LinearLayout ll_pl;
	Button button1;
	PasteEditText et_sendmessage;
	View headerView;
	private GridView mGridView; // 图片GridView
	private ImagePublishAdapter2 mAdapter; // 图片适配器
	/**
	 * Being static, this is one list for every instance of the activity. `getsubjectDetail` fills
	 * it, the zoom screen receives it and `onDestroy` empties it.
	 */
	public static List<String> mDataList = new ArrayList<String>();
	RelativeLayout edittext_layout;
	TextView tv_title;
	ImageView img_header;
	TextView tv_content;
	TextView tv_name, tv_time, tv_zan;
	ImageView img_guanzhu;
	/**
	 * 评论列表
	 */
	private PingLunSubjectAdapter mPingLunSubjectAdapter;
	XListView xListView;
	/**
	 * A 1-based page number sent as a string. It resets to 1 on refresh and after posting, and
	 * rises on load more. A failed load more lowers it again.
	 */
	private int page = 1;
	/**
	 * Page size sent to the server; `getComment`'s check for fewer than 10 rows assumes this same
	 * size.
	 */
	private String count = "10";
	String id;
	/**
	 * Becomes 1 when a returned result code is 10086. After that, back and `ll_left` open
	 * `MainActivity` instead of finishing.
	 */
	int flag = 0;
	SubjectDetailBean sjdb;
	PingLunlistBean plbean;
	/**
	 * 1 means a comment on the subject and 2 a reply to a comment. It stays 0 until a row is
	 * tapped, and `huiFu`'s switch posts nothing for 0.
	 */
	int pltype;
	/**
	 * Id of the comment being replied to; only list taps at position 2 or later set it.
	 */
	String topicid;
	UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.subjectdetails);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// A placeholder that `getsubjectDetail` replaces with the server's copy on success.
		sjdb = new SubjectDetailBean();
		id = getIntent().getStringExtra("id");
		// Opening login does not stop this method, so the detail still loads, with an empty
		// account id if no user is present.
		if (!SoftApplication.softApplication.isLogin()) {
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			intent.putExtra("code", 10086);
			startActivityForResult(intent, 10086);
		}
		userInfo = SoftApplication.softApplication.getUserInfo();
		getsubjectDetail(id, userInfo == null ? "" : userInfo.accountid);
	}

	@Override
	public void initView() {
		showTitle(this, "专题详情");

		edittext_layout = (RelativeLayout) findViewById(R.id.edittext_layout);
		ll_pl = (LinearLayout) findViewById(R.id.ll_pl);
		button1 = (Button) findViewById(R.id.button1);
		et_sendmessage = (PasteEditText) findViewById(R.id.et_sendmessage);

		et_sendmessage.setOnClickListener(this);
		button1.setOnClickListener(this);

		LinearLayout ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_left.setVisibility(View.VISIBLE);
		ll_left.setOnClickListener(this);
		// Inflated without a parent and later added to the list with `addHeaderView`, so it
		// scrolls together with the comments.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.header_zhuanti_detail, null);
		img_header = (ImageView) headerView.findViewById(R.id.img_header);
		tv_content = (TextView) headerView.findViewById(R.id.tv_content);
		tv_name = (TextView) headerView.findViewById(R.id.tv_name);
		tv_time = (TextView) headerView.findViewById(R.id.tv_time);
		img_guanzhu = (ImageView) headerView.findViewById(R.id.img_guanzhu);
		tv_title = (TextView) headerView.findViewById(R.id.tv_title);
		tv_zan = (TextView) headerView.findViewById(R.id.tv_zan);
		mGridView = (GridView) headerView.findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new ImagePublishAdapter2(this);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SubjectDetailsActivity.this,
						ImageZoomActivity2.class);
				// The grid shows the same paths in the same order, so the tapped grid position is
				// also the image index in this list.
				intent.putExtra("image_list", (ArrayList<String>) mDataList);
				intent.putExtra("current_img_position", position);
				startActivity(intent);
			}
		});
		img_guanzhu.setOnClickListener(this);
		tv_zan.setOnClickListener(this);
		mPingLunSubjectAdapter = new PingLunSubjectAdapter(this);

		xListView = (XListView) findViewById(R.id.xListView);
		// Load more stays off until `getComment` receives a full page.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.addHeaderView(headerView);
		xListView.setAdapter(mPingLunSubjectAdapter);
		// Type 1 sets the adapter's rows to the first page.
		getComment(1, id, page + "", count);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Position 1 targets the subject itself. Any later position targets the comment at
				// index position − 2, so position 2 is the first comment.
				if (position == 1) {

					// Each tap toggles the input bar: it opens with a reply hint, or closes with
					// the keyboard hidden. `pltype` is updated either way.
					if (ll_pl.getVisibility() != View.VISIBLE) {
						ll_pl.setVisibility(View.VISIBLE);
						String huifu = "回复 " + sjdb.username + ":";
						showPlLayout(huifu, ll_pl, et_sendmessage);
					} else {
						hideKeyboard();
						ll_pl.setVisibility(View.GONE);
					}
					pltype = 1;
				} else {
					pltype = 2;
					PingLunlistBean s = mPingLunSubjectAdapter
							.getSubjectlis().get(position - 2);
					if (ll_pl.getVisibility() != View.VISIBLE) {
						ll_pl.setVisibility(View.VISIBLE);
						String huifu;
						if (s.username != null) {
							huifu = "回复 " + s.username + ":";
						} else {
							huifu = "回复 " + ":";
						}

						showPlLayout(huifu, ll_pl, et_sendmessage);
					} else {
						hideKeyboard();
						ll_pl.setVisibility(View.GONE);
					}
					topicid = s.id;

				}

			}
		});
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Type 2 replaces the adapter's rows with page 1.
				page = 1;
				getComment(2, id, page + "", count);
			}

			@Override
			public void onLoadMore() {
				// Type 3 appends, and `getComment` lowers `page` again if this request fails.
				page++;
				getComment(3, id, page + "", count);
			}
		});

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	protected void onDestroy() {
		// Emptying the static list keeps these images from carrying over to a later instance.
		mDataList.clear();
		super.onDestroy();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_left:
			if (flag == 1) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
			break;
		case R.id.img_guanzhu:
			if (SoftApplication.softApplication.getUserInfo() == null) {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				intent.putExtra("code", 10086);
				startActivityForResult(intent, 10086);
			} else {
				// The button stays unclickable until the follow or unfollow response re-enables
				// it, so repeated taps cannot send a second request while one is pending.
				view.setClickable(false);
				// "0" sends a follow and any other value an unfollow. `getsubjectDetail` shows the
				// followed background only for "1".
				if (sjdb.interflow.equals("0")) {
					guanZhu(Utils.getStaffid(), SoftApplication.softApplication.getAccountInfo().stafftype,
							id, view);
				} else {
					closeGuanZhu(Utils.getStaffid(),
							SoftApplication.softApplication.getAccountInfo().stafftype, id, view);
				}
			}

			break;
		case R.id.tv_zan:
			showToast("赞他");
			break;
		case R.id.button1:
			// Checks the `userInfo` read when the screen started, not the current login state.
			if (userInfo == null) {
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				intent.putExtra("code", 10086);
				startActivityForResult(intent, 10086);
			} else {
				String msg = et_sendmessage.getText().toString();
				if (StringUtil.isNullOrEmpty(msg)) {
					showToast("评论内容不能为空");
				} else {
					huiFu(msg, pltype, topicid, id);
				}
			}

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is compared, whatever the request code was.
		if (resultCode == 10086) {
			flag = 1;
		}
	}

	/**
	 * Clears any earlier draft and puts the reply target into the hint.
	 */
	public void showPlLayout(String msg, LinearLayout ll_pl,
			PasteEditText et_sendmessage) {
		ll_pl.setVisibility(View.VISIBLE);
		et_sendmessage.setText("");
		et_sendmessage.requestFocus();
		et_sendmessage.setHint(msg);
	}

	/**
	 * The bar hides before the request starts. Type 1 posts a comment on the subject id, and type
	 * 2 posts a reply to `topicid` within that subject.
	 */
	public void huiFu(String msg, int type, String topicid, String id) {
		hideKeyboard();
		ll_pl.setVisibility(View.GONE);
		switch (type) {
		case 1:
			huiFuData1(SoftApplication.softApplication.getUserInfo().accountid,
					id, msg);
			break;
		case 2:
			huiFuData2(SoftApplication.softApplication.getUserInfo().accountid,
					topicid, id, msg);
			break;
		}
	}

	/**
	 * 添加
	 * 
	 * @param accountid
	 * @param threadid
	 * @param content
	 */
	public void huiFuData1(String accountid, String threadid, String content) {
		showProgressDialog("正在提交中...");
		Request request = RequestMaker.getInstance().addCommentRequest(
				accountid, threadid, content);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								// Reloads with type 2 so the list is replaced and the new comment
								// appears. The `page` field goes back to the first page.
								page = 1;
								getComment(2, id, page + "", count);
								showToast("添加专题评论成功");
							} else {
								showToast("请正确输入文字，本回复不能回复表情");
							}
						} else {
							showToast("连接服务器错误");
						}
					}
				});

	}

	/**
	 * 回复
	 * 
	 * @param accountid
	 * @param topicid
	 * @param threadid
	 * @param content
	 */
	public void huiFuData2(String accountid, String topicid, String threadid,
			String content) {
		showProgressDialog("正在提交中...");
		Request request = RequestMaker.getInstance().addReplyRequest(accountid,
				topicid, threadid, content);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0) {
								// Reloading from page 1 replaces the rows, so the new reply is
								// shown.
								page = 1;
								getComment(2, id, page + "", count);
								showToast("添加评论回复成功");
							} else {
								showToast("请正确输入文字，本回复不能回复表情");
							}
						} else {
							showToast("连接服务器错误");
						}
					}
				});
	}

	/**
	 * 获取评论列表
	 * 
	 * @param threadid
	 *            话题ID
	 * @param page
	 *            传入值：页数
	 * @param count
	 */
	public void getComment(final int type, String threadid, String page,
			String count) {
		showProgressDialog("获取中...");
		Request request = RequestMaker.getInstance().getCommentRequest(
				threadid, page, count);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<GetCommentResponse>() {

					@Override
					public void onComplete(GetCommentResponse result,
							String resultString) {
						dismissProgressDialog();
						// Both indicators stop whatever the outcome, so a failed request does not
						// leave a spinner running.
						xListView.stopRefresh();
						xListView.stopLoadMore();
						if (result != null) {
							if (result.code == 0) {
								// Fewer rows than a full page marks the last page; for example, 7
								// rows turn load more off.
								if (result.pingLunlistBean.size() < 10) {
									xListView.setPullLoadEnable(false);
								} else {
									if (result.pingLunlistBean.size() == 0) {
										showToast("没有更多数据");
									} else {
										xListView.setPullLoadEnable(true);
									}
								}

								switch (type) {
								case 1:
									mPingLunSubjectAdapter
											.setSubjectlis(result.pingLunlistBean);
									break;
								case 2:
									mPingLunSubjectAdapter
											.setSubjectlis(result.pingLunlistBean);
									break;
								case 3:
									// Appends to the adapter's own list, so earlier pages stay in
									// place.
									mPingLunSubjectAdapter
											.getSubjectlis()
											.addAll(result.pingLunlistBean);
									break;
								}

								mPingLunSubjectAdapter.notifyDataSetChanged();
							} else {
								// Undoes the load-more increment so a retry asks for the same page
								// again; for example, a failed page 3 puts `page` back to 2, and
								// the next load more asks for 3.
								if (type == 3) {
									SubjectDetailsActivity.this.page--;
								}
								showToast(result.msg);
							}
						} else if (type == 3) {
							SubjectDetailsActivity.this.page--;
						}
					}
				});
	}

	/**
	 * 添加关注
	 * 
	 * @param staffid
	 * @param stafftype
	 * @param followid
	 */
	public void guanZhu(String staffid, String stafftype, String followid,
			final View view) {
		showProgressDialog("添加关注中...");
		Request request = RequestMaker.getInstance()
				.addInterflowByStaffRequest(staffid, stafftype, followid);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						view.setClickable(true);
						if (result != null) {
							if (result.code == 0) {
								// Reloading the detail refreshes `interflow` and the follow
								// background for the next tap.
								getsubjectDetail(id,softApplication.getUserInfo().accountid);
								showToast("添加关注成功");
							} else {
								showToast(result.msg);
							}
						}
					}
				});
	}

	/**
	 * 取消关注
	 * 
	 * @param staffid
	 * @param stafftype
	 * @param followid
	 */
	public void closeGuanZhu(String staffid, String stafftype,
			String followid, final View view) {
		showProgressDialog("取消关注中...");
		Request request = RequestMaker.getInstance()
				.closeInterflowByStaffRequest(staffid, stafftype, followid);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

					@Override
					public void onComplete(SubBaseResponse result,
							String resultString) {
						dismissProgressDialog();
						view.setClickable(true);
						if (result != null) {
							if (result.code == 0) {
								getsubjectDetail(id,softApplication.getUserInfo().accountid);
								showToast("取消关注成功");
							} else {
								showToast(result.msg);
							}
						}
					}
				});
	}

	/**
	 * 根据专题ID获取专题内容
	 * 
	 * @param id
	 */
	public void getsubjectDetail(String id, String accountid) {
		// Runs without a progress dialog, and a null result changes nothing on screen.
		Request request = RequestMaker.getInstance()
				.GetsubjectDetailRequest(id, accountid);
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<GetsubjectDetailResponse>() {

					@Override
					public void onComplete(GetsubjectDetailResponse result,
							String resultString) {
						if (result != null) {
							if (result.code == 0) {
								sjdb = result.subjectlist;
								// When paths are null, the grid and `mDataList` keep whatever they
								// held before.
								if (result.subjectlist.paths != null) {
									mAdapter.setQalist(result.subjectlist.paths);
									// Replaces the contents, so a reload (for example after
									// following) leaves only this subject's paths.
									mDataList.clear();
									mDataList.addAll(result.subjectlist.paths);
								}
								tv_name.setText(com.brameria.hhylyh.util.StringUtil
										.transferNullToBlank(sjdb.username)); 
								tv_title.setText(sjdb.name);
								tv_time.setText(sjdb.createtime);

								// The leading full-width spaces indent the first paragraph, and
								// `indentParagraphs` indents the rest.
								tv_content.setText("　　"
										+ indentParagraphs(sjdb.content));
								tv_zan.setText(sjdb.pv);
								RoundBitmapUtil.getInstance().displayImage(
										sjdb.userhead, img_header,
										SubjectDetailsActivity.this);
								if (sjdb.interflow.equals("1")) {
									img_guanzhu
											.setBackgroundResource(R.drawable.bg_already_guanzhu);
								} else {
									img_guanzhu
											.setBackgroundResource(R.drawable.guanzhu);
								}
								mAdapter.notifyDataSetChanged();
							} else {
								showToast(result.msg);
							}
						}
					}
				});
	}

	private String indentParagraphs(String content) {
		// 每个段落前加两个全角空格字符。
		if (StringUtil.isNotNull(content)) {
			return content.replace("\n", "\n\n　　");
		}
		return "";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Once `flag` is 1, back opens `MainActivity` and consumes the key. Otherwise the activity
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 监控/拦截/屏蔽返回键
			if (flag == 1) {
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				return true;
			} else {
				finish();
				return false;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
