/*
 * Shows one consultation order to the signed-in doctor. It fetches the order by the id passed in
 * the intent, then fills a four-step progress bar, the patient fields, the expert list, the images
 * and a fee total from the response, and offers actions that depend on the order status and on the
 * intent's chief flag. initData is the only loader; it runs after the views are bound and again in
 * onResume whenever consultationId is set. Each successful response replaces orderDetailAllBean,
 * which the click handlers read later. The bottom submit button acts on
 * tv_group_order_detail_submit_new_flag, which loading sets, and tapping an image opens the nested
 * full-screen PopWinForImage pager.
 */
package com.brameria.hhylyh.myhuizhen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.config.AppConfig;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.myhuizhen.adapter.ConsulationFeeAdapter;
import com.brameria.hhylyh.myhuizhen.adapter.GroupClentInfoImageAdapter;
import com.brameria.hhylyh.myhuizhen.adapter.PopWinViewPagerAdapter;
import com.brameria.hhylyh.myhuizhen.adapter.ZhuanJiaAdapter;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.hhylyh.myhuizhen.response.GroupOrderDetailResponse;
import com.brameria.hhylyh.myhuizhen.response.PassSummarizeResponse;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.widget.GridViewForScrollView;
import com.brameria.oasismedical.framework.config.AppInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class GroupOrderDetailActivity extends BaseActivity {

    private LinearLayout jump_order_detail_patient_info_LinearLayout,
            jump_summary_group_order_detail_LinearLayout;
    private RelativeLayout rl_pay_new_group_detail_order;
    /**
     * consultationId comes from the launching intent and keys every load and action; when it is
     * null, no request is ever sent and the empty view stays up. areaId is read from the stored
     * city code before the views are bound.
     */
    private String consultationId, areaId;
    private LinearLayout ll_huizhen_baogao, patient_info_LinearLayout, activity_group_clentinfo, activity_consulation_plan;
    private LinearLayout ll_left_back;
    private TextView tv_name_group_customer_info, tv_huanzhe_phone, tv_sex_group_customer_info, tv_age_group_customer_info,
            tv_huanzhe_idcard, tv_beizhu, tv_hope_zhuanjia, tv_hope_way, tv_abort_time_group_customer_info, tv_hope_site,
            tv_jianhuren_name, tv_jianhuren_phone, tv_huizhen_attn, tv_huizhen_attnphone, tv_huizhe_address, tv_order_number,
            tv_consulationplan_name, tv_consulationplan_time, tv_consulation_way, tv_consulation_place,
            tv_project, tv_order_shouru, tv_huizhen_comment,
            tv_fufeishenqing, tv_quedinghuizhen, tv_zhifuhuizhen, tv_huizhenkaishi;
    private TextView tv_unpaid_tip;
    private TextView tv_group_order_detail_submit_new;
    /**
     * Chooses what the bottom submit button does: 0 does nothing, 1 opens the summary editor, 2
     * sends a summary confirmation. Only initData sets it, in the CONSULTATIONSTART/WAITTYPING
     * chief branch and the WAITCONFIRMSUM non-chief branch, and it is not reset there, so a value
     * from an earlier load remains until another branch overwrites it.
     */
    private int tv_group_order_detail_submit_new_flag = 0;
    private GridViewForScrollView customGridView;
    private ListView lv_consulationplan_zhuanjia;
    private ImageView iv_huanzhe_info_jiantou;
    /**
     * Image URLs from the most recent load, in the same order as the grid cells, so a tapped cell
     * position indexes the matching URL.
     */
    private List<String> imageListForPopWin2 = new ArrayList<>();
    private List<String> imageListForPopWin12 = new ArrayList<>();
    private List<String> imageListForPopWIn11 = new ArrayList<>();
    private GroupClentInfoImageAdapter groupClentInfoImageAdapter;
    private LinearLayout ll_huanzhe_info;
    private ImageView iv_jiantou;
    private PopWinForImage popWinForImage;
    /**
     * List handed to each new PopWinForImage; it is cleared and refilled from imageListForPopWin2
     * on every tap, so the popup always pages over the latest loaded images.
     */
    private List<String> imageListForPopWIn = new ArrayList<String>();
    private RelativeLayout rl_jiantou;
    private ListView lv_consulationplan_price;
    /**
     * Set only on a successful load that carries a status; the edit, steward-call and submit
     * handlers read it, so before the first such load it is null.
     */
    private OrderDetailAllBean orderDetailAllBean;
    private boolean idshow = false;
    /**
     * True while the patient info section ll_huanzhe_info is collapsed; it starts true, so the
     * first tap on the header expands it and switches the arrow to the up icon.
     */
    private boolean isShowHuanzheInfo = true;

    private final static String TAG = "GroupOrderDetailActivity";
    private TextView tv_consulationplan_guanjia, tv_lianxi_kefu,tv_bianji;
    /**
     * Doctors of the current order, stored on each successful load and used to build the expert
     * list.
     */
    private List<OrderDetailAllBean.ConsulationDoctorsBean> consulationDoctors;
    private ArrayList<OrderDetailAllBean.ConsulationDoctorsBean> list1;
    private TextView tv_right;
    private LinearLayout ll_right, ll_emputyView, ll_all;
    private ScrollView sv_detail;
    /**
     * Supplies the base address that the help page URL is built on when the title's right button
     * is tapped.
     */
    private AppInfo appConfigInfo;
    /**
     * Read from the "back_main" extra; only the exact text "true" routes back navigation through
     * finishToMain.
     */
    private String to_main;
    /**
     * Read from the "chief" extra; the texts "true" and "false" select the two role-specific views
     * of the in-progress and summary statuses, and any other value mostly hides the bottom action
     * bar.
     */
    private String chief;

    /**
     * Each constant is compared with the status string from the server in initData's switch. Only
     * six of these values have a case there; for the rest the step bar keeps its earlier look,
     * while the patient, plan, image and fee fields are still filled.
     */
    public static final String HASPAYPREPRICE = "HASPAYPREPRICE";//已经付款预充值
    public static final String WAITPAYPREPRICE = "WAITPAYPREPRICE";//等待付款预充值
    public static final String CONSULTATIONPLAN = "CONSULTATIONPLAN";//会诊方
    public static final String WAITCONFIRMSUM = "WAITCONFIRMSUM";//等待确认会诊总结
    public static final String WAITTYPING = "WAITTYPING";//等待录入会诊总结
    public static final String CONSULTATIONSCHEME = "CONSULTATIONSCHEME";//等待会诊方案
    public static final String HASCONSULTATIONPRICE = "HASCONSULTATIONPRICE";//付款会诊费
    public static final String CONSULTATIONSTART = "CONSULTATIONSTART";//会诊开始
    public static final String CONSULTATIONFINOSH = "CONSULTATIONFINOSH";//会诊结束
    public static final String WAITCONSULTATIONPRICE = "WAITCONSULTATIONPRICE";//待付款会诊费
    public static final String FILLBACK = "FILLBACK";//填写回执单
    public static final String DEFAULT = "DEFAULT";//默认的order

    @Override
    public void setContentLayout() {
        // All view ids bound in initView must exist in this layout.
        setContentView(R.layout.activity_underway_order_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Runs before initView, so the intent extras and app config are in place before any view
        // or request uses them.
        consultationId = getIntent().getStringExtra("consultationId");
        areaId = SharedPrefHelper.getInstance().getCityCode();
        to_main = getIntent().getStringExtra("back_main");
        chief = getIntent().getStringExtra("chief");
        appConfigInfo = AppConfig.getAppConfigInfo(this);
    }

    @Override
    public void initView() {
        // Binds every view used later and registers this activity as the click listener.
        // onClickEvent then tells the sources apart by view id.
        showTitle(this, "订单详情");
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_emputyView = (LinearLayout) findViewById(R.id.ll_emputyView);//空布局
        sv_detail = (ScrollView) findViewById(R.id.sv_detail);
        iv_huanzhe_info_jiantou = (ImageView) findViewById(R.id.iv_huanzhe_info_jiantou);
        ll_huanzhe_info = (LinearLayout) findViewById(R.id.ll_huanzhe_info);
        iv_huanzhe_info_jiantou.setOnClickListener(this);
        ll_left_back = (LinearLayout) findViewById(R.id.ll_left);
        ll_left_back.setOnClickListener(this);
        ll_huizhen_baogao = (LinearLayout) findViewById(R.id.ll_huizhen_baogao);
        activity_consulation_plan = (LinearLayout) findViewById(R.id.activity_consulation_plan);
        activity_group_clentinfo = (LinearLayout) findViewById(R.id.activity_group_clentinfo);
        // Tapping the patient info header toggles the collapsible ll_huanzhe_info section.
        activity_group_clentinfo.setOnClickListener(this);
        tv_fufeishenqing = (TextView) findViewById(R.id.tv_fufeishenqing);
        tv_quedinghuizhen = (TextView) findViewById(R.id.tv_quedinghuizhen);
        tv_zhifuhuizhen = (TextView) findViewById(R.id.tv_zhifuhuizhen);
        tv_huizhenkaishi = (TextView) findViewById(R.id.tv_huizhenkaishi);
        rl_pay_new_group_detail_order = (RelativeLayout) findViewById(R.id.rl_pay_new_group_detail_order);

        //患者信息
        tv_name_group_customer_info = (TextView) findViewById(R.id.tv_name_group_customer_info);
        tv_huanzhe_phone = (TextView) findViewById(R.id.tv_huanzhe_phone);
        tv_sex_group_customer_info = (TextView) findViewById(R.id.tv_sex_group_customer_info);
        tv_age_group_customer_info = (TextView) findViewById(R.id.tv_age_group_customer_info);
        tv_huanzhe_idcard = (TextView) findViewById(R.id.tv_huanzhe_idcard);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tv_hope_zhuanjia = (TextView) findViewById(R.id.tv_hope_zhuanjia);
        tv_hope_way = (TextView) findViewById(R.id.tv_hope_way);
        tv_abort_time_group_customer_info = (TextView) findViewById(R.id.tv_abort_time_group_customer_info);
        tv_hope_site = (TextView) findViewById(R.id.tv_hope_site);
        tv_jianhuren_name = (TextView) findViewById(R.id.tv_jianhuren_name);
        tv_jianhuren_phone = (TextView) findViewById(R.id.tv_jianhuren_phone);
        tv_huizhen_attn = (TextView) findViewById(R.id.tv_huizhen_attn);
        tv_huizhen_attnphone = (TextView) findViewById(R.id.tv_huizhen_attnphone);
        tv_huizhe_address = (TextView) findViewById(R.id.tv_huizhe_address);
        customGridView = (GridViewForScrollView) findViewById(R.id.customGridView);

        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_group_order_detail_submit_new = (TextView) findViewById(R.id.tv_group_order_detail_submit_new);
        // The submit button's meaning is set later by initData through
        // tv_group_order_detail_submit_new_flag.
        tv_group_order_detail_submit_new.setOnClickListener(this);


        tv_consulationplan_name = (TextView) findViewById(R.id.tv_consulationplan_name);
        tv_consulationplan_time = (TextView) findViewById(R.id.tv_consulationplan_time);
        tv_consulation_way = (TextView) findViewById(R.id.tv_consulation_way);
        tv_consulation_place = (TextView) findViewById(R.id.tv_consulation_place);


        lv_consulationplan_zhuanjia = (ListView) findViewById(R.id.lv_consulationplan_zhuanjia);
        iv_jiantou = (ImageView) findViewById(R.id.iv_jiantou);
        lv_consulationplan_price = (ListView) findViewById(R.id.lv_consulationplan_price);
        tv_project = (TextView) findViewById(R.id.tv_project);
        tv_huizhen_comment = (TextView) findViewById(R.id.tv_huizhen_comment);

        tv_consulationplan_guanjia = (TextView) findViewById(R.id.tv_consulationplan_guanjia);
        // setFlags replaces all paint flags with the underline flag alone, which clears
        // anti-aliasing, so the next line turns it back on; the customer service link below uses
        // the same two steps.
        tv_consulationplan_guanjia.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_consulationplan_guanjia.getPaint().setAntiAlias(true);
        tv_consulationplan_guanjia.setOnClickListener(this);

        tv_lianxi_kefu = (TextView) findViewById(R.id.tv_lianxi_kefu);
        tv_lianxi_kefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_lianxi_kefu.getPaint().setAntiAlias(true);
        tv_lianxi_kefu.setOnClickListener(this);
        ll_right = (LinearLayout) this.findViewById(R.id.ll_right);
        tv_right = (TextView) this.findViewById(R.id.tv_right);
        // The right side of the title bar is made visible here and labelled as tips; tapping it
        // opens the help web page.
        ll_right.setVisibility(View.VISIBLE);
        tv_right.setText("温馨提示");
        tv_right.setOnClickListener(this);

        rl_jiantou = (RelativeLayout) findViewById(R.id.rl_jiantou);
        tv_order_shouru = (TextView) findViewById(R.id.tv_order_shouru);
        tv_bianji = (TextView) findViewById(R.id.tv_bianji);
        tv_bianji.setOnClickListener(this);
        iv_jiantou.setOnClickListener(this);


        // Content starts hidden with the empty view showing; only a successful load with a
        // non-null status swaps them.
        ll_all.setVisibility(View.GONE);
        ll_emputyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void dealLogicAfterInitView() {
        // The first load. onResume runs the same call, so whether one or two requests go out on
        // first display depends on when the base class calls this method.
        if (consultationId != null) {
            initData(consultationId, areaId);
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the status, the summary and the action button, for
        // example after the summary editor opened from this screen finishes.
        super.onResume();
        if (consultationId != null) {
            initData(consultationId, areaId);
        }
    }

    /**
     * Requests the order detail and, in the callback, fills the whole screen from it. A null
     * result leaves the screen unchanged, a code other than -10000 shows the empty view, and a
     * success whose bean or status is null also leaves the screen unchanged. On success the status
     * switch styles the four-step bar and picks the actions, then the common fields are filled
     * whatever the status.
     */
    private void initData(final String consultationId, final String areaId) {
        // The signed-in user's staff id is sent with the request and later matched against each
        // doctor's id to find this user's own confirmation flag.
        String doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        ProgressUtil.showProgressDialog(this);
        getNetWorkDate(RequestMaker.getInstance().getConsultationOrderDetail(consultationId, "110110", doctorid), new HttpRequestAsyncTask.OnCompleteListener<GroupOrderDetailResponse>() {
            @Override
            public void onComplete(GroupOrderDetailResponse result, String resultString) {
                // Dismissed before any result check so the progress dialog closes on every
                // outcome, including a null result.
                ProgressUtil.dismissProgressDialog();
                if (result != null) {
                    // -10000 is the success code, checked the same way as in the summary
                    // confirmation callback.
                    if (result.code == -10000) {
                        if (result.orderDetailAllBean != null && result.orderDetailAllBean.getConsultationStatus() != null) {
                            ll_all.setVisibility(View.VISIBLE);
                            ll_emputyView.setVisibility(View.GONE);
                            orderDetailAllBean = result.orderDetailAllBean;
                            // The four TextViews form a progress bar with three looks: finished
                            // steps use a light blue background with blue text, the current step
                            // uses a stronger blue background with white text, and pending steps
                            // use a white background with grey text.
                            switch (result.orderDetailAllBean.getConsultationStatus()) {
                                // Fee paid: step one is finished and step two, waiting for the
                                // consultation to start, is current. The report and bottom action
                                // bar are hidden.
                                case HASCONSULTATIONPRICE://付款会诊费
                                    tv_fufeishenqing.setText("支付会诊费");
                                    tv_quedinghuizhen.setText("等待会诊\n开始");
                                    tv_zhifuhuizhen.setText("录入会诊\n总结");
                                    tv_huizhenkaishi.setText("会诊结束");

                                    tv_fufeishenqing.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                    tv_fufeishenqing.setTextColor(Color.argb(255, 82, 162, 237));
                                    tv_quedinghuizhen.setTextColor(Color.argb(255, 255, 255, 255));
                                    tv_quedinghuizhen.setBackgroundColor(Color.argb(255, 129, 194, 254));
                                    tv_zhifuhuizhen.setTextColor(Color.argb(255, 153, 153, 153));
                                    tv_zhifuhuizhen.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                    tv_huizhenkaishi.setTextColor(Color.argb(255, 153, 153, 153));
                                    tv_huizhenkaishi.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                    ll_huizhen_baogao.setVisibility(View.GONE);
                                    rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                    activity_consulation_plan.setVisibility(View.VISIBLE);
                                    activity_group_clentinfo.setVisibility(View.VISIBLE);
                                    iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
                                    break;
                                // Awaiting fee payment or a scheme share one look: step one is
                                // current and the other three are pending, with no report and no
                                // action bar.
                                case WAITCONSULTATIONPRICE://待付款会诊费
                                case CONSULTATIONSCHEME:
                                    tv_fufeishenqing.setText("等待支付\n会诊费");
                                    tv_quedinghuizhen.setText("会诊开始");
                                    tv_zhifuhuizhen.setText("录入会诊\n总结");
                                    tv_huizhenkaishi.setText("会诊结束");

                                    tv_fufeishenqing.setBackgroundColor(Color.argb(255, 129, 194, 254));
                                    tv_fufeishenqing.setTextColor(Color.argb(255, 255, 255, 255));
                                    tv_quedinghuizhen.setTextColor(Color.argb(255, 153, 153, 153));
                                    tv_quedinghuizhen.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                    tv_zhifuhuizhen.setTextColor(Color.argb(255, 153, 153, 153));
                                    tv_zhifuhuizhen.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                    tv_huizhenkaishi.setTextColor(Color.argb(255, 153, 153, 153));
                                    tv_huizhenkaishi.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                    ll_huizhen_baogao.setVisibility(View.GONE);
                                    rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                    activity_consulation_plan.setVisibility(View.VISIBLE);
                                    activity_group_clentinfo.setVisibility(View.VISIBLE);
                                    iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
                                    break;
                                // Consultation started or waiting for the summary to be typed:
                                // steps one and two are finished and step three is current. The
                                // action bar is shown first, then each role branch below keeps it
                                // or hides it.
                                case CONSULTATIONSTART://会诊开始
                                case WAITTYPING:
                                    tv_fufeishenqing.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                    tv_fufeishenqing.setTextColor(Color.argb(255, 82, 162, 237));
                                    tv_quedinghuizhen.setTextColor(Color.argb(255, 82, 162, 237));
                                    tv_quedinghuizhen.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                    tv_zhifuhuizhen.setTextColor(Color.argb(255, 255, 255, 255));
                                    tv_zhifuhuizhen.setBackgroundColor(Color.argb(255, 129, 194, 254));
                                    tv_huizhenkaishi.setTextColor(Color.argb(255, 153, 153, 153));
                                    tv_huizhenkaishi.setBackgroundColor(Color.argb(255, 255, 255, 255));
                                    ll_huizhen_baogao.setVisibility(View.GONE);
                                    activity_consulation_plan.setVisibility(View.VISIBLE);
                                    activity_group_clentinfo.setVisibility(View.VISIBLE);
                                    rl_pay_new_group_detail_order.setVisibility(View.VISIBLE);
                                    iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
                                    // chief is compared with equals, so it must be non-null when
                                    // an order reaches this status. For the chief the button
                                    // enters the summary, and flag 1 makes a tap open the editor
                                    // without existing text.
                                    if (chief.equals("true")) {
                                        Log.e("chief", chief);
                                        tv_group_order_detail_submit_new.setText("录入会诊总结");
                                        tv_group_order_detail_submit_new_flag = 1;

                                        tv_fufeishenqing.setText("支付会诊费");
                                        tv_quedinghuizhen.setText("会诊开始");
                                        tv_zhifuhuizhen.setText("会诊总结\n待录入");
                                        tv_huizhenkaishi.setText("会诊结束");
                                    } else if (chief.equals("false")) {
                                        rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                        tv_fufeishenqing.setText("支付会诊费");
                                        tv_quedinghuizhen.setText("会诊开始");
                                        tv_zhifuhuizhen.setText("会诊总结\n待确认");
                                        tv_huizhenkaishi.setText("会诊结束");
                                    } else {
                                        rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                    }

                                    break;
                                // Summary written and awaiting confirmation: the report section
                                // becomes visible, and the role decides which step is current and
                                // whether the bar stays visible.
                                case WAITCONFIRMSUM://等待确认总结
                                    ll_huizhen_baogao.setVisibility(View.VISIBLE);
                                    activity_consulation_plan.setVisibility(View.VISIBLE);
                                    activity_group_clentinfo.setVisibility(View.VISIBLE);
                                    rl_pay_new_group_detail_order.setVisibility(View.VISIBLE);
                                    iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
                                    Log.e("chief", chief);
                                    // For the chief the summary is already entered, so step four
                                    // is current, the bar is hidden and the edit link is offered
                                    // instead.
                                    if (chief.equals("true")) {
                                        rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                        tv_fufeishenqing.setText("支付会诊费");
                                        tv_quedinghuizhen.setText("会诊开始");
                                        tv_zhifuhuizhen.setText("录入\n会诊总结");
                                        tv_huizhenkaishi.setText("会诊总结\n待确认");

                                        tv_bianji.setVisibility(View.VISIBLE);

                                        tv_fufeishenqing.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                        tv_fufeishenqing.setTextColor(Color.argb(255, 82, 162, 237));
                                        tv_quedinghuizhen.setTextColor(Color.argb(255, 82, 162, 237));
                                        tv_quedinghuizhen.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                        tv_zhifuhuizhen.setTextColor(Color.argb(255, 82, 162, 237));
                                        tv_zhifuhuizhen.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                        tv_huizhenkaishi.setTextColor(Color.argb(255, 255, 255, 255));
                                        tv_huizhenkaishi.setBackgroundColor(Color.argb(255, 129, 194, 254));
                                    } else if (chief.equals("false")) {
                                        tv_bianji.setVisibility(View.GONE);
                                        tv_group_order_detail_submit_new.setText("确定会诊总结");
                                        tv_group_order_detail_submit_new_flag = 2;

                                        tv_fufeishenqing.setText("支付会诊费");
                                        tv_quedinghuizhen.setText("会诊开始");
                                        tv_zhifuhuizhen.setText("会诊总结\n待确认");
                                        tv_huizhenkaishi.setText("会诊结束");

                                        tv_fufeishenqing.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                        tv_fufeishenqing.setTextColor(Color.argb(255, 82, 162, 237));
                                        tv_quedinghuizhen.setTextColor(Color.argb(255, 82, 162, 237));
                                        tv_quedinghuizhen.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                        tv_zhifuhuizhen.setTextColor(Color.argb(255, 255, 255, 255));
                                        tv_zhifuhuizhen.setBackgroundColor(Color.argb(255, 129, 194, 254));
                                        tv_huizhenkaishi.setTextColor(Color.argb(255, 153, 153, 153));
                                        tv_huizhenkaishi.setBackgroundColor(Color.argb(255, 255, 255, 255));

                                        // A local list that shadows the field of the same name.
                                        // The loop finds the current user by doctor id: when that
                                        // doctor's confirmSumm is "true" the bar is hidden,
                                        // otherwise shown. For example, doctors A with "true" and
                                        // B, the user, with "false" leave the bar visible. If the
                                        // user is not in the list, it stays visible from the
                                        // earlier step.
                                        List<OrderDetailAllBean.ConsulationDoctorsBean> consulationDoctors = result.orderDetailAllBean.getConsulationDoctors();
                                        if (consulationDoctors != null && consulationDoctors.size() > 0) {
                                            for (int i = 0; i < consulationDoctors.size(); i++) {
                                                if (consulationDoctors.get(i).getDoctorId().equals(doctorid)) {
                                                    if (consulationDoctors.get(i).getConfirmSumm().equals("true")) {
                                                        rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                                    } else {
                                                        rl_pay_new_group_detail_order.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                        tv_bianji.setVisibility(View.GONE);
                                    }
                                    break;
                                // Finished: the first three steps show as done, step four is
                                // current, the report is visible and no action is offered. Step
                                // three's text depends on the role; with any other chief value it
                                // keeps its earlier text.
                                case CONSULTATIONFINOSH://会诊结束
                                    tv_bianji.setVisibility(View.GONE);
                                    tv_fufeishenqing.setText("支付会诊费");
                                    tv_quedinghuizhen.setText("会诊开始");
                                    tv_huizhenkaishi.setText("会诊结束");

                                    tv_fufeishenqing.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                    tv_fufeishenqing.setTextColor(Color.argb(255, 82, 162, 237));
                                    tv_quedinghuizhen.setTextColor(Color.argb(255, 82, 162, 237));
                                    tv_quedinghuizhen.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                    tv_zhifuhuizhen.setTextColor(Color.argb(255, 82, 162, 237));
                                    tv_zhifuhuizhen.setBackgroundColor(Color.argb(255, 223, 240, 255));
                                    tv_huizhenkaishi.setTextColor(Color.argb(255, 255, 255, 255));
                                    tv_huizhenkaishi.setBackgroundColor(Color.argb(255, 129, 194, 254));
                                    ll_huizhen_baogao.setVisibility(View.VISIBLE);
                                    activity_consulation_plan.setVisibility(View.VISIBLE);
                                    activity_group_clentinfo.setVisibility(View.VISIBLE);
                                    rl_pay_new_group_detail_order.setVisibility(View.GONE);
                                    iv_huanzhe_info_jiantou.setVisibility(View.VISIBLE);
                                    if (chief.equals("true")) {
                                        tv_zhifuhuizhen.setText("录入会诊\n总结");
                                    } else if (chief.equals("false")) {
                                        tv_zhifuhuizhen.setText("确认会诊\n总结");
                                    }
                                    break;
                            }
                            // Common fields are filled for every successful status, including
                            // statuses with no case above. Optional fields show the not-filled
                            // placeholder when empty.
                            tv_name_group_customer_info.setText(result.orderDetailAllBean.getCustomerName());
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getCustomerPhone())) {
                                tv_huanzhe_phone.setText("未填写");
                            } else {
                                tv_huanzhe_phone.setText(result.orderDetailAllBean.getCustomerPhone());
                            }
                            // Only the codes "1001" and "1002" set a sex label; any other code
                            // leaves the view's earlier text. getCustomerSexCode is dereferenced,
                            // so the field must be non-null.
                            if (result.orderDetailAllBean.getCustomerSexCode().equals("1001")) {
                                tv_sex_group_customer_info.setText("男");
                            } else if (result.orderDetailAllBean.getCustomerSexCode().equals("1002")) {
                                tv_sex_group_customer_info.setText("女");
                            }
                            tv_age_group_customer_info.setText(result.orderDetailAllBean.getCustomerAge());
                            tv_huanzhe_idcard.setText(result.orderDetailAllBean.getCustomerCard());
                            tv_beizhu.setText(result.orderDetailAllBean.getConsultationComment());
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationExpert())) {
                                tv_hope_zhuanjia.setText("未填写");
                            } else {
                                tv_hope_zhuanjia.setText(result.orderDetailAllBean.getConsultationExpert());
                            }
                            tv_hope_way.setText(result.orderDetailAllBean.getConsultationModeStr());
                            // The summary is written only when non-empty, so an empty summary in a
                            // later response leaves the earlier text on screen.
                            if (!TextUtils.isEmpty(result.orderDetailAllBean.getConsultationSummarize())) {
                                tv_huizhen_comment.setText(result.orderDetailAllBean.getConsultationSummarize());
                            }

                            //会诊计划
                            if (!TextUtils.isEmpty(orderDetailAllBean.getStewardsNickName())) {
                                tv_consulationplan_name.setText(orderDetailAllBean.getStewardsNickName());
                            }
                            if (!TextUtils.isEmpty(orderDetailAllBean.getConsultationDate())) {
                                tv_consulationplan_time.setText(orderDetailAllBean.getConsultationDate());
                            }


                            if (TextUtils.isEmpty(result.orderDetailAllBean.getPatientKeeper())) {
                                tv_jianhuren_name.setText("未填写");
                            } else {
                                tv_jianhuren_name.setText(result.orderDetailAllBean.getPatientKeeper());
                            }
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getPatientKeeperPhone())) {
                                tv_jianhuren_phone.setText("未填写");
                            } else {
                                tv_jianhuren_phone.setText(result.orderDetailAllBean.getPatientKeeperPhone());
                            }
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationRelationPerson())) {
                                tv_huizhen_attn.setText("未填写");
                            } else {
                                tv_huizhen_attn.setText(result.orderDetailAllBean.getConsultationRelationPerson());
                            }
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationRelationPhone())) {
                                tv_huizhen_attnphone.setText("未填写");
                            } else {
                                tv_huizhen_attnphone.setText(result.orderDetailAllBean.getConsultationRelationPhone());
                            }
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getHomeAddress())) {
                                tv_huizhe_address.setText("未填写");
                            } else {
                                tv_huizhe_address.setText(result.orderDetailAllBean.getHomeAddress());
                            }

                            //推荐专家
                            consulationDoctors = result.orderDetailAllBean.getConsulationDoctors();
                            if (consulationDoctors != null && consulationDoctors.size() > 0) {
                                lv_consulationplan_zhuanjia.setAdapter(new ZhuanJiaAdapter(GroupOrderDetailActivity.this, consulationDoctors));
                            }

                            // The adapter gets its list before calGridViewWidthAndHeigh runs,
                            // because that method reads the item count and measures each item
                            // view. With four columns and six images, the grid height is two row
                            // heights.
                            if (result.orderDetailAllBean.getImageMaterial() != null && result.orderDetailAllBean.getImageMaterial().size() > 0) {
                                groupClentInfoImageAdapter = new GroupClentInfoImageAdapter(GroupOrderDetailActivity.this);
                                customGridView.setAdapter(groupClentInfoImageAdapter);
                                groupClentInfoImageAdapter.setList(result.orderDetailAllBean.getImageMaterial());
                                imageListForPopWin2.clear();
                                for (int i = 0; i < result.orderDetailAllBean.getImageMaterial().size(); i++) {
                                    imageListForPopWin2.add(result.orderDetailAllBean.getImageMaterial().get(i).getImgUrl());
                                }
                                calGridViewWidthAndHeigh(4, customGridView);
                            }
                            // Replaced on every load. The tapped position indexes
                            // imageListForPopWin2, and the popup is anchored to the patient info
                            // block so it covers the screen centred.
                            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                                    imageListForPopWIn.clear();
                                    imageListForPopWIn.addAll(imageListForPopWin2);
                                    popWinForImage = new PopWinForImage(GroupOrderDetailActivity.this, position2, imageListForPopWIn);
                                    popWinForImage.setFocusable(true);
                                    popWinForImage.showAtLocation(
                                            (View) findViewById(R.id.activity_group_clentinfo), Gravity.CENTER, 0, 0);
                                }
                            });
                            // Sets the adapter again after the listener. When the response has no
                            // images, this sets whatever adapter an earlier load created, or null
                            // if none did.
                            customGridView.setAdapter(groupClentInfoImageAdapter);


                            if (!TextUtils.isEmpty(result.orderDetailAllBean.getConsultationSchemeExplains())) {
                                tv_project.setText(result.orderDetailAllBean.getConsultationSchemeExplains());
                            }

                            if (!TextUtils.isEmpty(result.orderDetailAllBean.getOrderId())) {
                                tv_order_number.setText(result.orderDetailAllBean.getOrderId());
                            }

                            // Each price is parsed as double, taken at its shortest decimal form,
                            // summed as BigDecimal and then cut, not rounded, to two places. For
                            // example, prices "0.1" and "0.2" sum to 0.3 and show as 0.30, and
                            // "99.999" shows as 99.99.
                            // Every price must parse as a number, because Double.parseDouble
                            // throws on text that is not numeric and on null.
                            lv_consulationplan_price.setAdapter(new ConsulationFeeAdapter(GroupOrderDetailActivity.this, orderDetailAllBean.getConsultationDoctorBills()));
                            // The total goes into tv_order_shouru; an empty or null bill list
                            // clears it.
                            if (orderDetailAllBean.getConsultationDoctorBills() != null && orderDetailAllBean.getConsultationDoctorBills().size() > 0) {
                                BigDecimal sum = BigDecimal.ZERO;
                                for (int i = 0; i < orderDetailAllBean.getConsultationDoctorBills().size(); i++) {
                                    sum = sum.add(BigDecimal.valueOf(Double.parseDouble(orderDetailAllBean.getConsultationDoctorBills().get(i).getPrice())));
                                }
                                // The sum is kept in decimal form, so ROUND_DOWN only drops digits
                                // past the second place.
                                tv_order_shouru.setText(sum.setScale(2, BigDecimal.ROUND_DOWN) + "");
                            } else {
                                tv_order_shouru.setText("");
                            }

                            // When a start date is present, the first ten characters of the start
                            // and end dates are joined with "--", so both strings must be at least
                            // ten characters long and the end date must be non-null.
                            if (TextUtils.isEmpty(result.orderDetailAllBean.getConsultationStartDate())) {
                                tv_abort_time_group_customer_info.setText("未填写");
                            } else {
                                tv_abort_time_group_customer_info.setText(result.orderDetailAllBean.getConsultationStartDate().substring(0, 10) + "--" +
                                        result.orderDetailAllBean.getConsultationEndDate().substring(0, 10));
                            }

                            if (TextUtils.isEmpty(result.orderDetailAllBean.getExpectConsultationAddress())) {
                                tv_hope_site.setText("未填写");
                            } else {
                                tv_hope_site.setText(result.orderDetailAllBean.getExpectConsultationAddress());
                            }
                        }
                    } else {
                        // A response with any code other than -10000 hides the content and shows
                        // the empty view, even if an earlier load had filled it.
                        ll_all.setVisibility(View.GONE);
                        ll_emputyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_group_clentinfo:
                // Toggles the section and its arrow icon together, keeping isShowHuanzheInfo in
                // step with the visibility.
                if (isShowHuanzheInfo) {
                    isShowHuanzheInfo = false;
                    iv_huanzhe_info_jiantou.setImageResource(R.drawable.shang);
                    ll_huanzhe_info.setVisibility(View.VISIBLE);
                } else {
                    iv_huanzhe_info_jiantou.setImageResource(R.drawable.xia);
                    isShowHuanzheInfo = true;
                    ll_huanzhe_info.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_bianji:
                // Edit mode, flag "2", passes the existing summary so the editor can start from
                // it; without a loaded order id nothing opens.
                if(orderDetailAllBean!=null&&orderDetailAllBean.getConsultationId()!=null) {
                    Intent intent = new Intent(this, InputConsultationCommentActivity.class);
                    if(orderDetailAllBean.getConsultationSummarize()!=null){
                        intent.putExtra("text",orderDetailAllBean.getConsultationSummarize());
                    }
                    intent.putExtra("flag", "2");
                    intent.putExtra("consultationId", orderDetailAllBean.getConsultationId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_left:
                // Both branches end in finish because finishToMain does nothing else.
                if (!TextUtils.isEmpty(to_main) && to_main.equals("true")) {
                    finishToMain();
                } else {
                    finish();
                }
                break;
            //管家电话
            case R.id.tv_consulationplan_guanjia:
                // Dialog only when the loaded order has a steward phone; this reads
                // orderDetailAllBean directly, so it needs a completed load. Call errors are
                // caught and printed so a failed call leaves the screen open.
                if (!TextUtils.isEmpty(orderDetailAllBean.getStewardsPhone())) {
                    new AlertDialog.Builder(this).setMessage("是否拨打示例会诊管家电话 ")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                dialog.dismiss();
                                PhoneCallUtil.call(GroupOrderDetailActivity.this, orderDetailAllBean.getStewardsPhone());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).create().show();
                }

                break;
            case R.id.tv_right:
                // Opens the tips page by appending a fixed relative path to the configured
                // consultation address, with ifNavigation set to "0".
                Intent intent = new Intent(this, WebActivityForHome.class);
                intent.putExtra("webInfo", appConfigInfo.consulation_address + "html/client/goodhintdoc.html");
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
                break;
            //联系客服
            case R.id.tv_lianxi_kefu:
                // Asks first, then dials the fixed customer service number from Constants;
                // exceptions from the call are caught and printed.
                new AlertDialog.Builder(this).setMessage("是否拨打电话 " + Constants.keFuPhone)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            dialog.dismiss();
                            PhoneCallUtil.call(GroupOrderDetailActivity.this, Constants.keFuPhone);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
                break;

            case R.id.tv_group_order_detail_submit_new:
                // Flag 1 opens the editor in entry mode, flag "1", with no existing text; the
                // consultation id is added only when a loaded order has one.
                if (tv_group_order_detail_submit_new_flag == 1) {
                    Intent intent1 = new Intent(this, InputConsultationCommentActivity.class);
                    intent1.putExtra("flag", "1");
                    if(orderDetailAllBean!=null&&orderDetailAllBean.getConsultationId()!=null) {
                        intent1.putExtra("consultationId", orderDetailAllBean.getConsultationId());
                    }
                    startActivity(intent1);
                } else if (tv_group_order_detail_submit_new_flag == 2) {

                    String staffid = SoftApplication.softApplication.getUserInfo().staffid;
                    getNetWorkDate(RequestMaker.getInstance().getPassSummarize(orderDetailAllBean.getConsultationId(), staffid), new HttpRequestAsyncTask.OnCompleteListener<PassSummarizeResponse>() {
                        @Override
                        public void onComplete(PassSummarizeResponse result, String resultString) {
                            if (result != null) {
                                if (result.code == -10000) {
                                    showToast("确认成功");
                                    if (consultationId != null) {
                                        initData(consultationId, areaId);
                                    }
                                } else {
                                    showToast(result.msg);
                                }
                            } else {
                                showToast("确认失败");
                            }
                        }
                    });

                    // Runs right after the request is queued, before its callback.
                    if (orderDetailAllBean != null) {
                        orderDetailAllBean.getConsultationComment();
                    }
                }

                break;
        }
    }

    /**
     * Builds a custom-styled dialog showing the given text, closable by touching outside or by the
     * cancel button. The dialog is shown before the listeners are attached, which works because
     * both run on the UI thread before any tap can arrive.
     */
    private void showEnsureCommentDialog(String text, final OrderDetailAllBean orderDetailAllBean) {
        final Dialog dialog = new Dialog(this,
                R.style.dialog_cancle_order);
        dialog.setCanceledOnTouchOutside(true);
        View v = View.inflate(this, R.layout.dialog_ensurecomment, null);
        dialog.setContentView(v);
        dialog.getWindow().getAttributes();

        TextView tv_dialog_text = (TextView) v.findViewById(R.id.tv_dialog_text);
        tv_dialog_text.setText(text);
        TextView tv_dialog_cancle = (TextView) v.findViewById(R.id.tv_dialog_cancle);
        dialog.show();
        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_dialog_sure = (TextView) v.findViewById(R.id.tv_dialog_sure);
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * <br>功能简述:GridView没有滚动条的解决办法
     * <br>功能详细描述:(addHeaderView不能用的时候)
     *
     * @param col
     * @param gridView
     */
    public static void calGridViewWidthAndHeigh(int col, GridView gridView) {
        // Without an adapter there is nothing to measure, and the layout params stay untouched.
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //获取GridView元素的总个数
        int totle = listAdapter.getCount();
        // Accumulates one item height per row: the last cell of each full row, plus the last cell
        // of a partial final row. For example, with four columns and six items, i=3 adds item four
        // and i=5 adds item six, giving two rows. Spacing and padding are not added.
        int tempPerson = 0;
        for (int i = 0; i < totle; i++) {
            // Passing null as the convert view makes the adapter build a fresh view for each
            // measurement.
            View listItem = listAdapter.getView(i, null, gridView);
            //measure(width,height) 宽高设置, 0 即 MeasureSpec.UNSPECIFIED, 父布局不限制子布局大小
            listItem.measure(0, 0);
            if ((i + 1) % col == 0) {
                //getMeasuredHeight() 获取控件的高度
                tempPerson += (listItem.getMeasuredHeight());
            }
            // Catches a final row with fewer than col items, which the modulo check above skips.
            if (totle == i + 1 && (i + 1) % col != 0) {
                tempPerson += (listItem.getMeasuredHeight());
            }
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Setting the height to the summed rows lets the grid show every row inside the enclosing
        // scroll view.
        params.height = tempPerson;
        //setLayoutParams() 为指定的视图对象设置布局参数
        gridView.setLayoutParams(params);
    }

    /**************
     * 点击图片放大 所跳转的PopWin
     ****************/
    class PopWinForImage extends PopupWindow {

        /**
         * Full-screen pager over image URLs that opens at the tapped image and shows a position
         * counter such as "3/5".
         */
        private Context context;
        private View popView;
        private String urlForImage;
        private ImageView imageViewForPopWin;
        private List<String> imageList = new ArrayList<String>();
        private PopWinViewPagerAdapter popWinViewPagerAdapter;
        private ViewPager viewPager;
        private TextView popWin_textView;
        /**
         * Index of the page to show first; it must be within the list for the counter and the
         * starting page to match.
         */
        private int position;

        public PopWinForImage(Activity mContext, int position1, List<String> imageList1) {

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The content view is inflated here so initPopView can find the pager and counter
            // inside it before initPopData configures the window.
            popView = inflater.inflate(R.layout.popwin_phoneorder_write2, null);
            this.context = mContext;
            this.position = position1;
            // Keeps the caller's list itself, so the adapter pages over the same list the activity
            // filled just before the popup is created.
            this.imageList = imageList1;
            initPopView();
            initPopData();
        }

        private void initPopView() {
            viewPager = (ViewPager) popView.findViewById(R.id.popWin_orderDetail_vp);
            popWin_textView = (TextView) popView.findViewById(R.id.popWin_orderDetail_count);
        }

        /**
         * Applies the content view and full-screen size, makes the popup focusable, sets the
         * animation and background, then connects the pager.
         */
        private void initPopData() {

            // 设置SelectPicPopupWindow的View
            setContentView(popView);
            // 设置SelectPicPopupWindow弹出窗体的宽
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            // 设置SelectPicPopupWindow弹出窗体的高
            this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // 设置SelectPicPopupWindow弹出窗体可点击
            this.setFocusable(true);
            // 设置SelectPicPopupWindow弹出窗体动画效果
            this.setAnimationStyle(R.style.PopupAnimation);
            ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.gerenxinxi4b4b4b));
            this.setBackgroundDrawable(dw);
            popWinViewPagerAdapter = new PopWinViewPagerAdapter(context, imageList);
            popWinViewPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(popWinViewPagerAdapter);
            // The current item is set before the counter text, so the first counter shows the
            // tapped position; tapping the third of five images shows "3/5".
            viewPager.setCurrentItem(position);
            popWin_textView.setText((position + 1) + "/" + imageList.size());

            // Tapping any page closes the popup.
            popWinViewPagerAdapter.setOnClickListener(new PopWinViewPagerAdapter.setOnClickListener() {
                @Override
                public void setOnClickListener(int position) {
                    PopWinForImage.this.dismiss();
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The counter is updated while scrolling; position here is the page at the
                    // left edge during a drag, so the number changes as the pages move.
                    popWin_textView.setText((position + 1) + "/" + imageList.size());
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Used for back navigation when the back_main extra is "true"; it only finishes this activity.
     */
    public void finishToMain() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes this activity in both branches and returns false; all other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(to_main) && to_main.equals("true")) {
                finishToMain();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
