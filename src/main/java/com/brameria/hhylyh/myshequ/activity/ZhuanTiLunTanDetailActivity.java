/*
 * Shows one forum topic with its comment list, and handles following, sharing and replying for it.
 * The topic comes in two ways: as a serialized bean, which is rendered at once, or as a bare id
 * (fromVP), in which case the header is filled from the detail response. Comments load ten per
 * page into the beans list that the adapter shows. Replies go either to the topic or to one
 * comment, chosen by the tag on the submit button. Every network call runs through getNetWorkDate
 * and then updates views and fields in its completion listener.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.pridatec.oasismedical.widget.XListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.myshequ.adapter.ZhuanTiCommentNewAdapter;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.hhylyh.myshequ.request.GetZhuanTiCommentRequest;
import com.brameria.hhylyh.myshequ.request.GetZhuanTiDetailRequest;
import com.brameria.hhylyh.myshequ.response.ZhuanTiCommentResponse;
import com.brameria.hhylyh.myshequ.response.ZhuanTiDetailResponse;
import com.brameria.hhylyh.request.BaseRequest;
import com.brameria.hhylyh.util.DictionaryUtils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.utils.TurnToActivityUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：专题论坛的详情
 */
public class ZhuanTiLunTanDetailActivity extends BaseActivity {

