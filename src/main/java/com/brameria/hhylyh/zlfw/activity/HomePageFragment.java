/*
 * Runs the home screen for the signed-in staff account. onCreateView binds the list, pager and
 * dialog views, then fills each section from its own network request, and pull-to-refresh and
 * setUserVisibleHint repeat those requests. Requests go through getNetWorkDate, NetExecutor form
 * posts or direct OkHttp calls; the OkHttp callbacks switch to the UI thread before touching
 * views. The stored authStatus blocks most click-through actions unless it equals 1026. A Timer
 * feeding a main-thread Handler steps the send-order list every 3.5 seconds, and the same Handler
 * redraws the knowledge list each second.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.brameria.hhylyh.util.DialogUtil;
import com.bumptech.glide.Glide;
import com.pridatec.im.util.IMLogUtil;
import com.pridatec.oasismedical.task.ExecutorTask;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.pridatec.oasismedical.widget.MyViewPager;
import com.pridatec.oasismedical.widget.ObservableScrollView;
import com.pridatec.oasismedical.widget.XListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.SetMessageNotifyActivity;
import com.brameria.hhylyh.main.activity.AttestationOneActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.main.adapter.HomeGuideImageIconAdapter;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.main.bean.CheckCertificateBean;
import com.brameria.hhylyh.main.bean.CommonDataBean;
import com.brameria.hhylyh.main.bean.MessageInfoBean;
import com.brameria.hhylyh.main.bean.WXMessageNotifyBean;
import com.brameria.hhylyh.main.response.AdvertisementInfoResponse;
import com.brameria.hhylyh.main.widget.NoScrollListView;
import com.brameria.hhylyh.maina_clinic.activity.MyCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.adapter.HomepageJourneyAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.HomepageServiceKnowledgeAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.RobOrderDerailAdapter;
import com.brameria.hhylyh.maina_clinic.adapter.SendOrderDerailAdapter;
import com.brameria.hhylyh.maina_clinic.bean.GuideImageListviewInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.HomePageAllNewsInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.HomePageMenuInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.NurseNoServiceOrderInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.OrderRecommendBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailHomeBean2;
import com.brameria.hhylyh.maina_clinic.bean.SendOrderBean;
import com.brameria.hhylyh.maina_clinic.response.HomeServiceDateReponse;
import com.brameria.hhylyh.maina_clinic.response.ServerKnowledgeReponse;
import com.brameria.hhylyh.maina_clinic.response.NurseNoServiceOrderInfoResponse;
import com.brameria.hhylyh.maina_clinic.response.RobOrderDetailResponse;
import com.brameria.hhylyh.maina_clinic.response.SendOrderReponse;
import com.brameria.hhylyh.service.ApiService;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.tengxuncallvideo.ui.utils.DlgMgr;
import com.brameria.hhylyh.tuwen.ui.tencentIM.MessageChatListActivity;
import com.brameria.hhylyh.util.BDLocationUtil;
import com.brameria.hhylyh.util.VideoNoDoubleClickUtils;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.InputClickListener;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.widget.DialogLocation;
import com.brameria.hhylyh.zlfw.adapter.HomePageMenuPagerAdapter;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.base.ThreadUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 服务首页
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, XListView.IXListViewListener {
    /**
     * Request code that checkPermission passes to requestPermissions and that
     * onRequestPermissionsResult matches. The coarse and fine location permissions share this one
     * code.
     */
    private static final int BAIDU_ACCESS_COARSE_LOCATION = 100;
    private TextView tv_title;
    private SoftApplication softApplication;
    /**
     * Preference store. The stored authStatus is read from it on creation and on each visible
     * hint, and getStatus writes the new status back into it.
     */
    SharedPrefHelper sharedp;
    private ViewPager vp_func_menu;
    private HomepageJourneyAdapter toBeServedAdapter;
    private LinearLayout ll_subject_circle;
    private TextView tv_order_more;
    private LinearLayout ll_order_state;
    HomepageServiceKnowledgeAdapter homepageServiceKnowledgeAdapter;
    /**
     * Rows last handed to mAdapter for lv_rob_order. The row click handler indexes this list by
     * list position, so it must stay the same list the adapter shows.
     */
    private List<OrderRecommendBean> orderRecommendList;
    private RobOrderDerailAdapter mAdapter;
    private Resources mResources;
    private LinearLayout ll_point;
    private ArrayList<Fragment> fragmentList;

    /**
     * Backing list of xlv_send_order. getRecommedOrder replaces it with the first non-empty page
     * and appends later pages to it. The Handler compares its size with the first visible row to
     * decide when to fetch the next page.
     */
    private List<SendOrderBean> sendOrderBeenlist;


    private MyViewPager pager;
    private HomeGuideImageIconAdapter pagerAdapter;
    private LinearLayout ll_empty_view;

    private NoScrollListView toBeServedListView;

    public List<HomePageMenuInfoBean> menuList;

    private HomePageMenuPagerAdapter homePageMenuPagerAdapter;
    private View ll_top;
    private NoScrollListView lv_rob_order;
    private View view_order_line;
    private ListView xlv_send_order;
    /**
     * Holds one dot view per menu page and is rebuilt by setCirclePoint. MyOnPageChangeListener
     * indexes it by page position, so its size must equal the number of menu pages.
     */
    private ArrayList<View> circlePointList;

    private String doctorid;
    private SendOrderDerailAdapter recommendOrderAdapter;
    /**
     * Account status, loaded from preferences and refreshed by getStatus. Any value other than
     * 1026 makes the click handlers show the register dialog instead of navigating.
     */
    private int authStatus;
    /**
     * Kept so that checkCertificate can avoid opening a second dialog while one is showing, and
     * can close the open one when the warning clears.
     */
    Dialog certificateDialog;
    private View flipper_cl;
    private TextView flipper_content;
    private LinearLayout rl_message;

    TextView video_info_content, video_apply_content, video_info_list, video_info_more, video_apply;
    CardView video_info_cl, video_apply_cl;
    private View view_order_line_service;
    private String accountid;
    private String stafftype;
    private AccountAllInfo accountAllInfo;
    private ImageView iv_safe_center;
    /**
     * mSafeDialog and locationDialog are built on their first tap and reused on every later tap.
     */
    private Dialog mSafeDialog;
    private Dialog locationDialog;

    /**
     * Order item handed to netWorkDoctorStatus once the camera and audio permission result
     * arrives.
     */
    private RobOrderDetailHomeBean.DataBean item;

    /**
     * Timer and task that drive the send-order auto-scroll. runnable creates them; stopTimerTask,
     * onPause, onHiddenChanged and message 100 cancel them.
     */
    private Timer timer;
    private TimerTask timerTask;
    PullToRefreshScrollView scrollView2;
    /**
     * Page index for the send-order list loaded by getRecommedOrder. It is separate from pageNume,
     * which pages the knowledge feed.
     */
    int page = 1;
    ListView xlv_nursing_knowledge;
    private Dialog dialog;
    /**
     * Row that the next auto-scroll tick scrolls to. It grows by one on each tick.
     */
    private int i = 0;
    /**
     * True until the first knowledge page arrives. It makes the first
     * homepageServiceKnowledgeAdapter.start call receive true and every later call receive false.
     */
    boolean flag = true;
    /**
     * Knowledge feed page. Pull-down resets it to 1, and pull-up increments it before loading.
     */
    public int pageNume = 1;
    public HomePageMenuAttestationFragment fragment = null;
    /**
     * Passed to every menu page fragment that setMenuViewPager creates.
     */
    private ArrayList<RobOrderDetailHomeBean2> list_video = new ArrayList<>();

    /**
     * Set by the location permission result or by the openLocationPermission event.
     * Pull-to-refresh and visibility changes re-run getLocation only while this is true.
     */
    public Boolean isHasLocationPermission = false;
    Dialog permissionDialog = null;
    boolean isRelease = true;

    /**
     * Red unread dot. loadMsgChatList can show or hide it; loadUnReadQty can only show it.
     */
    private View mViewMessageRead;

    View message_notify_open;
    View wx_msg_notify_tip;

    /**
     * Refreshes the recommended orders when the app's own broadcast action arrives. It is
     * registered in onCreateView and unregistered in onDestroy.
     */
    private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.brameria.hhylyh.receiver.MyReceiver")) {
                getRecommendOrder(doctorid);
                Log.i("homeLog", "============首页收到推送=============");
            }
        }
    };

    /**
     * The user ids and the stored authStatus are read before anything else, because getMyLocation
     * and the first requests in dealAfterInitView use them. initView must come before
     * dealAfterInitView, which touches scrollView2 and the lists that initView looks up. The
     * receiver and IM listener registered at the end are released in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), true);
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //屏幕不会熄灭
        showTitle(view, "云帆健康");
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        softApplication = SoftApplication.softApplication;
        mResources = getActivity().getResources();
        // The staff id is kept as doctorid. The order, video-card and location-sharing requests
        // send it.
        doctorid = SoftApplication.softApplication.getUserInfo().staffid;
        accountid = SoftApplication.softApplication.getUserInfo().accountid;
        stafftype = SoftApplication.softApplication.getUserInfo().stafftype;
        sharedp = SharedPrefHelper.getInstance();
        authStatus = sharedp.getAuthStatus();
        sendOrderBeenlist = new ArrayList<>();
        getMyLocation();
        initView(view);
        dealAfterInitView();
        showAdv();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.brameria.hhylyh.receiver.MyReceiver");
        getActivity().registerReceiver(receivers, myIntentFilter);
        initIM();
        return view;
    }

    /**
     * Looks up and wires every view used later. The request callbacks write to these fields, so
     * the views must be bound here before any request can complete.
     */
    private void initView(View view) {
        rl_message = (LinearLayout) view.findViewById(R.id.rl_message);
        // Message entry point. Accounts whose authStatus is not 1026 get the register dialog; the
        // others open the chat list.
        rl_message.setOnClickListener(v -> {
            if (authStatus != 1026) {
                com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(), authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                return;
            }
            startActivity(new Intent(getActivity(), MessageChatListActivity.class));
        });
        mAdapter = new RobOrderDerailAdapter(getActivity());
        wx_msg_notify_tip = view.findViewById(R.id.wx_msg_notify_tip);
        message_notify_open = view.findViewById(R.id.message_notify_open);
        message_notify_open.setOnClickListener(this);
        ll_empty_view = (LinearLayout) view.findViewById(R.id.ll_empty);
        pager = (MyViewPager) view.findViewById(R.id.myViewPager1);
        ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
        pagerAdapter = new HomeGuideImageIconAdapter(getActivity());
        view_order_line_service = view.findViewById(R.id.view_order_line_service);

        video_info_cl = view.findViewById(R.id.video_info_cl);
        video_apply_cl = view.findViewById(R.id.video_apply_cl);
        video_info_more = view.findViewById(R.id.video_info_more);
        video_info_content = view.findViewById(R.id.video_info_content);
        video_info_list = view.findViewById(R.id.video_info_list);
        video_apply_content = view.findViewById(R.id.video_apply_content);
        video_apply = view.findViewById(R.id.video_apply);

        mViewMessageRead = view.findViewById(R.id.mViewMessageRead);

        vp_func_menu = (ViewPager) view.findViewById(R.id.vp_subject);
        // Keeps up to three menu pages alive on each side of the current one, so swiping between
        // menu pages does not rebuild their fragments.
        vp_func_menu.setOffscreenPageLimit(3);
        ll_subject_circle = (LinearLayout) view.findViewById(R.id.ll_subject_circle);
        xlv_nursing_knowledge = (ListView) view.findViewById(R.id.xlv_nursing_knowledge);
        toBeServedListView = (NoScrollListView) view.findViewById(R.id.xlv_today_journey);
        xlv_send_order = (ListView) view.findViewById(R.id.xlv_send_order);
        flipper_cl = view.findViewById(R.id.flipper_cl);
        flipper_content = view.findViewById(R.id.flipper_content);
        // Scrolling of this list is driven by the Handler's message 10 ticks, not by touch.
        xlv_send_order.setEnabled(false);//ListView不能滑动
        toBeServedAdapter = new HomepageJourneyAdapter(getActivity());
        tv_order_more = (TextView) view.findViewById(R.id.tv_order_more);
        tv_order_more.setOnClickListener(this);
        toBeServedListView.setAdapter(toBeServedAdapter);
        toBeServedListView.setOnItemClickListener(this);
        setAdapter(toBeServedAdapter);
        ll_top = view.findViewById(R.id.ll_top);
        view_order_line = view.findViewById(R.id.view_order_line);
        iv_safe_center = view.findViewById(R.id.iv_safe_center);
        // The safety sheet is built on the first tap and then reused on later taps.
        iv_safe_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSafeDialog == null) {
                    safeCenterDialog();
                }
                mSafeDialog.show();
            }
        });
        homepageServiceKnowledgeAdapter=new HomepageServiceKnowledgeAdapter(getActivity());
        // Clicks from the knowledge list reach onItemClick, but its switch only acts on
        // xlv_today_journey, so knowledge rows fall to the default branch.
        xlv_nursing_knowledge.setOnItemClickListener(this);
        xlv_nursing_knowledge.setAdapter(homepageServiceKnowledgeAdapter);
        xlv_nursing_knowledge.setOnItemClickListener(this);
        setAdapter(homepageServiceKnowledgeAdapter);
        xlv_nursing_knowledge.setOnItemClickListener(this);
        scrollView2 = view.findViewById(R.id.pull_scrollview);
        // Starts with pull-down only. getServerKonwledge switches the mode to BOTH once a full
        // page of ten arrives. Labels are set here for both ends, so they are ready when pull-up
        // becomes available.
        scrollView2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置上拉下拉模式
        scrollView2.setPullLabel("上拉加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView2.setRefreshingLabel("正在加载...", PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView2.setReleaseLabel("松开加载", PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView2.setPullLabel("下拉刷新", PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView2.setRefreshingLabel("正在刷新...", PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView2.setReleaseLabel("松开刷新", PullToRefreshBase.Mode.PULL_FROM_START);

        // Pull-down reloads every section of the page. Pull-up only loads the next knowledge page.
        scrollView2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> arg0) {
                try {
                    // Without a network the spinner is closed here. Otherwise the
                    // getDoctorServiceOrderInfo and getServerKonwledge callbacks close it when
                    // they complete.
                    if (NetUtil.isNetDeviceAvailable(getActivity())) {
                        getStatus(accountid, stafftype);
                        getHomePageDate();
                        if (isHasLocationPermission) {
                            getLocation(softApplication);
                        }
                        // pageNume must be reset before getServerKonwledge(true), which requests
                        // page pageNume and replaces the rows already shown.
                        pageNume = 1;
                        getRecommendOrder(doctorid);
                        getDoctorServiceOrderInfo(doctorid);
                        getServerKonwledge(true);
                        getOnDutyVideoInfo();
                        getOnDutyVideoApply();

                    } else {
                        scrollView2.onRefreshComplete();
                        showToast("连接网络失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> arg0) {
                // The counter is incremented before the request, so the first pull-up after a
                // refresh asks for page 2.
                pageNume++;
                getServerKonwledge(false);
            }
        });

        lv_rob_order = (NoScrollListView) view.findViewById(R.id.xlv_rob);
        // The checks run in this order: location permission (requesting it and stopping if
        // missing), data loaded, authStatus 1026, then the double-click guard. Only after all of
        // them pass does the order detail web page open with the row's bookedId.
        lv_rob_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!checkPermission()) {
                    return;
                }

                if (orderRecommendList == null) {
                    return;
                }
                if (authStatus != 1026) {
                    com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(), authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                    return;
                }

                if (VideoNoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video + "/homecareDetail?bookedId=" + orderRecommendList.get(position).bookedId);
                intent.putExtra("ifNavigation", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Below API 23, or when both location permissions are already granted, returns true. Otherwise
     * it shows an explanation dialog, requests only the missing permissions under
     * BAIDU_ACCESS_COARSE_LOCATION and returns false. onRequestPermissionsResult dismisses that
     * dialog.
     */
    private Boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            List<String> permission =new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permission.size() != 0) {
                permissionDialog = DialogUtil.showPermissionDialog(getActivity(), getString(R.string.permission_location));
                ActivityCompat.requestPermissions(getActivity(), permission.toArray(new String[0]), BAIDU_ACCESS_COARSE_LOCATION);
                return false;
            }
        }
        return true;
    }
    /**
     * First load after the views exist: city check, account status, banner and menu, first
     * knowledge page, scroll to top, send-order page 1, and the two video cards. Recommended
     * orders and the to-be-served list are not loaded here; setUserVisibleHint and pull-down load
     * them.
     */
    private void dealAfterInitView() {
        getInitLocation(softApplication);
        getStatus(accountid, stafftype);
        getHomePageDate();
        getServerKonwledge(true);
        scrollView2.setFocusableInTouchMode(true);
        // Making the scroll view focusable in touch mode, followed by fullScroll(FOCUS_UP), places
        // the page at its top when the screen opens.
        scrollView2.getRefreshableView().fullScroll(View.FOCUS_UP);
        //单号推荐
        getRecommedOrder(page);
        getOnDutyVideoInfo();
        getOnDutyVideoApply();
    }

    /**
     * Posts the staff type, staff id and account id as JSON with the token header. video_info_cl
     * shows only when code is 0 and data.result is true; its tag then holds cycleIds and scheIds
     * joined by a comma, so "7" and "9" give "7,9". Every other reply hides the card and clears
     * the tag.
     */
    private void getOnDutyVideoInfo() {
        String url = SoftApplication.softApplication.getAppInfo().new_service;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId", doctorid);
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Request request = new Request.Builder()
                    .header("DN-ACCESS-TOKEN",SharedPrefHelper.getInstance().getTookenValue())
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/schedule/cycleAccountApi/queryByHome")
                    .post(body)
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("homeLog", "------我的主页---服务异常----===" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // OkHttp callbacks run on a worker thread, where the body is read; the
                        // card is updated on the UI thread. A non-zero code, result false or a
                        // parse error all hide the card.
                        final String content = response.body().string();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.i("homeLog", "------主页---onResponse----===" + content);
                                    JSONObject jsonObject = new JSONObject(content);
                                    int code = jsonObject.getInt("code");
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    if (code == 0) {
                                        boolean result = dataObject.getBoolean("result");
                                        if (result) {
                                            String cycleIds = dataObject.getString("cycleIds");
                                            String scheIds = dataObject.getString("scheIds");
                                            video_info_cl.setVisibility(View.VISIBLE);
                                            video_info_cl.setTag(cycleIds + "," + scheIds);
                                        } else {
                                            video_info_cl.setVisibility(View.GONE);
                                            video_info_cl.setTag("");
                                        }
                                    } else {
                                        video_info_cl.setVisibility(View.GONE);
                                        video_info_cl.setTag("");
                                    }
                                } catch (Exception e) {
                                    video_info_cl.setVisibility(View.GONE);
                                    video_info_cl.setTag("");
                                }
                            }
                        });

                    } else {
                        // A failed HTTP status only closes the response, and the card keeps its
                        // current state.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as getOnDutyVideoInfo, sent to the detail endpoint. video_apply_cl shows
     * when code is 0 and orderNumber is above zero; for example, 3 sets the text to 当前待处理视频申请3条. A
     * zero count, another code or a parse error hides the card.
     */
    private void getOnDutyVideoApply() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("staffId", doctorid);
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Request request = new Request.Builder()
                    .header("DN-ACCESS-TOKEN",SharedPrefHelper.getInstance().getTookenValue())
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/schedule/cycleDetailApi/queryForHome")
                    .post(body)
                    .build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("homeLog", "------我的主页---服务异常----===" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read on the OkHttp worker thread, and the card is then
                        // changed inside runOnUiThread.
                        final String content = response.body().string();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.i("homeLog", "------主页---onResponse----===" + content);
                                    JSONObject jsonObject = new JSONObject(content);
                                    int code = jsonObject.getInt("code");
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    if (code == 0) {
                                        int orderNumber = dataObject.getInt("orderNumber");
                                        if (orderNumber > 0) {
                                            video_apply_cl.setVisibility(View.VISIBLE);
                                            video_apply_content.setText("当前待处理视频申请" + orderNumber + "条");
                                        } else {
                                            video_apply_cl.setVisibility(View.GONE);
                                        }
                                    } else {
                                        video_apply_cl.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    video_apply_cl.setVisibility(View.GONE);
                                }
                            }
                        });

                    } else {
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The notification switch and the unread state are fetched on an ExecutorTask thread, and the
     * banner pager resumes. The order auto-scroll is not restarted here.
     */
    @Override
    public void onResume() {
        Log.i("homeLog", "======首页=========onResume=======");
        super.onResume();
        ExecutorTask.get().submit(new Runnable() {
            @Override
            public void run() {
                getWXMessageNotifySwitch();
                loadMsgChatList();
            }
        });
        pager.start();
    }

    /**
     * Stops the auto-scroll timer. Only the runnable posted from setUserVisibleHint or from the
     * first send-order page starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Each visibility change first stops the order auto-scroll. Becoming visible
     * restarts the banner, refreshes status, orders, certificate and video cards, and restarts
     * auto-scroll after 600 ms. Becoming hidden stops the banner.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("homeLog", "=====首页=====setUserVisibleHint==========" + isVisibleToUser);
        // The timer fields are only touched on the main thread, like in onPause and the handler.
        stopTimerTask();
        if (isVisibleToUser) {
            pager.start();
            // The field reads and requests run on an ExecutorTask thread. Each group is skipped
            // when the user info it needs is null.
            ExecutorTask.get().submit(new Runnable() {
                @Override
                public void run() {
                    if (sharedp != null) {
                        authStatus = sharedp.getAuthStatus();
                    }
                    if (accountid != null && softApplication != null && softApplication.getUserInfo() != null && softApplication.getUserInfo().stafftype != null) {
                        getStatus(accountid, softApplication.getUserInfo().stafftype);
                    }
                    if (accountid != null && softApplication != null && softApplication.getUserInfo() != null && softApplication.getUserInfo().staffid != null) {
                        Log.i("homeLog", "=====首页=====setUserVisibleHint2==========" + isVisibleToUser);
                        if (isHasLocationPermission) {
                            getLocation(softApplication);
                        }
                        getDoctorServiceOrderInfo(doctorid);
                        getRecommendOrder(doctorid);
                        checkCertificate();
                        getOnDutyVideoInfo();
                        getOnDutyVideoApply();
                    }
                }
            });

            // Auto-scroll restarts 600 ms later through runnable, which replaces any timer still
            // running.
            xlv_send_order.postDelayed(runnable, 600);
        } else {
            pager.stop();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Hiding the fragment cancels the auto-scroll timer. Showing it again only reloads the unread
     * state and does not restart the timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }
        if (!hidden) {
            ExecutorTask.get().submit(new Runnable() {
                @Override
                public void run() {
                    loadMsgChatList();
                }
            });
        }
    }

    /**
     * The XListView refresh and load-more callbacks do nothing here. Refreshing goes through
     * scrollView2's listener instead.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * tv_order_more casts the host to MainActivity, so this button needs the fragment to sit in
     * that activity. The notification settings screen opens only for authStatus 1026.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_more:
                ((MainActivity) getActivity()).chooseFragmentTo2();
                break;
            case R.id.message_notify_open:
                if (authStatus != 1026) {
                    com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(), authStatus,
                            SoftApplication.softApplication.getUserInfo().stafftype);
                    return;
                }
                Intent intent=new Intent(getActivity(), SetMessageNotifyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows wx_msg_notify_tip when the server reports isWechat 0 and hides it otherwise. A
     * non-zero code toasts the server message, and a network error toasts only while the fragment
     * still has an activity.
     */
    private void getWXMessageNotifySwitch() {
        ApiService.getWXMessageNotifySwitch(new NetResponseListener() {
            @Override
            public void onNetResponse(BaseNetResponse response) {
                if (response != null && response.getExtra() != null) {
                    String result = (String) response.getExtra();
                    WXMessageNotifyBean baseBean = GsonUtil.getGsonInfo().fromJson(result, WXMessageNotifyBean.class);
                    if (baseBean == null) {
                        return;
                    }
                    if (baseBean.code == 0) {
                        if (baseBean.data != null) {
                            wx_msg_notify_tip.setVisibility(baseBean.data.isWechat == 0 ? View.VISIBLE : View.GONE);
                        }

                    } else {
                        ToastUtil.showToast(getActivity(), baseBean.message);
                    }
                }
            }

            @Override
            public void onNetError(BaseNetResponse response) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Toast.makeText(activity, "" + getString(R.string.network_anomalies), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns early when any id it sends is missing. On a code 0 reply, data.code 1 shows the
     * scrolling warning strip and data.code 0 may show the certificate dialog. Any other data.code
     * hides the strip and closes an open dialog. A reply with a non-zero code only hides the
     * strip.
     */
    private void checkCertificate() {
        Log.d("checkCertificate", "===============checkCertificate");
        if (accountid == null) {
            return;
        }
        if (softApplication == null) {
            return;
        }
        if (softApplication.getUserInfo() == null) {
            return;
        }
        if (softApplication.getUserInfo().stafftype == null) {
            return;
        }
        try {
            String url = SoftApplication.softApplication.getAppInfo().new_service +
                    "/doctors/snapshot/warn";
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            stringMap.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            stringMap.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, url, null, stringMap, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            dismissProgressDialog();
                            if (response == null) {
                                return;
                            }
                            if (response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            CheckCertificateBean baseBean = GsonUtil.getGsonInfo().fromJson(result, CheckCertificateBean.class);
                            if (baseBean != null && baseBean.code == 0) {
                                if (baseBean.data != null && baseBean.data.code == 1) {
                                    flipper_cl.setVisibility(View.VISIBLE);
                                    initFlipper(baseBean.data.message);
                                } else if (baseBean.data != null && baseBean.data.code == 0) {
                                    // A stored tomorrowDate later than now suppresses the dialog;
                                    // with no stored value the dialog may show. Both dates are
                                    // parsed with DateUtil's yyyy_MM_dd_HHmmss pattern.
                                    String tomorrowDate = SharedPrefHelper.getInstance().getSharedPreString("tomorrowDate", "");
                                    if (!tomorrowDate.isEmpty()) {
                                        Date now = DateUtil.parseDate(DateUtil.getCurrentDate(DateUtil.yyyy_MM_dd_HHmmss), DateUtil.yyyy_MM_dd_HHmmss);
                                        Date tomorrow = DateUtil.parseDate(tomorrowDate, DateUtil.yyyy_MM_dd_HHmmss);
                                        if (now.before(tomorrow)) {
                                            return;
                                        }
                                    }
                                    if (StringUtil.isNullOrEmpty(baseBean.data.message)) {
                                        return;
                                    }
                                    // A new dialog is created only when none is showing, so
                                    // repeated checks do not stack dialogs.
                                    if (certificateDialog == null || (!certificateDialog.isShowing())) {
                                        certificateDialog = com.brameria.hhylyh.util.DialogUtil.showCertificateDialog(getActivity(), baseBean.data.message, new InputClickListener() {
                                            @Override
                                            public void onClick(String msg, Dialog mDialog) {
                                                Intent intent = new Intent(getActivity(), AttestationOneActivity.class);
                                                // Integer.parseInt needs a numeric stafftype. A
                                                // non-numeric value throws NumberFormatException
                                                // inside this click.
                                                intent.putExtra("type", Integer.parseInt(SoftApplication.softApplication.getUserInfo().stafftype));
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                } else {
                                    flipper_cl.setVisibility(View.GONE);
                                    if (certificateDialog != null && certificateDialog.isShowing()) {
                                        certificateDialog.dismiss();
                                    }
                                }
                            } else {
                                flipper_cl.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setSelected(true) is what starts a marquee TextView scrolling. Tapping the text opens the
     * attestation screen with the staff type passed as an int.
     */
    private void initFlipper(String result) {
        flipper_content.setText(result);
        Log.d("Home", "=========message:" + result);
        flipper_content.setSelected(true);//开始滚动
        flipper_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AttestationOneActivity.class);
                intent.putExtra("type", Integer.parseInt(SoftApplication.softApplication.getUserInfo().stafftype));
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the recommended orders near the stored coordinates into lv_rob_order. A non-empty list
     * shows ll_top and the service divider and resizes the list to fit its rows. An empty list
     * hides both, and a null result toasts and hides ll_top.
     */
    private void getRecommendOrder(String doctorid) {
        Log.i("homeLog", "==========订单推荐========");
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        String longitude = SharedPrefHelper.getInstance().getLongitude();
        // A stored value of exactly 0.000000 is treated as no fix and replaced by a fixed default.
        // Any other value passes through unchanged.
        if (latitude.equals("0.000000")) {
            latitude = "39.999763";
        }
        if (longitude.equals("0.000000")) {
            longitude = "116.402359";
        }
        getNetWorkDate(RequestMaker.getInstance()
                .getRobOrderDetail(doctorid, "1", "1", "2", latitude, longitude, stafftype), new HttpRequestAsyncTask.OnCompleteListener<RobOrderDetailResponse>() {
            @Override
            public void onComplete(RobOrderDetailResponse result, String resultString) {
                dismissProgressDialog();
                if (isDestoryed()) return;
                if (result != null) {
                    if (result.code == 0) {
                        if (result.recommendBeanList != null && result.recommendBeanList.size() > 0) {
                            Log.i("homeLog", "========订单推荐========" + result.recommendBeanList.size());
                            orderRecommendList = result.recommendBeanList;
                            mAdapter.setData(result.recommendBeanList);
                            lv_rob_order.setAdapter(mAdapter);
                            setListViewHeightBasedOnChildren(lv_rob_order);
                            ll_top.setVisibility(View.VISIBLE);
                            view_order_line_service.setVisibility(View.VISIBLE);
                        } else {
                            ll_top.setVisibility(View.GONE);
                            view_order_line_service.setVisibility(View.GONE);
                        }
                    } else {
                        showToast(result.message);
                    }
                } else {
                    showToast("服务器异常");
                    ll_top.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Public entry that reruns getStatus with the ids read in onCreateView.
     */
    public void getStatus1() {
        getStatus(accountid, stafftype);
    }

    /**
     * Fetches the account summary, stores isVideoDoctor and the status in preferences, and updates
     * authStatus. Each known status sets authLogin to 2, and 1024 and 1026 also retitle the
     * screen. For 1027 the register dialog shows only while authLogin is still 1, and setting it
     * to 2 first keeps later calls from showing it again.
     */
    private void getStatus(String accountid, String stafftype) {
        //执行网络请求
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/staffSimpleInfo";
        try {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            stringMap.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, url, null, stringMap, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            com.brameria.hhylyh.util.DialogUtil.dismissDialog();
                            if (response == null) {
                                return;
                            }
                            if (response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            accountAllInfo = GsonUtil.getGsonInfo().fromJson(result, AccountAllInfo.class);
                            if (accountAllInfo == null) {
                                return;
                            }
                            if (accountAllInfo.code == 0) {
                                AccountAllInfo.DataBean data = accountAllInfo.data;
                                // A non-numeric isVideoDoctor is caught here, so the status update
                                // below still runs.
                                try {
                                    sharedp.setIsVideoDoctor(Integer.parseInt(data.isVideoDoctor));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                authStatus = data.status;
                                sharedp.setAuthStatus(authStatus);
                                switch (authStatus) {
                                    case 1024:
                                        authStatus = 1024;
                                        SharedPrefHelper.getInstance().setAuthLogin(2);
                                        setTitle();
                                        break;
                                    case 1025:
                                        authStatus = 1025;
                                        SharedPrefHelper.getInstance().setAuthLogin(2);
                                        break;
                                    case 1026:
                                        SharedPrefHelper.getInstance().setAuthLogin(2);
                                        setTitle();
                                        break;
                                    case 1027:
                                        authStatus = 1027;
                                        if (SharedPrefHelper.getInstance().getAuthLogin() == 1) {
                                            SharedPrefHelper.getInstance().setAuthLogin(2);
                                            com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(), authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                                        }
                                        break;
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), accountAllInfo.message);
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            com.brameria.hhylyh.util.DialogUtil.dismissDialog();
                            Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each known stafftype code to a staff title. Any other code leaves the title that
     * showTitle set.
     */
    private void setTitle() {
        if (stafftype.equals("1005")) {
            tv_title.setText("云帆医师");
        } else if (stafftype.equals("1008")) {
            tv_title.setText("心理咨询师");
        } else if (stafftype.equals("1013")) {
            tv_title.setText("育儿嫂");
        } else if (stafftype.equals("1009")) {
            tv_title.setText("营养师");
        } else if (stafftype.equals("1011")) {
            tv_title.setText("理疗师");
        } else if (stafftype.equals("1010")) {
            tv_title.setText("药剂师");
        }
    }

    /**
     * Fills the to-be-served list and closes the pull-down spinner. With rows, the list is resized
     * and the divider and ll_empty are shown. With no rows both are hidden, and an error toasts
     * and hides ll_empty.
     */
    private void getDoctorServiceOrderInfo(String doctorid) {
        getNetWorkDate(RequestMaker.getInstance().getDcotorServiceOrderInfoRequest(doctorid), new HttpRequestAsyncTask.OnCompleteListener<NurseNoServiceOrderInfoResponse>() {
            @Override
            public void onComplete(NurseNoServiceOrderInfoResponse result, String resultString) {
                if (isDestoryed()) return;
                scrollView2.onRefreshComplete();
                if (result != null && result.code == 0) {
                    if (result.dataList != null && result.dataList.size() > 0) {

                        toBeServedAdapter.setItemList(result.dataList);
                        toBeServedAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(toBeServedListView);
                        view_order_line.setVisibility(View.VISIBLE);

                        showEmptyView(true);

                    } else {
                        toBeServedAdapter.setItemList(result.dataList);
                        toBeServedAdapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(toBeServedListView);
                        view_order_line.setVisibility(View.GONE);
                        showEmptyView(false);

                    }
                } else {
                    showToast("服务器错误");
                    showEmptyView(false);
                }
            }
        });
    }

    /**
     * Loads one 100-row page of send orders. An empty page posts message 100 so that the Handler
     * stops the auto-scroll. The first non-empty page creates the adapter and starts the
     * auto-scroll 10 ms later; later pages are appended to sendOrderBeenlist.
     */
    private void getRecommedOrder(final int page) {
        getNetWorkDate(RequestMaker.getInstance().getSendOrder(100, page),
                new HttpRequestAsyncTask.OnCompleteListener<SendOrderReponse>() {
                    @Override
                    public void onComplete(SendOrderReponse result, String resultString) {
                        if (result == null) {
                            showToast("服务器错误");
                            return;
                        }
                        if (result.results == null || result.results.size() == 0) {
                            handler.obtainMessage(100).sendToTarget();
                        } else {
                            if (result.results != null && result.results.size() > 0) {
                                if (recommendOrderAdapter != null) {
                                    sendOrderBeenlist.addAll(result.results);
                                    recommendOrderAdapter.notifyDataSetChanged();
                                } else {
                                    if (getActivity() != null) {
                                        recommendOrderAdapter = new SendOrderDerailAdapter(getActivity());
                                        sendOrderBeenlist = result.results;
                                        recommendOrderAdapter.setData(sendOrderBeenlist);
                                        xlv_send_order.setAdapter(recommendOrderAdapter);
                                        xlv_send_order.postDelayed(runnable, 10);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    // 定时滚动推荐单列表
    private Runnable runnable = new Runnable() {
        // Cancels any running timer before creating a new one, so only one timer ticks even when
        // this runnable is posted several times. The new timer posts message 10 after 10 ms and
        // then every 3500 ms.
        @Override
        public void run() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so it only posts a message and the
                    // Handler does the list work on the main thread.
                    handler.obtainMessage(10).sendToTarget();
                }
            };
            timer.schedule(timerTask, 10L, 3500L);
        }
    };

    /**
     * Cancels and clears both timer fields. It is called on every visibility hint before a
     * restart, and on destroy.
     */
    private void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and all
     * three message kinds are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Message 1 redraws the knowledge list every second.
                // removeCallbacksAndMessages(null) first clears every pending message and posted
                // runnable on this handler. That keeps a single loop alive, but it also drops any
                // queued 10 or 100 messages.
                handler.removeCallbacksAndMessages(null);
                homepageServiceKnowledgeAdapter.notifyDataSetChanged();
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 10) {
                // Message 10: when the first visible row equals the list size, the next page is
                // fetched; an empty list restarts from page 1. Either way the list scrolls to row
                // i, and i then advances by one. Ticks at roughly 0, 3.5 and 7 s therefore scroll
                // to rows 0, 1 and 2.
                int position = xlv_send_order.getFirstVisiblePosition();

                if (sendOrderBeenlist != null && sendOrderBeenlist.size() > 0&&position==sendOrderBeenlist.size()) {
                    Log.e("位置啊", position + "   " + sendOrderBeenlist.size());
                    Log.e("关闭了", "page" + page + "   " + sendOrderBeenlist.size());
                    page += 1;
                    getRecommedOrder(page);
                }else if(sendOrderBeenlist == null || sendOrderBeenlist.size() == 0){
                    page = 1;
                    getRecommedOrder(page);
                }
                Log.e("销毁了", "page" );
                xlv_send_order.smoothScrollToPositionFromTop(i, 0);
                i++;
            }
            // Message 100 follows an empty page. If a timer exists, it cancels it and, unless page
            // is already 1, returns to page 1 and loads it again.
            if (msg.what == 100) {
                if (timer != null) {
                    timer.cancel();
                    timerTask.cancel();
                    if (page == 1) {
                        return;
                    }
                    page = 1;
                    getRecommedOrder(page);
                    Log.e("位置啊", "请求第一页了 ");

                }
            }
            super.handleMessage(msg);

        }
    };


    /**
     * Stops the timer and empties the handler queue, so no tick or knowledge redraw runs after
     * destruction. It then removes the receiver and the IM conversation listener added during
     * creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimerTask();
        handler.removeCallbacksAndMessages(null);
        if (receivers != null) {
            getActivity().unregisterReceiver(receivers);
        }
        if(v2IMListener!=null){
            V2TIMManager.getConversationManager().removeConversationListener(v2IMListener);
        }
    }

    /**
     * Banner images feed initHomeGuideImageViewPagerData, and the menu list builds the menu pages.
     * Results are dropped once the activity is gone or finishing. menuList is stored only when
     * banner images are present.
     */
    private void getHomePageDate() {
        getNetWorkDate(RequestMaker.getInstance().getHomePageDateRequest(),
                new HttpRequestAsyncTask.OnCompleteListener<HomeServiceDateReponse>() {
                    @Override
                    public void onComplete(HomeServiceDateReponse result, String resultString) {
                        FragmentActivity activity = getActivity();
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (result != null) {
                            if (result.code == 0) {

                                //pagerAdapter
                                if (result.guideimages1 != null && result.guideimages1.size() > 0) {
                                    if (ll_point != null && pager != null && pagerAdapter != null) {
                                        initHomeGuideImageViewPagerData(ll_point, pager, pagerAdapter,
                                                result.guideimages1);
                                    }
                                    menuList = result.menulist;
                                }
                                if (result.menulist != null && result.menulist.size() > 0) {
                                    setMenuViewPager(result.menulist);
                                }

                            } else {
                                showToast(result.msg);
                            }
                        }
                    }
                });
    }


    /**
     * Menu entries are split into pages of ten, one HomePageMenuAttestationFragment per page. For example, 23
     * entries give pages of 10, 10 and 3. With ten or fewer entries, all of them go on a single
     * page.
     */
    protected void setMenuViewPager(ArrayList<HomePageMenuInfoBean> menulist) {
        IMLogUtil.e("menuLog", menulist.size() + "");
        fragmentList = new ArrayList<Fragment>();
        ArrayList<HomePageMenuInfoBean> tempList = new ArrayList<>();
        if (menulist.size() > 10) {
            for (int i = 1; i <= menulist.size(); i++) {
                tempList.add(menulist.get(i - 1));
                // i counts from 1, so i % 10 == 0 closes each full page and i == size closes the
                // last partial page. Each page gets a copy of tempList, because tempList is
                // cleared for the next page.
                if (i % 10 == 0 || i == menulist.size()) {
                    ArrayList<HomePageMenuInfoBean> newfragmentList = new ArrayList<>();
                    newfragmentList.addAll(tempList);
                    fragment = HomePageMenuAttestationFragment.getInstance(newfragmentList, list_video);
                    fragmentList.add(fragment);
                    Log.i("homeLog", "=====球球调用次数======");
                    tempList.clear();
                }

            }
        } else {
            // 直接把这个菜单放在这个Fragment中
            for (int i = 1; i <= menulist.size(); i++) {
                tempList.add(menulist.get(i - 1));
            }
            fragment = HomePageMenuAttestationFragment.getInstance(tempList, list_video);
            fragmentList.add(fragment);

        }
        homePageMenuPagerAdapter = new HomePageMenuPagerAdapter(getFragmentManager(), fragmentList);
        vp_func_menu.setAdapter(homePageMenuPagerAdapter);
        // 设置初始页面
        vp_func_menu.setCurrentItem(0);
        vp_func_menu.setOnPageChangeListener(new MyOnPageChangeListener());
        // 切换页面的时候，应该切换一下circle， 当pagerselected的时候进行
        setCirclePoint(menulist);
    }

    /**
     * Adds one dot per page of ten: (size - 1) / 10 + 1 gives 1 for 10 entries, 2 for 11 and 3 for
     * 23. The dot row shows only with more than ten entries, and the first dot starts focused.
     */
    private void setCirclePoint(ArrayList<HomePageMenuInfoBean> menulist1) {
        ll_subject_circle.removeAllViews();
        if (menulist1 == null || menulist1.size() == 0) {
            return;
        }
        if (menulist1.size() > 10) {
            ll_subject_circle.setVisibility(View.VISIBLE);
        } else {
            ll_subject_circle.setVisibility(View.GONE);
        }
        fragmentList = new ArrayList<Fragment>();
        int menulistNum = (menulist1.size() - 1) / 10 + 1;
        circlePointList = new ArrayList<View>();
        for (int i = 0; i < menulistNum; i++) {
            View circleV = new View(getActivity());
            circlePointList.add(circleV);
            if (i == 0) {
                circleV.setBackgroundResource(R.drawable.dot_focused_blue);
            } else {
                circleV.setBackgroundResource(R.drawable.dot_normal);
            }
            ll_subject_circle.addView(circleV);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.px15),
                    mResources.getDimensionPixelSize(R.dimen.px15), 1f);
            params.setMargins(mResources.getDimensionPixelSize(R.dimen.px12), 0,
                    mResources.getDimensionPixelSize(R.dimen.px12), 0);
            circleV.setLayoutParams(params);
        }

    }

    /**
     * Moves the focused dot from oldPosition to the selected page. oldPosition starts at 0 to
     * match the dot that setCirclePoint focuses first.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        @Override
        public void onPageSelected(int position) {
            circlePointList.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            circlePointList.get(position).setBackgroundResource(R.drawable.dot_focused_blue);
            oldPosition = position;

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    public void showEmptyView(boolean flag) {
        if (flag) {
            ll_empty_view.setVisibility(View.VISIBLE);
        } else {
            ll_empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Index of the banner dot currently enabled. The page listener installed by
     * initHomeGuideImageViewPagerData reads and updates it.
     */
    int beforePosition = 0;

    /**
     * Adds one dot per banner image, hands the images to the adapter and keeps the dots in step
     * with the pager. An empty image list or a missing dot container returns before anything
     * changes.
     */
    public void initHomeGuideImageViewPagerData(final LinearLayout ll_point, MyViewPager pager,
                                                HomeGuideImageIconAdapter pagerAdapter, List<GuideImageListviewInfoBean> pagerItemBeans) {

        if (pagerItemBeans == null || pagerItemBeans.size() == 0) {
            return;
        }
        if (ll_point == null) {
            return;
        }
        ll_point.removeAllViews();// 移除所有点
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 重复利用同一个params对象，设置小圆点距离左边的间距
        params.leftMargin = 20;
        // 实例化小圆点
        if (getActivity() != null) {
            for (int i = 0; i < pagerItemBeans.size(); i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(R.drawable.adv_background);
                iv.setLayoutParams(params);
                iv.setEnabled(false);
                ll_point.addView(iv);
            }
            // Enables the first dot to match the page the banner starts on.
            ll_point.getChildAt(0).setEnabled(true);
        }
        // 给ViewPager设置数据
        pagerAdapter.setList(pagerItemBeans);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (ll_point != null) {
                    try {
                        // The modulo maps any page index the pager reports back to a dot. For
                        // example, with 4 images position 9 selects dot 1.
                        position = position % ll_point.getChildCount();
                        // 获取当前页面对应的小圆点，并且改变背景色
                        ll_point.getChildAt(position).setEnabled(true);
                        ll_point.getChildAt(beforePosition).setEnabled(false);
                        beforePosition = position;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Only rows of the to-be-served list act. After the authStatus 1026 check and the double-click
     * guard, the row's bookedId opens the order detail web page; every other list falls to
     * default.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.xlv_today_journey:
                NurseNoServiceOrderInfoBean bean = (NurseNoServiceOrderInfoBean) parent.getAdapter().getItem(position);
                if (authStatus != 1026) {
                    com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(), authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                    return;
                }
                if (VideoNoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), WebActivityForHome.class);
                intent1.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video+"/homecareDetail?bookedId="+bean.bookedId);
                intent1.putExtra("ifNavigation", "1");
                startActivity(intent1);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the list's height to the sum of its rows, so a list inside the scroll view shows every
     * row without scrolling itself. Each row is built fresh and measured with unspecified size,
     * then dividers are added between rows. For example, three 100 px rows with a 2 px divider
     * give 304 px. The method needs an adapter and a live activity.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()returns the number of items
            // in the list
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // measure child view
            totalHeight += listItem.getMeasuredHeight(); // get child view height
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);
    }

    /**
     * 时间对比
     *
     * @param dateString
     * @return
     */
    public int getTime(String dateString) {
        // Returns whole hours elapsed since a yyyy-MM-dd HH:mm:ss time, truncated, so 3 h 50 min
        // ago gives 3. A future time, null or an empty string gives 0.
        if (dateString != null && !"".equals(dateString)) {
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                try {
                    date = sdf.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long time = new Date().getTime() - date.getTime();
                if (time < 0) {
                    return 0;
                }
                int i = (int) (time / (1000 * 60 * 60));
                System.out.println("-------" + i);
                return i;
            } catch (android.net.ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Requests the doctorappad advertisement. The popup is shown only when its status is "1" and
     * both the picture and content URLs are present; a null result toasts.
     */
    public void showAdv() {
        getNetWorkDate(RequestMaker.getInstance().getAPPAdvertisingInfo("doctorappad"),
                new HttpRequestAsyncTask.OnCompleteListener<AdvertisementInfoResponse>() {
                    @Override
                    public void onComplete(AdvertisementInfoResponse result, String resultString) {
                        if (result == null) {
                            showToast("服务器错误");
                            return;
                        }
                        if (result != null && result.advertising != null) {
                            if (result.advertising.status.equals("1")) {
                                if (result.advertising.pictureurl != null && result.advertising.content != null) {
                                    getAlertNewYearActive(result.advertising.pictureurl, result.advertising.content, result.advertising.redicttype);
                                }
                            }
                        }

                    }

                });
    }

    /**
     * Builds a dialog sized to the full display, with the advert image loaded by Glide. The
     * confirm button closes it. Tapping the image opens contentUrl, with type and account id
     * appended, in the web activity only when redicttype is 0; otherwise the tap does nothing.
     */
    private void getAlertNewYearActive(String pictureurl, final String contentUrl, final int redicttype) {
        dialog = new Dialog(getActivity(), R.style.dialog_cancle_order);
        View view = View.inflate(getActivity(), R.layout.alert_dialog_new_year_active_layout, null);
        LinearLayout ll_layout_bt_active_close = (LinearLayout) view.findViewById(R.id.ll_layout_bt_active_close);
        ImageView iv_alert_active_show_new_year = (ImageView) view.findViewById(R.id.iv_alert_active_show_new_year);
        Button bt_active_sure = (Button) view.findViewById(R.id.bt_active_sure);
        //参数设置
        bt_active_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_alert_active_show_new_year.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (redicttype == 0) {
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", contentUrl + "?type=1005&accountid=" + SoftApplication.softApplication.getUserInfo().accountid);
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });


        dialog.setContentView(view);
        Window dialogWin = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        lp.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        dialogWin.setAttributes(lp);
        dialogWin.setGravity(Gravity.CENTER_VERTICAL);
        Glide.with(getActivity()).load(pictureurl).into(iv_alert_active_show_new_year);
        dialog.show();
    }

    /**
     * Shared by getLocation and getInitLocation. Each listener reads this field when its fix
     * arrives, so it stops the client of whichever BDLocationUtil was created last.
     */
    BDLocationUtil bdLocationUtil;

    /**
     * The listener stores the coordinates and address parts in preferences, refreshes the
     * recommended orders with them and stops the client. With no fix, fixed fallback coordinates
     * are stored and the orders are not refreshed.
     */
    private void getLocation(SoftApplication softApplication) {
        bdLocationUtil = new BDLocationUtil(softApplication, new BDLocationUtil.onGetLocationListener() {
            @Override
            public void onGetLocation(BDLocation location) {
                if (location == null) {
                    SharedPrefHelper.getInstance().setLatitude("39.915599");
                    SharedPrefHelper.getInstance().setLongitude("116.400244");
                    return;
                }
                SharedPrefHelper.getInstance().setLatitude("" + location.getLatitude());
                SharedPrefHelper.getInstance().setLongitude("" + location.getLongitude());
                String province = location.getProvince();
                String city = location.getCity();
                String addr = location.getAddrStr();
                String area = location.getDistrict();
                String address = location.getStreetNumber();
                // Stores province + city + district as the address and district + street number as
                // the detail. safePeopleNet later sends these two values.
                SharedPrefHelper.getInstance().setCityProvince(province + city + area);
                SharedPrefHelper.getInstance().setCityDetail(area + address);
                Log.e("homeLog", "=======aMapLocation.getLatitude()=====" + location.getLatitude() + "========aMapLocation.getLongitude()=======" + location.getLongitude());
                SharedPrefHelper.getInstance().setLatitude("" + location.getLatitude());
                SharedPrefHelper.getInstance().setLongitude("" + location.getLongitude());
                getRecommendOrder(doctorid);
                if (bdLocationUtil.mLocationClient != null) {
                    Log.e("homeLog", "=======bdLocationUtil.mLocationClient=====" + bdLocationUtil.mLocationClient.isStarted());
                    bdLocationUtil.mLocationClient.stop();
                    Log.e("homeLog", "=======bdLocationUtil.mLocationClient=====" + bdLocationUtil.mLocationClient.isStarted());
                }

            }
        });
    }

    /**
     * Once created, dialogLocation stops getInitLocation from prompting again. dialogAddLocation
     * is recreated by each showLocationDialog call.
     */
    private DialogLocation dialogLocation;
    private DialogLocation dialogAddLocation;

    /**
     * On a fix with a known city, offers to switch the common service address through
     * showCityDialog. Once that call has created dialogLocation, later fixes do not prompt again.
     */
    private void getInitLocation(SoftApplication softApplication) {
        bdLocationUtil = new BDLocationUtil(softApplication, new BDLocationUtil.onGetLocationListener() {
            @Override
            public void onGetLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                String currentCity = location.getCity();
                if (dialogLocation == null) {
                    if (currentCity != null) {
                        showCityDialog(currentCity);
                    }
                }
                if (bdLocationUtil.mLocationClient != null) {
                    bdLocationUtil.mLocationClient.stop();
                }
            }
        });
    }

    /**
     * Prompts only when a common city is stored and differs from the located one. Confirming opens
     * the address screen for authStatus 1026 and the register dialog otherwise; either button
     * closes the prompt.
     */
    private void showCityDialog(String currentCity) {
        if (SharedPrefHelper.getInstance().getCommonCity().length() > 0 && !SharedPrefHelper.getInstance().getCommonCity().equals(currentCity)) {
            dialogLocation = new DialogLocation(getActivity());
            dialogLocation.setContent("系统定位到您在" + currentCity + "，是否切换常用服务地址");
            dialogLocation.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogLocation.dismiss();
                }
            });
            dialogLocation.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (authStatus != 1026) {
                        com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(), authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                    } else {
                        Intent intent = new Intent(getActivity(), MyCommonLocationActivity.class);
                        startActivity(intent);
                    }
                    dialogLocation.dismiss();
                }
            });
            dialogLocation.show();
        }

    }

    /**
     * Request code 200 with RESULT_OK shows the upload reminder. The log line runs for any result
     * of that request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                showVideoDialog("请您在20分钟内通过电脑端完成病历上传");
            }
            Log.i("homeLog", "=======视频页面返回1====");
        }
    }

    /**
     * The alert is non-cancelable, so only its button closes it.
     */
    private void showVideoDialog(String result) {
        //dialog参数设置
        AlertDialog.Builder builder = null;
        builder = new AlertDialog.Builder(getContext(), R.style.full_dlg); //先得到构造器
        builder.setTitle("提示"); //设置标题
        builder.setMessage(result); //设置内容
        //设置确定按钮
        builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); //关闭dialog
            }
        });
        builder.setCancelable(false).create();
        builder.show();

    }

    /**
     * Request code for the camera and audio permissions, checked in onRequestPermissionsResult.
     */
    public final static int REQ_PERMISSION_CODE_HOME = 4101;
    /**
     * Reads the acceptance status, which the reply nests as JSON strings: data, then acceptance,
     * are each parsed again. Code 0 shows the video dialog when isVideoDoctor is 0 and the loading
     * dialog otherwise. Code -1 opens the acceptance result page, any other code shows the video
     * dialog, and parse errors are only logged.
     */
    private void netWorkDoctorStatus(RobOrderDetailHomeBean.DataBean video) {
        String staffid = SoftApplication.softApplication.getUserInfo().staffid;
        Request request = new Request.Builder()
                .url(SoftApplication.softApplication.getAppInfo().new_service + "/doctors/get/acceptance/status?doctorAccountId=" + staffid)
                .get()//默认就是GET请求，可以不写
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("homeLog", "==========状态===失败====");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // OkHttp calls back on a worker thread, where the body is read; it is handled
                // inside runOnUiThread, where the dialogs and activity are started.
                final String string = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("homeLog", "==========状态=======" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            String data = jsonObject.getString("data");
                            String acceptance = new JSONObject(data).getString("acceptance");
                            JSONObject jsonObject1 = new JSONObject(acceptance);
                            int code = jsonObject1.getInt("code");
                            String message = jsonObject1.getString("message");
                            if (code == 0) {
                                if (SharedPrefHelper.getInstance().getIsVideoDoctor() == 0) {
                                    String doctorid = SoftApplication.softApplication.getUserInfo().staffid;
                                    com.brameria.hhylyh.util.DialogUtil.showVideoDialog(getActivity(), doctorid);
                                } else {
                                    com.brameria.hhylyh.util.DialogUtil.showLoadingDialog(getActivity());
                                }
                            } else if (code == -1) {
                                Intent intent1 = new Intent(getActivity(), WebActivityForHome.class);
                                intent1.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().dn_video +
                                        "/examination/acceptResult?doctorId=" + staffid);
                                intent1.putExtra("ifNavigation", "0");
                                startActivity(intent1);
                            } else {
                                com.brameria.hhylyh.util.DialogUtil.showVideoDialog(getActivity(), staffid);
                            }
                            Log.i("homeLog", "=========状态=======" + code + "=====message=====" + message);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }



    /**
     * Must be true before a camera and audio permission grant leads to netWorkDoctorStatus. While
     * it is false, the user is told to wait for login.
     */
    private boolean bLogin = false;

    /**
     * 定位返回
     *
     * @param isOpen
     */
    @Subscriber(tag = "openLocationPermission")
    public void openLocationPermission(boolean isOpen) {
        // Event-bus handler that marks location permission as available whatever isOpen carries.
        // getLocation then runs on the next pull-down or visible hint.
        isHasLocationPermission = true;
    }

    /**
     * 获取权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("homeLog", "=========权限=====grantResults====" + grantResults.length);
        // A location result dismisses the explanation dialog and starts a location update only
        // when the first requested permission was granted. A camera and audio result needs exactly
        // two results with the first one granted.
        switch (requestCode) {
            case BAIDU_ACCESS_COARSE_LOCATION:
                if (permissionDialog != null)
                    permissionDialog.dismiss();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isHasLocationPermission = true;
                    getLocation(SoftApplication.softApplication);

                } else {
                    ToastUtil.showToast(getActivity(), "用户没有允许位置权限，使用会受到限制！");
                    Log.i("homeLog", "=========权限=====没有权限====");
                }
                break;
            case REQ_PERMISSION_CODE_HOME:
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!bLogin) {
                        DlgMgr.showMsg(getContext(), "请先等待登录成功");
                        return;
                    }
                    netWorkDoctorStatus(item);
                    Log.i("homeLog", "=========权限=====VideoCallMainActivity====");

                } else {
                    ToastUtil.showToast(getActivity(), "用户没有允许相机和录音权限，使用会受到限制！");
                    Log.i("homeLog", "=========权限=====没有权限====");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds the bottom safety sheet. Its items close it, show a placeholder toast, open the
     * emergency contact page, open the share-location sheet, or open the dialer with a fixed
     * number. ACTION_DIAL only fills in the dialer and does not place the call.
     */
    private void safeCenterDialog() {
        mSafeDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        mSafeDialog.setCanceledOnTouchOutside(true);
        mSafeDialog.setCancelable(true);
        Window window = mSafeDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        //设置对话框的布局
        View view = View.inflate(getActivity(), R.layout.dialog_home_safe_center, null);
        window.setContentView(view);
        //设置宽度
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //注册点击事件
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSafeDialog.dismiss();
            }
        });
        view.findViewById(R.id.rl_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(getActivity(), "敬请期待");
            }
        });
        view.findViewById(R.id.rl_urgent_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSafeDialog.dismiss();
                String info = SoftApplication.softApplication.getAppInfo().dn_video + "/emergencyContact";
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra("webInfo", info);
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationDialog == null) {
                    LocationDialog();
                }
                locationDialog.show();
            }
        });
        view.findViewById(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "110"));
                startActivity(intent);
            }
        });
    }

    /**
     * Second bottom sheet, built on first use and then reused. Confirming sends the stored address
     * through safePeopleNet and closes the sheet.
     */
    private void LocationDialog() {
        locationDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        locationDialog.setCanceledOnTouchOutside(true);
        locationDialog.setCancelable(true);
        Window window = locationDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        //设置对话框的布局
        View view = View.inflate(getActivity(), R.layout.dialog_home_safe_location, null);
        window.setContentView(view);
        //设置宽度
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //注册点击事件
        view.findViewById(R.id.iv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                safePeopleNet();
                locationDialog.dismiss();
            }
        });
    }

    /**
     * Posts the staff id, staff type and the address strings saved by getLocation, using the
     * OKHelper2 client and no token header. Code 0 toasts success and any other code toasts the
     * server message. Exceptions while building the request are dropped.
     */
    private void safePeopleNet() {
        try {
            String cityProvince = SharedPrefHelper.getInstance().getCityProvince();
            String cityDetail = SharedPrefHelper.getInstance().getCityDetail();
            Log.i("homeLog", "==========cityProvince==========" + cityProvince + "=======cityDetail=========" + cityDetail);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staffId", doctorid);
            jsonObject.put("staffType", stafftype);
            jsonObject.put("address", cityProvince);
            jsonObject.put("addressDetail", cityDetail);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Request request = new Request.Builder()
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/doctors/send/message/")
                    .post(body)
                    .build();
            Log.i("homeLog", "发送短信->url: " + request.url().toString());
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("homeLog", "----发送短信上传-----失败----===" + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        final String content = response.body().string();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    Log.i("homeLog", "------发送短信上传---成功----===" + content);
                                    MessageInfoBean messageInfoBean = GsonUtil.getGsonInfo().fromJson(content, MessageInfoBean.class);
                                    if (messageInfoBean.code == 0) {
                                        ToastUtil.showToast(getActivity(), "分享成功");
                                    } else {
                                        ToastUtil.showToast(getActivity(), messageInfoBean.message);

                                    }
                            }
                        });
                    } else {
                        response.close();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Asks whether the account has a regular service position. For IsRegularPosition "N" with
     * authStatus 1026 it offers to add one. It runs in onCreateView after the stored authStatus is
     * read, so the check uses that stored value rather than getStatus's later result.
     */
    private void getMyLocation() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/getIsRegularPosition";
        try {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            stringMap.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, url, null, stringMap, 0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {
                            FragmentActivity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            if (response == null) {
                                return;
                            }
                            if (response.getExtra() == null) {
                                return;
                            }
                            String result = (String) response.getExtra();
                            CommonDataBean baseBean = GsonUtil.getGsonInfo().fromJson(result, CommonDataBean.class);
                            if (baseBean == null) {
                                return;
                            }
                            if (baseBean.code == 0) {
                                if (baseBean.data != null && baseBean.data.IsRegularPosition.equals("N") && authStatus == 1026) {
                                    showLocationDialog();
                                }

                            } else {
                                ToastUtil.showToast(getActivity(), baseBean.message);
                            }
                        }

                        @Override
                        public void onNetError(BaseNetResponse response) {
                            Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new prompt on each call. Confirming opens the common address screen.
     */
    private void showLocationDialog() {
        dialogAddLocation = new DialogLocation(getActivity());
        dialogAddLocation.setContent("是否添加常用服务地址？");
        dialogAddLocation.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddLocation.dismiss();
            }
        });
        dialogAddLocation.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddLocation.dismiss();
                Intent intent = new Intent(getActivity(), MyCommonLocationActivity.class);
                startActivity(intent);
            }
        });
        dialogAddLocation.show();
    }

    //腾讯在线客服聊天
    private void initIM() {
        //监听会话变更
        V2TIMManager.getConversationManager().addConversationListener(v2IMListener);
    }

    /**
     * Sums the unread counts over conversations of type 2 and shows the dot when any are unread,
     * then calls loadUnReadQty. Because loadUnReadQty can only turn the dot on, the dot is visible
     * when either count is non-zero.
     */
    private void loadMsgChatList() {
        // 登录状态为 3 时先隐藏未读提示
        if (3 == V2TIMManager.getInstance().getLoginStatus()) {
            ThreadUtils.runOnUiThread(() -> mViewMessageRead.setVisibility(View.GONE));
        }
        V2TIMConversationListFilter filter = new V2TIMConversationListFilter();
        filter.setConversationType(2);
        // Starts at sequence 0 and asks for up to Integer.MAX_VALUE conversations, so every
        // matching conversation comes back in one call.
        V2TIMManager.getConversationManager().getConversationListByFilter(filter, 0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                        int total = 0;
                        for (V2TIMConversation conversation : v2TIMConversationResult.getConversationList()) {
                            total += conversation.getUnreadCount();
                        }
                        if (total > 0) {
                            mViewMessageRead.setVisibility(View.VISIBLE);
                        } else {
                            mViewMessageRead.setVisibility(View.GONE);
                        }
                        loadUnReadQty();
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
    }

    /**
     * Posts the account id with toType 2 and shows mViewMessageRead when the reply lists a type 7
     * entry with a count above zero. It never hides the dot; loadMsgChatList does that. A
     * JSONException while building the body is rethrown as an unchecked exception.
     */
    private void loadUnReadQty() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/message/getMyUnRead";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            jsonObject.put("toType", 2);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(url)
                .post(body)
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("homeLog", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String content = response.body().string();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("homeLog", "------onResponse:" + content + "===end");
                            JSONObject jsonObject = new JSONObject(content);
                            // Each level is checked before descending: code 0, a non-null total
                            // above zero, a dataDetail array, then each entry. The first matching
                            // entry ends the scan.
                            if (jsonObject.optInt("code") == 0) {
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                if (!dataObject.isNull("total")) {
                                    if (dataObject.optInt("total") > 0) {
                                        if (!dataObject.isNull("dataDetail")) {
                                            JSONArray array = dataObject.getJSONArray("dataDetail");
                                            for (int i = 0; i < array.length(); i++) {
                                                JSONObject object = array.getJSONObject(i);
                                                if (!object.isNull("type")) {
                                                    if (object.optInt("type") == 7) {
                                                        if (object.optInt("count") > 0) {
                                                            mViewMessageRead.setVisibility(View.VISIBLE);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * Only new or changed conversations reload the unread state; the other callbacks just call
     * super. initIM adds this listener and onDestroy removes it.
     */
    V2TIMConversationListener v2IMListener = new V2TIMConversationListener() {
        @Override
        public void onSyncServerStart() {
            super.onSyncServerStart();

        }

        @Override
        public void onSyncServerFinish() {
            super.onSyncServerFinish();

        }

        @Override
        public void onSyncServerFailed() {
            super.onSyncServerFailed();

        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            loadMsgChatList();
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            loadMsgChatList();
        }

        @Override
        public void onConversationDeleted(List<String> conversationIDList) {
            super.onConversationDeleted(conversationIDList);
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
        }

        @Override
        public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
            super.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount);
        }

        @Override
        public void onConversationGroupCreated(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationGroupCreated(groupName, conversationList);
        }

        @Override
        public void onConversationGroupDeleted(String groupName) {
            super.onConversationGroupDeleted(groupName);
        }

        @Override
        public void onConversationGroupNameChanged(String oldName, String newName) {
            super.onConversationGroupNameChanged(oldName, newName);
        }

        @Override
        public void onConversationsAddedToGroup(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationsAddedToGroup(groupName, conversationList);
        }

        @Override
        public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
            super.onConversationsDeletedFromGroup(groupName, conversationList);
        }
    };

    /**
     * Loads knowledge page pageNume. When isfirst is true or the adapter has no list, a new list
     * is started; otherwise rows are appended to the adapter's current list. An empty or failed
     * page leaves the pull mode unchanged.
     */
    private void getServerKonwledge(final boolean isfirst) {
        getNetWorkDate(RequestMaker.getInstance().getServerKonwledgeRequest(pageNume), new HttpRequestAsyncTask.OnCompleteListener<ServerKnowledgeReponse>() {
            @Override
            public void onComplete(ServerKnowledgeReponse result, String resultString) {
                if (isDestoryed()) return;
                scrollView2.onRefreshComplete();
                if (result != null && result.code == 0) {
                    if (result.result != null && result.result.cardList != null && result.result.cardList.size() > 0) {
                        List<HomePageAllNewsInfoBean.CardList> beanTemp = homepageServiceKnowledgeAdapter.getItemList();
                        // 首次或下拉刷新替换已显示的资讯，上拉加载接在后面
                        if (isfirst || beanTemp == null) {
                            beanTemp = new ArrayList<>();
                        }
                        beanTemp.addAll(result.result.cardList);
                        // 不足10条视为最后一页，只留下拉刷新；满10条可上拉加载下一页
                        scrollView2.setMode(result.result.cardList.size() < 10 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                        homepageServiceKnowledgeAdapter.setItemList(beanTemp);
                        xlv_nursing_knowledge.setAdapter(homepageServiceKnowledgeAdapter);
                        //加载循环
                        handler.removeCallbacksAndMessages(null);
                        homepageServiceKnowledgeAdapter.start(flag);
                        flag = false;
                        handler.sendEmptyMessageDelayed(1, 1000);
                        // The height is recomputed after new rows arrive, so the non-scrolling
                        // list inside scrollView2 shows all of them.
                        setListViewHeightBasedOnChildren(xlv_nursing_knowledge);
                        homepageServiceKnowledgeAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("服务器错误");
                }
            }
        });
    }
}
