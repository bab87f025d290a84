/*
 * Detail screen for one team member passed in the intent, showing the member's profile as a list
 * header and their service comments as a paged list below it. dealLogicBeforeInitView builds the
 * header from the MedicalTeam extra, picks the staff id to query and loads page 1. After that,
 * pull-to-refresh and load-more drive getReportList through the shared mPage counter. Pages hold
 * up to 20 comments, and a short page switches load-more off. A failed page request rolls mPage
 * back so the same page is asked for again.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.adapter.NurseReportAdapter;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;
import com.brameria.hhylyh.maina_clinic.bean.ServeComment;
import com.brameria.hhylyh.maina_clinic.response.ServeCommentResponse;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.utils.BitmapUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZhenSuoMemberDetailActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private MedicalTeam mNurse;
	private ArrayList<ServeComment> mServeCommentList;
	private NurseReportAdapter mReportAdapter;
	/**
	 * Page most recently requested, starting at 1; getReportList chooses between replacing and
	 * appending by this field, not by its argument.
	 */
	private int mPage = 1;
	private XListView mListView;
	private View mHeaderView;
	private LayoutInflater mInflater;
	private MedicalTeam bean;
	/**
	 * Id sent with comment requests and passed on to the evaluation list; chosen from doctorid or
	 * nurseid in dealLogicBeforeInitView.
	 */
	private String staffid;
	private ImageView director;
	private TextView tv_dingwei;
	private int postion;

	private Map<String, String> map = new HashMap<String, String>();

	@Override
	public void setContentLayout() {
		this.setContentView(R.layout.activity_zhensuo_detail);
		dealBack(this);
		if (softApplication.getAccountInfo().stafftype.equals("1005")) {
			showTitle(this, R.string.detail_title);
		} else {
			showTitle(this, R.string.detail_title);
		}
	}

	@Override
	public void dealLogicBeforeInitView() {

		// The list is looked up here because setHeaderView, called below, adds the header to it.
		mListView = (XListView) findViewById(R.id.lv_report);
		Intent intent = getIntent();
		postion = intent.getExtras().getInt("position");
		// The member record arrives as a Serializable under the key "AAA"; all later steps read it
		// through bean.
		mNurse = (MedicalTeam) intent.getSerializableExtra("AAA");

		mServeCommentList = new ArrayList<ServeComment>();
		mReportAdapter = new NurseReportAdapter(this, mServeCommentList);
		mInflater = LayoutInflater.from(this);
		mHeaderView = mInflater.inflate(R.layout.member_detail, null);
		bean = mNurse;
		setHeaderView();
		// Whichever id is empty, staffid takes the other one. If both are set, neither branch runs
		// and staffid stays null; if both are empty, it ends as doctorid.
		if (StringUtil.isNull(bean.doctorid)) {
			staffid = bean.nurseid;
		}
		if (StringUtil.isNull(bean.nurseid)) {
			staffid = bean.doctorid;// 医生
		}

		getReportList(mPage);
	}

	// 加载头部数据
	private void setHeaderView() {
		// Fills the header views from bean; every text field goes through transferNullToBlank, so
		// null values show as blank.
		ImageView img_head = (ImageView) mHeaderView
				.findViewById(R.id.img_head);
		TextView name = (TextView) mHeaderView.findViewById(R.id.tv_name);
		RatingBar rb_Rating = (RatingBar) mHeaderView
				.findViewById(R.id.rb_Rating);
		TextView tv_zhicheng = (TextView) mHeaderView
				.findViewById(R.id.tv_zhicheng);
		this.director = (ImageView) mHeaderView.findViewById(R.id.director);
		TextView tv_director = (TextView) mHeaderView
				.findViewById(R.id.tv_director);
		TextView tv_position = (TextView) mHeaderView
				.findViewById(R.id.tv_position);
		TextView tv_address = (TextView) mHeaderView
				.findViewById(R.id.tv_address);
		TextView tv_interflow = (TextView) mHeaderView
				.findViewById(R.id.tv_interflow);
		TextView tv_consult = (TextView) mHeaderView
				.findViewById(R.id.tv_consult);
		TextView tv_bespeak = (TextView) mHeaderView
				.findViewById(R.id.tv_bespeak);
		TextView tv_expertise = (TextView) mHeaderView
				.findViewById(R.id.tv_expertise);
		TextView tv_intro = (TextView) mHeaderView.findViewById(R.id.tv_intro);
		tv_dingwei = (TextView) mHeaderView.findViewById(R.id.tv_dingwei);
		tv_dingwei.setOnClickListener(this);
		TextView tv_intro_title = (TextView) mHeaderView.findViewById(R.id.tv_intro_title);

		BitmapUtil.getInstance(this, R.drawable.default_avatar,
				R.drawable.default_avatar).display(img_head, bean.head);
		name.setText(StringUtil.transferNullToBlank(bean.name));// 名字
		// A missing average shows a rating of 0; otherwise the string is parsed, so "4.5" gives a
		// rating of 4.5.
		if (StringUtil.isNull(bean.average)) {
			rb_Rating.setRating(0);
		} else {

			rb_Rating.setRating(Float.parseFloat(bean.average));// 等级
		}
		tv_zhicheng.setText(StringUtil.transferNullToBlank(bean.codevalue));// 职称
		tv_director.setText("专业：" + StringUtil.transferNullToBlank(bean.language));
		tv_address
				.setText("地址：" + StringUtil.transferNullToBlank(bean.address));
		tv_interflow
				.setText(StringUtil.transferNullToBlank(bean.interflow));// 沟通能力
		tv_consult.setText(StringUtil.transferNullToBlank(bean.consult));
		tv_bespeak.setText(StringUtil.transferNullToBlank(bean.bespeak));
		tv_expertise
				.setText(StringUtil.transferNullToBlank(bean.expertise));// 专业准确度
		tv_intro.setText(StringUtil.transferNullToBlank(bean.intro));
		// The header is added here; ListView on older Android accepts headers only before
		// setAdapter is called.
		mListView.addHeaderView(mHeaderView);
		tv_intro_title.setText("介绍：");
		// For stafftype "1005", the position line shows the director and the intro title names a
		// nurse; otherwise tv_position keeps its layout text and the title names a doctor.
		if (softApplication.getAccountInfo().stafftype.equals("1005")) {
			tv_position.setText("护士主管："
					+ StringUtil.transferNullToBlank(bean.director));
			tv_intro_title.setText("护士介绍：");

		} else {
			tv_intro_title.setText("医生介绍：");
		}

	}

	@Override
	public void initView() {
		// Replaces the title set in setContentLayout with the member's name, or blank when the
		// name is null.
		showTitle(this,
				StringUtil.transferNullToBlank(bean.name) + "");
	}

	@Override
	public void dealLogicAfterInitView() {
		mListView.setAdapter(mReportAdapter);
		mListView.setXListViewListener(this);
		// Load-more starts enabled; each reply then decides it again from the page size.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		findViewById(R.id.ll_evaluate).setOnClickListener(this);
	}

	private void getReportList(final int page) {
		// When offline, the page counter is rolled back at once so the next load-more asks for the
		// same page again.
		if (!NetUtil.isNetDeviceAvailable(softApplication)) {
			showToast(R.string.network_is_not_available);
			rollBackPage(page);
			return;
		}
		showProgressDialog();
		Request request = RequestMaker.getInstance().getServeCommentRequest(
				bean.accountid, staffid, page + "", "20");// 评论
		getNetWorkDate(request,
				new HttpRequestAsyncTask.OnCompleteListener<ServeCommentResponse>() {

					@Override
					public void onComplete(ServeCommentResponse result,
							String resultString) {
						dismissProgressDialog();
						if (result != null) {
							if (result.code == 0 && result.serveComments != null) {
								// Tests mPage rather than page: a reply for page 1 replaces the
								// list with the server's list object, and later pages append to
								// it.
								if (mPage == 1) {
									mServeCommentList = result.serveComments;
								} else {
									mServeCommentList
											.addAll(result.serveComments);
								}
								mReportAdapter
										.setData(mServeCommentList);
								// Example: with 35 comments, page 1 returns 20 and keeps load-more
								// on, and page 2 returns 15 and turns it off. With exactly 40, a
								// third request returning nothing is needed before it turns off.
								if (result.serveComments.size() < 20) {// 判断当前获取到集合中的数量是否小于20，小于20代表获取到了全部数据
									mListView.setPullLoadEnable(false);
								} else {
									mListView.setPullLoadEnable(true);
								}
							} else {
								// Also reached when code is 0 but the list is null; msg is then
								// shown as it came.
								showToast(result.msg);
								rollBackPage(page);
							}
						} else {
							showToast(R.string.server_error);
							rollBackPage(page);
						}
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_evaluate:
			Intent toEvaluateListIntent = new Intent(this,
					EvaluateListActivity.class);
			// 评论列表读 staffid 和 accountid
			toEvaluateListIntent.putExtra("staffid", staffid);
			toEvaluateListIntent.putExtra("accountid", bean.accountid);
			startActivity(toEvaluateListIntent);
			break;

		default:
			break;
		}

	}

	private void rollBackPage(int page) {
		// Steps back only when the failed page is above 1 and still current. After page 3 fails
		// with mPage at 3, mPage becomes 2 and the next load-more requests page 3 again. If a
		// refresh has reset mPage to 1 in the meantime, nothing changes.
		if (page > 1 && mPage == page) {
			mPage = page - 1;
		}
	}

	/**
	 * Ends both pull indicators and stamps the refresh time; the progress dialog, not these
	 * indicators, shows that a request is running.
	 */
	private void stopOnloadMoreOrOnRefresh() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
		mListView.setRefreshTime(DateUtil
				.getStringDateFromMilliseconds(System.currentTimeMillis()));
	}

	@Override
	public void onRefresh() {
		stopOnloadMoreOrOnRefresh();
		// The list is emptied and shown empty before the request, so page 1 starts from nothing
		// even if the request fails.
		mPage = 1;
		mServeCommentList.clear();
		mReportAdapter.setData(mServeCommentList);
		getReportList(mPage);
	}

	@Override
	public void onLoadMore() {
		// The counter moves first so getReportList asks for the next page; the indicator stops at
		// once rather than when the reply arrives.
		mPage++;
		getReportList(mPage);
		stopOnloadMoreOrOnRefresh();
	}

}