    private static final String TAG = "ZhuanTiLunTanDetailActivity";
    /**
     * Starts as the intent's topic, or as a stub holding only an id. initNormalDataView later
     * swaps it for the detail bean, so bean.id, name and username may come from the server after
     * loading.
     */
    public LectureItemBean bean;
    private UMengShareHelper uMengShareHelper;
    private TextView tvTitle, tvSubmit;
    private TextView tv_content;
    private WebView web_view;
    /**
     * Built in dealLogicAfterInitView with page 1 and size 10. onResume and onLoadMore change its
     * page field in place, so they rely on it already existing.
     */
    private GetZhuanTiCommentRequest commentRequest;
    private LinearLayout ll_top, ll_left, ll_right, ll_bottom_huifu;
    private TextView tv_title, tv_guanzhu;
    private ImageView iv_guanzhu, iv_right;
    private XListView xlv_lecturedetail;
    private ZhuanTiCommentNewAdapter adapter;
    /**
     * This same list is passed to the adapter by setList. It is later changed in place and
     * followed by notifyDataSetChanged, rather than being replaced.
     */
    private List<ZhuanTiCommentItemBean> beans;
    private EditText edt_content;
    private ViewPager vpImg;
    //实际详情的bean
    private LectureItemBean detailBean;
    //标记是否通过专题前一个页面的VP传值来的
    private boolean fromVP = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_zhuantiluntan_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // With no serialized bean, only the "id" extra is known. fromVP is then set, so the header
        // is drawn from the detail response and not from this stub.
        bean = (LectureItemBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            bean = new LectureItemBean();
            bean.id = getIntent().getStringExtra("id");
            fromVP = true;
        }
    }

    @Override
    public void initView() {
        ViewGroup zhuanti_detail_top_group = (ViewGroup) findViewById(R.id.zhuantiluntan_detail_top_layout);
        ll_left = (LinearLayout) zhuanti_detail_top_group.findViewById(R.id.ll_left);
        tv_title = (TextView) zhuanti_detail_top_group.findViewById(R.id.tv_title);
        showTitle(this, "专题详情");
        ll_left.setVisibility(View.VISIBLE);
        ll_left.setOnClickListener(this);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        findViewById(R.id.ll_huifu).setOnClickListener(this);
        findViewById(R.id.ll_guanzhu).setOnClickListener(this);
        iv_guanzhu = (ImageView) findViewById(R.id.iv_guanzhu);
        tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
        findViewById(R.id.llShare).setOnClickListener(this);
        xlv_lecturedetail = (XListView) findViewById(R.id.xlv_lecturedetail);
        edt_content = (EditText) findViewById(R.id.edt_content);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(this);
        ll_bottom_huifu=(LinearLayout)findViewById(R.id.ll_bottom_huifu);

        // Title, text and image pager live in a list header, so they scroll together with the
        // comments.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_zhuanti_detail2, null);
        //把内容和图片添加进去
        vpImg = (ViewPager) headerView.findViewById(R.id.vpImg);
        tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        web_view = (WebView) headerView.findViewById(R.id.web_view);

        // Paging stays off until a full page arrives (see getZhuanTiPingJia). Refresh is never
        // enabled, so onRefresh is never needed.
        xlv_lecturedetail.setPullLoadEnable(false);
        xlv_lecturedetail.setPullRefreshEnable(false);
        xlv_lecturedetail.addHeaderView(headerView);
        adapter = new ZhuanTiCommentNewAdapter(this);
        beans = new ArrayList<>();
        adapter.setList((ArrayList<ZhuanTiCommentItemBean>) beans);
        xlv_lecturedetail.setAdapter(adapter);

        xlv_lecturedetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any change in scroll state hides the top popup panel, just as the reply and
                // share actions do.
                ll_top.setVisibility(View.GONE);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        xlv_lecturedetail.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page without a dialog. Because page is not 1, initDataView
                // appends the results instead of clearing the list.
                commentRequest.page++;
                getZhuanTiPingJia(commentRequest, false);
            }
        });
        adapter.setHuiFuCommentListener(new ZhuanTiCommentNewAdapter.HuiFuCommentListener() {
            @Override
            public void huifuComment(ZhuanTiCommentItemBean bean) {
                // The chosen comment is stored as the submit button's tag. onClickEvent reads it
                // to send a reply to that comment instead of to the topic.
                edt_content.setHint("回复：" + bean.username);
                ll_bottom_huifu.setVisibility(View.VISIBLE);
                tvSubmit.setTag(bean);
            }
        });
        xlv_lecturedetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Resets paging before opening the reply screen. When this screen comes back,
                // onResume reloads page 1 and replaces the list.
                commentRequest.page = 1;
                // Rows with no backing item, such as the list header, return null here and are
                // ignored.
                ZhuanTiCommentItemBean itemBean = (ZhuanTiCommentItemBean) adapterView.getAdapter().getItem(position);
                if (itemBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(ZhuanTiLunTanDetailActivity.this, ZhuanTiCommentHuiFuActivity.class);
                    intent.putExtra("bean", itemBean);
                    intent.putExtra("threadid", bean.id);
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // A passed-in bean can be drawn at once. A fromVP stub has no content, so it waits for
        // getZhuanTiDetail.
        if (!fromVP) {
            // 专题论坛的详情
            initNormalDataView(bean);
        }
        // The detail fetch, which supplies the owner name and the fromVP header, runs only when a
        // user is logged in.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            // 最新的详情的数据，这是要显示的owner
            getZhuanTiDetail(new GetZhuanTiDetailRequest(bean.id, SoftApplication.softApplication.getUserInfo().accountid, "2", "1037"));
        }
        commentRequest = new GetZhuanTiCommentRequest(null, bean.id, 1, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //专题详情的评论
        commentRequest.page = 1;
        // Every time the screen becomes visible, page 1 is fetched again and the list is rebuilt
        // from scratch.
        getZhuanTiPingJia(commentRequest, true);
    }

    /**
     * 专题详情的评论
     */
    public void getZhuanTiPingJia(BaseRequest request, boolean isShowDialog) {
        // Loads one page of comments. Paging is switched on only when a page is full: for example,
        // 10 items turns it on and 7 turns it off, as does a null result. The items are then
        // passed to initDataView.
        if (isShowDialog) {
            showProgressDialog(StringUtil.getIdString(R.string.huoquzhuantipingjia));
        }
        getNetWorkDate(RequestMaker.getInstance().getZhuanTiCommentRequest(request), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiCommentResponse>() {
            @Override
            public void onComplete(ZhuanTiCommentResponse result, String msg) {
                dismissProgressDialog();
                if (result != null && result.beans != null && result.beans.size() >= 10) {
                    xlv_lecturedetail.setPullLoadEnable(true);
                } else {
                    xlv_lecturedetail.setPullLoadEnable(false);
                }
                if (result != null && result.beans != null) {
                    initDataView(result.beans);
                }
            }
        });
    }

    public void initDataView(List<ZhuanTiCommentItemBean> commentItemBeans) {
        // On page 1 the list is cleared first, so reloads replace it. On later pages the new items
        // are appended.
        if (commentRequest.page == 1) {
            beans.clear();
        }
        beans.addAll(commentItemBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * 最新的数据
     */
    public void getZhuanTiDetail(BaseRequest request) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getZhuanTiOrHuaTiRequest(request), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiDetailResponse>() {
            @Override
            public void onComplete(ZhuanTiDetailResponse result, String msg) {
                // In fromVP mode the header is drawn first, which makes bean the response bean.
                // The username and title are then set on that bean.
                if (result != null) {
                    dismissProgressDialog();
                    //显示详情，通过Bean来显示
                    if (fromVP) {
                        initNormalDataView(result.bean);
                    }
                    // The owner name is kept on bean because the reply hints and the share author
                    // text read it from there.
                    bean.username = result.bean.username + "";
                    //发布者及其身份
                    setTitle(result.bean.username + DictionaryUtils.getValuesByCode(result.bean.stafftype) + "发布");
                }
            }
        });
    }

    /**
     * 普通专题论坛的顶部显示
     */
    public void initNormalDataView(LectureItemBean zhuanTiDetailBean) {

        // A null bean leaves the header as it was.
        if (zhuanTiDetailBean == null) {
            return;
        }
        detailBean = zhuanTiDetailBean;
        bean = zhuanTiDetailBean;
        // Both fields point at the same object from here on. Content containing "<span" or "<img"
        // is not put into the text view at all.
        if (!zhuanTiDetailBean.content.contains("<span") && !bean.content.contains("<img")) {
            //在这里直接显示
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            // Text with angle brackets is parsed as HTML. Otherwise two tabs are added at the
            // start and after each CRLF, so "a\r\nb" becomes "\t\ta\r\n\t\tb".
            if (bean.content.contains("<") && bean.content.contains(">")) {
                tv_content.setText(Html.fromHtml(bean.content));
            } else {
                String content = "\t\t" + bean.content.replace("\r\n", "\r\n" + "\t\t");
                tv_content.setText(content);
            }
        }
        tvTitle.setText(bean.name);
        // interflow is reduced to one of two values here. That way the toggle in onClickEvent only
        // needs to compare it with isZhuanTiGuanZhu.
        if (DictionaryUtils.isZhuanTiGuanZhu.equals(zhuanTiDetailBean.interflow)) {
            detailBean.interflow = DictionaryUtils.isZhuanTiGuanZhu;
            iv_guanzhu.setImageResource(R.drawable.zhuanti_star_selected);
            tv_guanzhu.setText(R.string.yiguanzhu);
        } else {
            detailBean.interflow = DictionaryUtils.noZhuanTiGuanZhu;
            iv_guanzhu.setImageResource(R.drawable.zhuanti_star);
            tv_guanzhu.setText(R.string.guanzhu);
        }
        //显示图片
        if (bean.paths != null && bean.paths.size() != 0 && !StringUtil.isNullOrEmpty(bean.paths.get(0))) {
            // The pager shows only when the first path is non-empty. An empty paths list leaves it
            // in its layout default.
            vpImg.setVisibility(View.VISIBLE);
            List<String> paths = new ArrayList<>();
            paths.addAll(detailBean.paths);
            vpImg.setAdapter(new HeadImgVPAdapter(paths));
        }
    }

    @Override
    public void onClickEvent(View v) {
        // Dispatches clicks from the top bar, the reply and follow buttons, the share button and
        // the submit button.
        switch (v.getId()) {
            case R.id.ll_huifu:
                // A null tag means the next submit replies to the topic itself.
                ll_bottom_huifu.setVisibility(View.VISIBLE);
                tvSubmit.setTag(null);
                edt_content.setHint("回复：" + bean.username);
                ll_top.setVisibility(View.GONE);
                break;
            case R.id.ll_guanzhu:
                // detailBean stays null until initNormalDataView has run, so a follow tap before
                // then only shows a toast asking the user to wait.
                if (detailBean == null) {
                    showToast(R.string.zhengzaihuoquqingshaodeng);
                } else {
                    if (SoftApplication.softApplication.getUserInfo() == null) {
                        showToast("您还没有登录！");
                        TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity.class, 10001);
                    } else {
                        if (StringUtil.isNotNull(detailBean.id)) {
                            // Sends "1" when the topic is already followed, which triggers an
                            // unfollow, and "0" otherwise.
                            GuanZhuOperation(DictionaryUtils.zhuanti_followtype, SoftApplication.softApplication.getUserInfo().customerid, bean.id, DictionaryUtils.isZhuanTiGuanZhu.equals(detailBean.interflow) ? "1" : "0");
                        }
                    }
                }
                break;
            case R.id.llShare:
                ll_top.setVisibility(View.GONE);//先把他关闭显示
                // The cover image is the first path when one exists, or an empty string otherwise.
                UMengShareHelper.shareWebLinkWithBoard(this, bean.name, "作者：" + bean.username, "",
                        detailBean != null && detailBean.paths != null && !detailBean.paths.isEmpty() ? detailBean.paths.get(0) : "");
                break;
            case R.id.tvSubmit:
                // Set by the comment reply listener and cleared by the reply button. It decides
                // whether this is a reply to a comment or a new comment on the topic.
                final ZhuanTiCommentItemBean itemBean = (ZhuanTiCommentItemBean) tvSubmit.getTag();
                if (SoftApplication.softApplication.getUserInfo() == null) {
                    TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity.class, 10001);
                } else {
                    String content = edt_content.getText().toString().trim();
                    if (StringUtil.isNullOrEmpty(content)) {
                        showToast(R.string.xiedianshenmoba);
                        edt_content.requestFocus();
                        return;
                    } else {
                        // Blank or whitespace-only text is rejected above, so only non-empty
                        // trimmed text reaches the server.
                        if (itemBean != null)
                            pingLunOfItem(itemBean, content);
                        else
                            pinglunOfLouzhu(content);
                    }
                }
                break;
            //顶部
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void pinglunOfLouzhu(String content) {
        // Posts a new top-level comment on the topic with account type "2".
        addPingJia(SoftApplication.softApplication.getUserInfo().accountid, "2", bean.id, content);
    }

    private void pingLunOfItem(final ZhuanTiCommentItemBean itemBean, final String content) {
        // Posts a reply under the given comment, passing its id as the topic id.
        edt_content.setHint("回复：" + itemBean.username);
        addPingJiaComment(itemBean, SoftApplication.softApplication.getUserInfo().accountid, "2", bean.id, content, itemBean.id);
    }

    /**
     * 添加评论
     */
    public void addPingJiaComment(final ZhuanTiCommentItemBean itemBean, String accountid, String accounttype, final String threadid, final String content, String topicid) {
        showProgressDialog();
        // On success the comment's reply count is bumped as text: "3" becomes "4". A non-numeric
        // count throws, the exception is swallowed, and the count stays as it was.
        getNetWorkDate(RequestMaker.getInstance().getAddZhuanTiPingJiaCommentRequest(accountid, accounttype, threadid, content, topicid), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String msg) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        showToast(R.string.huifuchenggong);
                        hideKeyboard();
                        edt_content.setText("");
                        try {
                            int num = Integer.parseInt(itemBean.num);
                            itemBean.num = (num + 1) + "";
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    } else
                        showToast(result.msg);
                } else
                    showToast(R.string.network_error);
            }
        });
    }

    /**
     * 添加评论
     */
    public void addPingJia(String accountid, String accounttype, final String threadid, final String content) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().getAddZhuanTiPingJiaRequest(accountid, accounttype, threadid, content), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String msg) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        // Fetches only the newest comment (page 1, size 1) instead of reloading
                        // everything. getCurrentZhuanTiPingJia puts it at the top of the list.
                        getCurrentZhuanTiPingJia(new GetZhuanTiCommentRequest(null, bean.id, 1, 1));
                        showToast(R.string.pinglunchenggong);
                        hideKeyboard();
                        edt_content.setText("");
                    } else
                        showToast(result.msg);
                } else
                    showToast(R.string.network_error);
            }
        });
    }

    /**
     * 专题论坛的评论
     */
    public void getCurrentZhuanTiPingJia(BaseRequest request) {
        showProgressDialog(StringUtil.getIdString(R.string.huoquzhuantipingjia));
        getNetWorkDate(RequestMaker.getInstance().getZhuanTiCommentRequest(request), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiCommentResponse>() {
            @Override
            public void onComplete(ZhuanTiCommentResponse result, String msg) {
                dismissProgressDialog();
                if (result != null && result.beans != null) {
                    // Inserting at index 0 shows the new comment first without resetting paging.
                    beans.addAll(0, result.beans);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void GuanZhuOperation(String followtype, final String customerid, String followid, final String opt) {
        // opt 为 "1" 表示已关注，这次取消关注；否则添加关注（医护端按 staffid 关注，同 SubjectDetailsActivity）
        String staffid = Utils.getStaffid(), stafftype = SoftApplication.softApplication.getUserInfo().stafftype;
        showProgressDialog();
        // The follow is made with the staff id and staff type from the logged-in user. opt "1"
        // sends a close request and any other value sends an add request.
        getNetWorkDate("1".equals(opt) ? RequestMaker.getInstance().closeInterflowByStaffRequest(staffid, stafftype, followid)
                : RequestMaker.getInstance().addInterflowByStaffRequest(staffid, stafftype, followid), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
            @Override
            public void onComplete(SubBaseResponse result, String msg) {
                dismissProgressDialog();
                if (result != null && result.code == 0) {
                    // On success the state flips: opt "1" leads to unfollowed with a plain star,
                    // and "0" leads to followed with a selected star.
                    boolean guanZhu = !"1".equals(opt);
                    detailBean.interflow = guanZhu ? DictionaryUtils.isZhuanTiGuanZhu : DictionaryUtils.noZhuanTiGuanZhu;
                    iv_guanzhu.setImageResource(guanZhu ? R.drawable.zhuanti_star_selected : R.drawable.zhuanti_star);
                    tv_guanzhu.setText(guanZhu ? R.string.yiguanzhu : R.string.guanzhu);
                    showToast(guanZhu ? "添加关注成功" : "取消关注成功");
                } else if (result != null) {
                    showToast(result.msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the share library so its share callbacks can finish. Request
        // code 1 is the reply screen, and coming back from it with RESULT_OK restores the topic
        // reply hint.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            edt_content.setHint("回复楼主");
        }
    }

    public String ActivityTAG() {
        return "ZhuanTiLunTanDetailActivity";
    }

    class HeadImgVPAdapter extends PagerAdapter {

        List<String> mPaths;

        public HeadImgVPAdapter(List<String> paths) {
            this.mPaths = paths;
        }

        @Override
        public int getCount() {
            // One page is created for each path in the list given to the constructor.
            return mPaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a full-width image view that is created on demand and removed again in
            // destroyItem.
            ImageView iv = new ImageView(ZhuanTiLunTanDetailActivity.this);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an image opens the popup viewer over all of bean.paths, starting at
                    // this page's position.
                    DialogUtil.showVPPopupViewdow(v, bean.paths, position, ZhuanTiLunTanDetailActivity.this);
                }
            });
            //直接展示就行
            RoundBitmapUtil.getInstance().displayImageByNo(bean.paths.get(position), iv, ZhuanTiLunTanDetailActivity.this);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view that instantiateItem added, so only nearby pages stay in the
            // container.
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
