/*
 * Shows one web page whose URL arrives in the WEBINFO intent extra, and lets that page call into
 * native code through the Obj4H5 bridge registered as "obj4H5". Setup is split across inherited
 * lifecycle hooks. Three delayed runnables apply the layout and status bar, read intent extras and
 * write login cookies, and bind views and refresh gating. dealLogicAfterWebInitView then
 * configures the WebView and loads the URL. Bridge calls fill shared fields (share data, payment
 * success URL, video ids, title-bar settings) that later clicks, the payment Handler and
 * onActivityResult read. Most navigation opens a new instance of this same activity with a new
 * WEBINFO value. Pending file-chooser callbacks are held in fields until onActivityResult answers
 * them.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.pridatec.oasismedical.share.ShareProductHelper;
import com.brameria.hhylyh.util.StringUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.google.gson.Gson;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseWebActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.MainVideoActivity;
import com.brameria.hhylyh.imagepick.ImagePickHelper;
import com.brameria.hhylyh.login.activity.SetMessageNotifyActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.activity.ArrivedLocationActivity;
import com.brameria.hhylyh.main.activity.FirstMainActivity;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.main.bean.MessageEvent;
import com.brameria.hhylyh.map.RoutePlanActivity;
import com.brameria.hhylyh.pay.Base64;
import com.brameria.hhylyh.pay.Result;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tengxuncallvideo.bussiness.OKHelper2;
import com.brameria.hhylyh.tuwen.bean.EaseCheckEntity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.MessageHomeGroupChatListActivity;
import com.brameria.hhylyh.tuwen.ui.tencentIM.TUIGroupChatActivity1;
import com.brameria.hhylyh.tuwen.ui.tencentIM.TUIGroupChatActivity2;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.utils.BitmapUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.FileUtils;
import com.brameria.hhylyh.utils.LocationUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.video.VideoAuthenticationActivity;
import com.brameria.hhylyh.widget.HomeFragmentMyRefresh;
import com.brameria.hhylyh.widget.NPopupWindow;
import com.brameria.hhylyh.widget.WebView4ScrollView;
import com.brameria.hhylyh.wxapi.WXPayEntryActivity;
import com.brameria.oasismedical.framework.config.AppInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.gallarel.WXPayBean;
import net.sourceforge.gallarel.WXPayUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * web页面
 */

public class WebActivityForHome extends BaseWebActivity {

    /**
     * The Message.what value that pay() posts and that handler reads as a finished Alipay call. It
     * equals FILECHOOSER_RESULTCODE, but one is a message code and the other an activity request
     * code, so they never meet.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Extra key that carries the URL to load. Every intent that opens another WebActivityForHome
     * in this class writes it, and dealLogicBeforeInitView reads it.
     */
    @SuppressLint("HandlerLeak")

    private static String WEBINFO = "webInfo";
    /**
     * Request code for the camera-or-gallery chooser built in take(). onActivityResult handles it
     * in a branch that only answers the Lollipop-style uploadMessageAboveL callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the gallery-only chooser from openImageChooserActivity(). It is handled in
     * its own branch of onActivityResult, separate from FILECHOOSER_RESULTCODE.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private static String SHAREIMAGEURL = "http://www.static.example/test/friend.png";
    /**
     * Set to true by oasisshare and oasisshowshare when the payload's shareflag is "1". Nothing in
     * this class sets it back to false.
     */
    private boolean isPhp = false;
    //为 1 时关闭下拉刷新
    private int isRefresh;
    /**
     * Bound in initView's delayed runnable. onProgressChanged only calls super, so this class does
     * not drive the bar.
     */
    private ProgressBar pb_progress;
    /***
     * 微信支付需要
     */
    WXPayUtil wx;
    /***
     * 从 Intent 传入，写入 cookie 的 dnUcAccountid
     */
    private String dnUcAccountid;
    /**
     * Set by oasisAnswerVedio. When it is "2", a RESULT_OK return on request code 10 reloads the
     * exam answer page.
     */
    private String needUpdateState;
    /**
     * Read from the intent in dealLogicBeforeInitView. Only the value "1" hides the title bar
     * rl_title; any other value or null leaves it visible.
     */
    private String ifNavigation;
    /**
     * Filled by oasisQrcodes and appended to the codeTrem URL opened when the QR icon is tapped.
     */
    private String teamId;
    /**
     * Set by unifiedPayment from succeedUrl. After an Alipay "9000" result, a non-null value is
     * opened instead of the default success page.
     */
    private String succeedUrl_recipe;
    /**
     * The URL that every cookie write is keyed to. It is set in dealLogicBeforeInitView before the
     * first syncCookie call there, and loadNew and dealLogicAfterWebInitView rely on it being set.
     */
    private String shopMallAddressInfo;
    /**
     * Created while the activity is constructed, so it runs on the main thread's looper. Bridge
     * methods and pay()'s worker thread post here so that payment SDK calls and navigation happen
     * on the UI thread. It handles codes 10 (Alipay order string), 20 (WX pay bean), SDK_PAY_FLAG
     * (Alipay result) and 1000 (jump to the success page).
     */
    Handler handler = new Handler() {

        @SuppressWarnings("deprecation")
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                // Code 10 comes from unifiedPayment with status "0". The order string has every
                // '|' turned back into a double quote before pay() sends it, so a|k|=|v| becomes
                // "k"="v".
                String payPara = (String) msg.obj;
                payPara = payPara.replace("|", "\"");
                pay(payPara);
            } else if (msg.what == 20) {
                // Code 20 comes from unifiedPayment with status "1", after fastjson has parsed
                // wxmsg into a WXPayBean.
                WXPayBean item = (WXPayBean) msg.obj;
                wx.sendPayReq(item);
                // The response listener is set on a newly constructed WXPayEntryActivity, and its
                // callback only prints the code and message. No navigation follows this branch,
                // unlike the Alipay branch.
                new WXPayEntryActivity().setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
                    @Override
                    public void onWXResp(boolean isSuccess, final int respCode, String errorMsg) {
                        System.out.println("-----respCode" + respCode);
                        System.out.println("respMsg-----" + errorMsg);
                    }
                });

            } else if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Result payResult = new Result((String) msg.obj);
                /****
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.resultStatus;

                System.out.println("resultStatus-----" + resultInfo);

                // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考返回头部分
                if (TextUtils.equals(resultInfo, "9000")) {
                    // One intent is shared by both delayed branches. Each opens a new instance
                    // with ifNavigation "1", which hides the title bar, then finishes this one.
                    final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                    // A page-supplied succeedUrl wins and opens after 200 ms. Otherwise the
                    // shop-mall success page under shopmall_address_forhealth opens after 500 ms.
                    if(succeedUrl_recipe != null){
                          Log.i("weblog", "=========支付宝========2===");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                i.putExtra(WEBINFO,succeedUrl_recipe);
                                i.putExtra("ifNavigation", "1");
                                startActivity(i);
                                finish();
                            }
                        }, 200);
                    }else{
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String     showpage = softApplication.getAppInfo().shopmall_address_forhealth + "mobilefront/html/success.html";
                                i.putExtra(WEBINFO, showpage);
                                i.putExtra("ifNavigation", "1");
                                startActivity(i);
                                finish();
                                Log.i("weblog", "=========支付宝===========" + showpage);
                            }
                        }, 500);
                    }

                } else if (TextUtils.equals(resultInfo, "8000")) {
                    // "8000" only shows a toast and leaves the current page in place. Every other
                    // status counts as cancelled or failed.
                    Toast.makeText(WebActivityForHome.this, "支付结果确认中",
                            Toast.LENGTH_SHORT).show();

                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    Toast.makeText(WebActivityForHome.this, "支付已取消",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 1000) {
                // Code 1000 jumps to the same success page as toWebForHome, with no delay.
                final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                String showpage = softApplication.getAppInfo().shopmall_address_forhealth + "mobilefront/html/success.html";
                i.putExtra(WEBINFO, showpage);
                i.putExtra("ifNavigation", "1");
                startActivity(i);
                finish();

            }

            // Runs for every message, including any code that matched no branch above.
            super.handleMessage(msg);
        }
    };
    /**
     * Scroll-aware WebView. It reports scrollY to the listener set in initView so that
     * pull-to-refresh only starts at the top of the page.
     */
    private WebView4ScrollView webView;
    private WebSettings webSettings;
    /**
     * Share fields written by the oasisshare, oasisshare2, oasisPrimarySharing and oasisshowshare
     * bridge calls and read by the title-bar share button and SharePopupWindow. detailId, videoId
     * and paperId come from oasisAnswerVedio and are reused to rebuild the exam URL after the
     * video returns.
     */
    private String webInfo, shareFlag, sharetitle, sharecontent, shareimage, shareurl,
            detailId, videoId, paperId;
    private TextView tv_title;
    /**
     * Share icon in the title bar. oasisshowshare makes it visible.
     */
    public ImageView iv_right;
    private ImageView xlistview_header_arrow;
    private ImageView iv_right_pic;
    /**
     * Clickable container of the share icon. Its clicks reach onClickEvent, and oasisshowshare
     * makes it visible.
     */
    public LinearLayout ll_right;
    private LinearLayout rl_title;
    /**
     * Rebuilt from shareJson every time it is shown, by the share button or by oasisshare with
     * flag "2".
     */
    private SharePopupWindow sharePopupWindow;
    /**
     * Mini-program user name and path passed to every share helper call. They are reset to ""
     * whenever a share payload lacks wxUserName or path.
     */
    private String miniUserName, miniPath;
    /**
     * Read from the intent in initView. The shown code only logs it.
     */
    private String userAccountId;

    /**
     * Last vertical offset reported by webView. canRefresh allows pull-to-refresh only when it is
     * 0 or less.
     */
    private int mScrollY;
    /**
     * Created lazily by the first oasisshare2 call. onKeyDown gives it the first chance to consume
     * Back through tryHide().
     */
    private ShareProductHelper shareProductHelper;

    /**
     * Title-bar settings from setOasisCommonality. They persist between calls, so later payloads
     * add to earlier ones rather than reset them.
     */
    private String isIcon, isString, isUrl, isClickType,mLation;
    /**
     * Compared with 4 when the title text is tapped. Only values above 4 open isUrl.
     */
    private int isFlag;
    /**
     * Title-bar text entry. It shows isString from setOasisCommonality or, for oasisQrcodes flag
     * "4", the entry that marks type-7 messages as read.
     */
    private TextView tv_title_message;


    //生成 二位码的图标
    private ImageView iv_qr_code;

    //从网页传过来的 flag，判断是否要显示 二位码的图标
    private String flag,refresh;

    /**
     * Pull-to-refresh container. Its enabled state is toggled by the scroll listener, canRefresh,
     * setWebview and setRefresh.
     */
    private HomeFragmentMyRefresh customMyRefresh1;

    /**
     * Unread dot. loadUnReadQty shows it when a type-7 count above zero is found, and a successful
     * readByAccountIdAndTYpe or oasisQrcodes flag "4" hides it.
     */
    private View mViewMessageRead;
    /**
     * Empty until h5ClickConfirmArrival supplies one. A permission result with request code 100
     * also launches with whatever value it holds.
     */
    String bookedId=""; // 到院确认需要

    /**
     * Created lazily in getImage. onActivityResult and onRequestPermissionsResult forward to it
     * only once it exists.
     */
    private ImagePickHelper imagePickHelper;

    /**
     * 到院确认需要
     */
    private void startLocationActivity(){
        // Posts true to the "openLocationPermission" EventBus tag, then opens
        // ArrivedLocationActivity with the current bookedId. It is reached from
        // h5ClickConfirmArrival and from permission request 100, whether that request was granted
        // or not.
        EventBus.getDefault().post(true, "openLocationPermission");
        Intent intent = new Intent(this, ArrivedLocationActivity.class);
        intent.putExtra("bookedId", bookedId);
        startActivity(intent);

    }

    @Override
    public void setContentLayout() {
    	// The layout is set at once. The status bar colour and the empty-state view wait 100 ms,
    	// and the statusColor extra picks between the two colours.
    	setContentView(R.layout.activity_web_home);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean statusColor = getIntent().getBooleanExtra("statusColor", false);
                if (statusColor) {
                    StatusBarUtil.setStatusBarColor(WebActivityForHome.this, Color.parseColor("#3775F6"));
                } else {
                    StatusBarUtil.setStatusBarColor(WebActivityForHome.this, Color.parseColor("#ff3999ff"));
                }

                // initEmputyView and emputyView_net are inherited. The view is added on top of
                // ll_all, so onReceivedError can show it over the page and loadNew can hide it
                // again.
                initEmputyView();
                FrameLayout ll_all = WebActivityForHome.this.findViewById(R.id.ll_all);
                ll_all.addView(emputyView_net);
            }
        }, 100);

    }

    @Override
    public void dealLogicBeforeInitView() {
        // Runs 200 ms later. It reads every intent extra the page depends on, so code that uses
        // webInfo, ifNavigation or isRefresh before it fires sees null or 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webInfo = getIntent().getStringExtra(WEBINFO);
                // Every launch must carry the WEBINFO extra, because contains() is called on it
                // directly. myTrem pages also fetch the unread count that drives mViewMessageRead.
                if (webInfo.contains("/myTrem?")) {
                    loadUnReadQty(); // 到院确认显示图标使用
                }
                dnUcAccountid = getIntent().getStringExtra("dnUcAccountid");
                ifNavigation = getIntent().getStringExtra("ifNavigation");
                isRefresh = getIntent().getIntExtra("isRefresh", 0);
                // wx is created here, so handler's code 20 branch depends on this delayed step
                // having already run.
                wx = new WXPayUtil(WebActivityForHome.this);
                // Registers the @Subscriber methods (tags "abs", "abc" and "confirm_arrival").
                // onDestroy unregisters them.
                EventBus.getDefault().register(WebActivityForHome.this);
                shopMallAddressInfo = softApplication.getAppInfo().shopMallAddress;

                // A logged-in user with an accountid gets the full cookie set from syncCookie.
                // Without user info, empty accountid and ACCESS_TOKEN cookies overwrite any values
                // left by an earlier session.
                if (SoftApplication.softApplication.getUserInfo() != null) {
                    if (SoftApplication.softApplication.getUserInfo().accountid != null) {
                        boolean sync = syncCookie();
                        if (sync) {
                            Log.i("首页", "----accountid--首页---嘻嘻设置2");
                        }
                    }
                } else {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setCookie(shopMallAddressInfo, "accountid=;Max_Age=3600;path=/;domain=portal.example");
                    cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=;Max_Age=3600;path=/;domain=portal.example");

                    // Only whether a cookie string exists is logged, so token values stay out of
                    // the log.
                    String cookieString = cookieManager.getCookie(webInfo);
                    Log.i("webtrace", "----syncCookie-----" + !TextUtils.isEmpty(cookieString));
                    Log.i("首页", "----accountid--首页---啦啦设置22");
                    // Below Lollipop, cookie writes reach the WebView only after CookieSyncManager
                    // syncs. Newer releases handle this inside CookieManager.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.createInstance(WebActivityForHome.this).sync();

                    }
                }
                Log.i("weblog", "=======webInfo===========" + webInfo);

            }
        },200);

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        // The 300 ms delay is longer than the 200 ms used in dealLogicBeforeInitView. When both
        // are posted together, ifNavigation and isRefresh have already been read when this binds
        // the views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                userAccountId = getIntent().getStringExtra("userAccountId");
                Log.i("weblog", "=========userAccountId:" + userAccountId);

                iv_right = (ImageView) findViewById(R.id.iv_right);
                iv_right.setBackgroundResource(R.drawable.share_white);
                tv_title_message = findViewById(R.id.tv_title_message);
                mViewMessageRead = findViewById(R.id.mViewMessageRead);
                iv_right_pic = findViewById(R.id.iv_right_pic);
                iv_qr_code = findViewById(R.id.iv_qr_code);
                rl_title = findViewById(R.id.rl_title);
                // Only the exact string "1" hides the title bar. setWebview's navigation key can
                // change it again later.
                if ("1".equals(ifNavigation)) {
                    rl_title.setVisibility(View.GONE);
                } else {
                    rl_title.setVisibility(View.VISIBLE);
                }

                ll_right = (LinearLayout) findViewById(R.id.ll_right);
                tv_title = (TextView) findViewById(R.id.tv_title);
                webView = (WebView4ScrollView) findViewById(R.id.webview);
                pb_progress = findViewById(R.id.pb_progress);
                // The activity itself is the click listener. Its onClickEvent override handles
                // ll_left (back) and ll_right (share).
                ll_right.setOnClickListener(WebActivityForHome.this);
                findViewById(R.id.ll_left).setOnClickListener(WebActivityForHome.this);
                customMyRefresh1 = findViewById(R.id.swipe_container);
                xlistview_header_arrow = findViewById(R.id.loading_image_xuanzhun_img);
                // The header moves at half the finger's travel and can be dragged to at most four
                // times its own height.
                customMyRefresh1.setDragRate(0.5f);
                customMyRefresh1.setEnableHeaderTranslationContent(true);
                customMyRefresh1.setHeaderMaxDragRate(4);
                // Gives the scroll-aware WebView a reference to the refresh container it sits in.
                webView.setViewGroup(customMyRefresh1);

                // This is a static WebView switch, so it turns on remote debugging for every
                // WebView in the process, not just this one.
                webView.setWebContentsDebuggingEnabled(true);
                Log.i("weblog", "===initView=====");
                // isRefresh 1 turns pull-to-refresh off but keeps the overscroll bounce. Any other
                // value installs the refresh listener.
                if (isRefresh == 1) {
                    customMyRefresh1.setEnableRefresh(false);
                    customMyRefresh1.setEnableOverScrollBounce(true);
                } else {
                    customMyRefresh1.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            // Spins the header arrow and closes the header at once with
                            // finishRefresh(0). The page reloads through loadNew only when some
                            // network is connected; offline, the pull just snaps back.
                            Animation loadxuanzhuan = AnimationUtils.loadAnimation(WebActivityForHome.this, R.anim.loading_xuanzhuan);
                            LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
                            loadxuanzhuan.setInterpolator(lin);
                            if (loadxuanzhuan != null) {
                                xlistview_header_arrow.startAnimation(loadxuanzhuan);//开始动画
                            }
                            customMyRefresh1.finishRefresh(0);

                            customMyRefresh1.setEnableRefresh(true);
                            boolean networkAvailable = isNetworkAvailable(getApplicationContext());
                            if (networkAvailable) {
                                loadNew();
                            }
                        }
                    });
                }


                //初始化刷新状态
                webView.setOnScrollListener(new WebView4ScrollView.IScrollListener() {
                    @Override
                    public void onScrollChanged(int scrollY) {
                        // mScrollY feeds canRefresh below. Refresh is on only while the page sits
                        // at scrollY 0, so a downward drag inside a scrolled page scrolls the
                        // content instead of pulling the header.
                        mScrollY = scrollY;
                        if (scrollY == 0) {
                            customMyRefresh1.setEnabled(true);
                            customMyRefresh1.setEnableRefresh(true);
                        } else {
                            customMyRefresh1.setEnabled(false);
                            customMyRefresh1.setEnableRefresh(false);
                        }

                        if (scrollY == 0 && customMyRefresh1 != null && !customMyRefresh1.isEnableRefresh()) {
                            RefreshState state = customMyRefresh1.getState();
                            Log.i("weblog,", "=========RefreshState========" + state);
                        }
                    }
                });
                // canRefresh is decided by the refresh value the page sent through setWebview.
                // null always allows, "0" always blocks, and anything else allows only at the top.
                // For example, with refresh "1" and mScrollY 120 it returns false. Load-more is
                // always refused.
                customMyRefresh1.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
                    @Override
                    public boolean canRefresh(View content) {
                        if (refresh != null) {
                            if (refresh.equals("0")) {
                                customMyRefresh1.setEnableRefresh(false);
                                return false;
                            } else {
                                customMyRefresh1.setEnableRefresh(mScrollY <= 0);
                                return mScrollY > 0 ? false : true;
                            }
                        } else {
                            customMyRefresh1.setEnableRefresh(true);
                            return true;
                        }
                    }

                    @Override
                    public boolean canLoadmore(View content) {
                        customMyRefresh1.setEnableRefresh(false);
                        return false;
                    }
                });

                // Both start disabled. Refresh turns back on when the scroll listener reports 0,
                // when canRefresh allows it, or when setWebview calls setRefresh.
                customMyRefresh1.setEnableRefresh(false);
                customMyRefresh1.setEnableLoadmore(false);

                // Hides the empty-state view added in setContentLayout, so the page is visible
                // once views are bound.
                hideEmputyView();

                //设置点击确认点击图标事件
                initEvent();
            }
        },300);

    }

    @Override
    public void dealLogicAfterWebInitView() {
        // Refreshes login cookies before the first load. The returned flag is only logged; loading
        // goes ahead either way.
        boolean sync = true;
        if (SoftApplication.softApplication.getUserInfo() != null) {
            if (SoftApplication.softApplication.getUserInfo().accountid != null) {
                sync = syncCookie();
                if (sync) {
                    Log.i("首页", "----accountid--首页---嘻嘻设置2");
                }
            }
        }

        // JavaScript and DOM storage are required by the page and the Obj4H5 bridge. The database
        // path points into the app's private "database" directory.
        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);// 使页面支持js
        // 7>>>对web设置缓存。

        webSettings.setAppCacheEnabled(true);// 设置是否打开 HTML5 APP 缓存功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置web缓存的模式为不使用缓存，只从网上获取数据
        // This plain client is replaced by the file-chooser client set further down in this
        // method.
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setPluginState(PluginState.ON);
        webSettings.setDefaultTextEncodingName("utf-8");

        String AppCachePath = softApplication.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(AppCachePath);
        webSettings.setDomStorageEnabled(true);

        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTPS pages may load HTTP subresources.
        // Earlier releases allow that by default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        // Exposes every @JavascriptInterface method of Obj4H5 to page script as window.obj4H5.
        // Those methods run on the WebView's binder thread, not the UI thread, which is why most
        // of them post view work with runOnUiThread or handler.
        webView.addJavascriptInterface(new Obj4H5(this), "obj4H5");
        // 允许访问文件
        webSettings.setAllowFileAccess(true);


        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // 让WebView获取焦点
        webView.requestFocus();

        // The load is started before the clients below are attached.
        webView.loadUrl(webInfo);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the page and shows the empty-state view. loadNew is what makes the WebView
                // visible again.
                webView.setVisibility(View.GONE);
                showEmputyView("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("weblog", "=======shouldOverrideUrlLoading===========" + url);
                // WeChat pay links are handed to the system with ACTION_VIEW so an installed app
                // can take them.
                if (url.contains("weixin://wap/pay?")) {
                    Log.i("aaaa", "shouldOverrideUrlLoading: —————" + url);
                    Log.i("webtrace", "----weixin-------微信支付url--------------" + url);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Alipay scheme links open the Alipay app. If starting it throws, a dialog offers
                // to open the download page instead. The link counts as handled in both cases.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebActivityForHome.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }


                if (url.startsWith("oasis://")) {
                    if (url.startsWith("oasis://back")) {
                        finish();
                    }
                    if (url.startsWith("oasis://share")) {
                        String[] str = url.split("&&&");
                        sharetitle = url.split("&&&")[1];
                        sharecontent = url.split("&&&")[2];
                        shareurl = url.split("&&&")[3];
                        if (str.length == 5) {
                            shareimage = url.split("&&&")[4];
                        } else {
                            shareimage = SHAREIMAGEURL;
                        }

                        try {
                            // Only the title and content are URL-decoded. The share URL and image
                            // are passed on as they appear in the link.
                            sharetitle = URLDecoder.decode(sharetitle, "UTF-8");
                            sharecontent = URLDecoder.decode(sharecontent, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            sharetitle = "标题";
                            sharecontent = "简介";
                            e.printStackTrace();
                        }
                        shareMethod(shareurl, sharetitle, shareimage, sharecontent, "", "");
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    // The number is the text after the first colon. Blank numbers and any
                    // exception are ignored, and the link is always reported as handled.
                    try {
                        String phone = url.split(":")[1];
                        if (!StringUtil.isNullOrEmpty(phone)) {
                            PhoneCallUtil.call(WebActivityForHome.this, phone);
                        }
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }

        });
        // Each hook stores the page's callback and shows ShowPickDialog. The openFileChooser
        // overloads are not overrides; older WebView releases find them by name. onShowFileChooser
        // returns true, which makes onActivityResult responsible for answering
        // uploadMessageAboveL.
        webView.setWebChromeClient(new WebChromeClient() {
            // For Android 3.0-
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                ShowPickDialog();
            }

            // For Android 3.0+
            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                ShowPickDialog();
            }

            //For Android 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                ShowPickDialog();
            }

            // For Android 5.0+
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // The WebView waits for this callback to be answered once, with URIs or null,
                // before it can open another chooser, so onActivityResult clears it after each
                // answer.
                uploadMessageAboveL = filePathCallback;
                ShowPickDialog();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing either of the two listed host names are skipped, so the bar
                // keeps its previous text. Every other title is shown and reported to
                // BuryingPointUtil.
                if (title != null && !title.contains("portal.example") && !title.contains("clinic.example")) {
                    tv_title.setText(title);
                    BuryingPointUtil.setBuryingPoint(title);
                }
            }
        });
    }

    /**
     * Maps this class's argument order (url, title, image, content) onto the helper's order
     * (title, content, url, image) and opens the share board.
     */
    private void shareMethod(String shareurl, String sharetitle, String shareimage,
                             String sharecontent, String miniUserName, String miniPath) {
        UMengShareHelper.commonShareWithBoard(WebActivityForHome.this,
                sharetitle,
                sharecontent,
                shareurl,
                shareimage, miniUserName, miniPath);
    }

    /**
     * POSTs the current accountId with toType 2 and one page of size Integer.MAX_VALUE,
     * authenticated by the DN-ACCESS-TOKEN header. It needs a logged-in user, because
     * getUserInfo().accountid is read without a null check.
     */
    private void loadUnReadQty() {
        String toURLString = SoftApplication.softApplication.getAppInfo().new_service + "/message/getMyUnRead";

        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            paramsObject.put("toType", 2);
            paramsObject.put("pagesize", Integer.MAX_VALUE);
            paramsObject.put("pagenum", 1);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        MediaType JSON = MediaType.parse("application/json");
        String params = paramsObject.toString();
        RequestBody body = RequestBody.create(JSON, params);
        Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue()).url(toURLString).post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("weblog", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's worker thread. Parsing and view changes are then
                // moved to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("weblog", "------onResponse:" + result + "===end");
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("code") == 0) {
                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                // The dot is shown on the first dataDetail entry with type 7 and a
                                // count above 0. For example, total 3 with entries {type 2, count
                                // 3} and {type 7, count 1} shows it at the second entry. total 0
                                // or a missing dataDetail leaves it unchanged.
                                if (!jsonData.isNull("total") && jsonData.optInt("total") > 0) {
                                    if (!jsonData.isNull("dataDetail")) {
                                        JSONArray jsonArray = jsonData.getJSONArray("dataDetail");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject obj = jsonArray.getJSONObject(i);
                                            if (!obj.isNull("type") && obj.optInt("type") == 7 && obj.optInt("count") > 0) {
                                                mViewMessageRead.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A non-zero code shows the server's message as a toast.
                                ToastUtil.showToast(WebActivityForHome.this, jsonObject.optString("message"));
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
     * Marks all type-7 messages as read for the current accountId. On code 0 it hides the unread
     * dot and opens the inviteNotice page with its title bar visible. A progress dialog covers the
     * request and is dismissed on both success and failure.
     */
    private void readByAccountIdAndTYpe() {
        String toURLString = SoftApplication.softApplication.getAppInfo().new_service + "/message/readByAccountIdAndTYpe";

        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            paramsObject.put("type", 7);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        showProgressDialog();
        MediaType JSON = MediaType.parse("application/json");
        String params = paramsObject.toString();
        RequestBody body = RequestBody.create(JSON, params);
        Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue()).url(toURLString).post(body).build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("weblog", "------未服务预约单---服务异常----===" + e.getMessage());
                // Failure arrives on OkHttp's thread, so the dialog is dismissed on the UI thread.
                runOnUiThread(() -> dismissProgressDialog());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismissProgressDialog();
                            Log.i("weblog", "------onResponse:" + result + "===end");
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("code") == 0) {
                                mViewMessageRead.setVisibility(View.GONE);
                                String url = SoftApplication.softApplication.getAppInfo().dn_video + "/inviteNotice";
                                Intent intent = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                                intent.putExtra(WEBINFO, url);
                                intent.putExtra("ifNavigation", "0");
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(WebActivityForHome.this, jsonObject.optString("message"));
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
     * Returns the current webView field, which stays null until initView's delayed runnable has
     * bound it.
     */
    @Override
    public WebView setWebUA() {
        return webView;
    }

    /**
     * 500 ms after each resume it checks SoftApplication.WXZF. 1 asks the page whether to reload
     * and calls backRefreshUI(). 0 opens the success page and finishes. Any value other than 1 is
     * then reset to 1. For example, WXZF 0 opens the success page once and the next resume takes
     * the reload path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SoftApplication.WXZF == 1) {

                    isreload(webView);
                    if (webView != null) {
                        webView.loadUrl("javascript:backRefreshUI()");
                    }
                } else {
                    if (SoftApplication.WXZF == 0) {
                        final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                        String showpage = softApplication.getAppInfo().shopmall_address_forhealth + "mobilefront/html/success.html";
                        i.putExtra(WEBINFO, showpage);
                        i.putExtra("ifNavigation", "1");
                        startActivity(i);
                        finish();
                    }
                    SoftApplication.WXZF = 1;
                }
            }
        },500);
    }
    /**
     * Returns true as soon as any network reported by ConnectivityManager is CONNECTED, and false
     * if the service or the list is missing.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo[] info = mgr.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Rewrites cookies the same way dealLogicBeforeInitView does, then reloads. Showing the
     * WebView and hiding the empty-state view undoes what onReceivedError did, so this is the
     * recovery path after a load error.
     */
    private void loadNew() {
        Log.i("weblog", "=====loadNew=======");
        boolean sync = true;
        if (SoftApplication.softApplication.getUserInfo() != null) {
            if (SoftApplication.softApplication.getUserInfo().accountid != null) {
                sync = syncCookie();
                if (sync) {
                    Log.i("首页", "----accountid--首页---嘻嘻设置2");
                }
            }
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(shopMallAddressInfo, "accountid=;Max_Age=3600;path=/;domain=portal.example");
            cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=;Max_Age=3600;path=/;domain=portal.example");

            String cookieString = cookieManager.getCookie(webInfo);
            Log.i("webtrace", "----syncCookie-----" + !TextUtils.isEmpty(cookieString));
            Log.i("首页", "----accountid--首页---啦啦设置22");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(this).sync();
            }
        }

        webView.reload();
        webView.setVisibility(View.VISIBLE);
        hideEmputyView();
    }

    /**
     * Holds the explanation dialog that checkPermission shows while storage permissions are being
     * requested.
     */
    Dialog permissionDialog = null;

    /**
     * 检查存储权限
     */
    private boolean checkPermission(Activity mActivity) {
        // Before Marshmallow it always returns true. From Marshmallow on, it collects whichever of
        // the read and write storage permissions is missing, requests them with code 11 and
        // returns false. For example, with read granted and write denied, only
        // WRITE_EXTERNAL_STORAGE is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测权限
            List<String> permissions = new ArrayList<>();
            //检测存储读取权限是否已经获取
            int phonePermission = ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (phonePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            //检测存储写入权限是否已经获取
            int avPermission = ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (avPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            //如果还存在需要请求的权限，则弹框请求权限
            if (permissions.size() != 0) {
                permissionDialog = DialogUtil.showPermissionDialog(this, getString(R.string.permission_phone));
                ActivityCompat.requestPermissions(mActivity,
                        permissions.toArray(new String[]{}),
                        11);
                return false;
            }
            return true;
        }
        return true;
    }



    /**
     * Replaces every WebView cookie with the current login state, keyed to shopMallAddressInfo,
     * and returns whether any cookie is readable there afterwards. Callers must first check that
     * getUserInfo() is not null. Values are joined with string concatenation, so a null staffid or
     * dnUcAccountid is written as the text "null".
     */
    public boolean syncCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clearing first means values from a previous account cannot survive next to the new ones.
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();
        // Blocks the calling thread for half a second. removeAllCookie without a callback finishes
        // asynchronously on newer WebViews, and this pause lets it complete so it cannot wipe the
        // cookies written next.
        SystemClock.sleep(500);
        String accountid = SoftApplication.softApplication.getUserInfo().accountid;

        Log.i("weblog", "=========accountid==========" + accountid);
        cookieManager.setCookie(shopMallAddressInfo, "token=" + SharedPrefHelper.getInstance().getUserToken() + ";domain=portal.example");
        cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + SharedPrefHelper.getInstance().getTookenValue() + ";Max_Age=3600;path=/;domain=portal.example");
        cookieManager.setCookie(shopMallAddressInfo, "accountid=" + accountid + ";Max_Age=3600;path=/;domain=portal.example");
        cookieManager.setCookie(shopMallAddressInfo, "staffId=" + SoftApplication.softApplication.getUserInfo().staffid + ";Max_Age=3600;path=/;domain=portal.example");
        cookieManager.setCookie(shopMallAddressInfo, "staffType=" + SoftApplication.softApplication.getUserInfo().stafftype
                + ";Max_Age=3600;path=/;domain=portal.example");
        cookieManager.setCookie(shopMallAddressInfo, "homecareAccountid=" + accountid
                + ";Max_Age=3600;path=/;domain=portal.example");
        cookieManager.setCookie(shopMallAddressInfo, "dnUcAccountid=" + dnUcAccountid
                + ";Max_Age=3600;path=/;domain=portal.example");
        // The four optional fields are written only when present. name is URL-encoded because
        // cookie values cannot carry raw non-ASCII text or separators.
        if (SoftApplication.softApplication.getUserInfo().customerid != null) {
            cookieManager.setCookie(shopMallAddressInfo, "customerid=" + SoftApplication.softApplication.getUserInfo().customerid
                    + ";Max_Age=3600;path=/;domain=portal.example");
        }
        if (SoftApplication.softApplication.getUserInfo().invitercode != null) {
            cookieManager.setCookie(shopMallAddressInfo, "invitercode=" + SoftApplication.softApplication.getUserInfo().invitercode
                    + ";Max_Age=3600;path=/;domain=portal.example");
        }
        if (SoftApplication.softApplication.getUserInfo().mobile != null) {
            cookieManager.setCookie(shopMallAddressInfo, "mobile=" + SoftApplication.softApplication.getUserInfo().mobile
                    + ";Max_Age=3600;path=/;domain=portal.example");
        }
        if (SoftApplication.softApplication.getUserInfo().name != null) {
            try {
                cookieManager.setCookie(shopMallAddressInfo, "name=" + URLEncoder.encode(SoftApplication.softApplication.getUserInfo().name, "utf-8")
                        + ";Max_Age=3600;path=/;domain=portal.example");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String cityCode = SharedPrefHelper.getInstance().getCityCode();
        android.util.Log.e("cityCode", "syncCookie cityCode = " + cityCode);
        if (null != cityCode) {
            cookieManager.setCookie(shopMallAddressInfo, "cityCode=" + cityCode
                    + ";Max_Age=3600;path=/;domain=portal.example");
        }
        String newCookie = cookieManager.getCookie(shopMallAddressInfo);
        // 只记录 cookie 是否存在，不输出其中的令牌
        Log.i("weblog", "=========newCookie==========" + !TextUtils.isEmpty(newCookie));
        // Persists the new cookies so the WebView sees them before loading: a sync below Lollipop,
        // flush() from then on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        return !TextUtils.isEmpty(newCookie);
    }

    /**
     * 链接的主机是否为本应用自己的页面(门户或商城地址)
     */
    private boolean isOwnHost(String url) {
        // Compares only the host, ignoring case, against the hosts of portalAddress and, when set,
        // shopMallAddress. A relative URL such as "page.html" has no host and returns false.
        // String.valueOf turns a null configured host into "null", which no real host matches.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        AppInfo appInfo = softApplication.getAppInfo();
        return host.equalsIgnoreCase(String.valueOf(Uri.parse(appInfo.portalAddress).getHost()))
                || (appInfo.shopMallAddress != null && host.equalsIgnoreCase(String.valueOf(Uri.parse(appInfo.shopMallAddress).getHost())));
    }

    /**
     * Opens the shop-mall success page without a title bar and finishes this instance, exactly as
     * handler code 1000 does.
     */
    public void toWebForHome() {
        String showpage = softApplication.getAppInfo().shopmall_address_forhealth + "mobilefront/html/success.html";
        final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
        i.putExtra(WEBINFO, showpage);
        i.putExtra("ifNavigation", "1");
        startActivity(i);
        finish();
    }


    @Override
    public void onClickEvent(View v) {
        // Back in the title bar steps back in the WebView history when it can. Otherwise it
        // finishes and still asks the page through isCloseWebView.
        switch (v.getId()) {
            case R.id.ll_left:
                Log.i("weblog", "=======返回=====");
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    isCloseWebView();
                }

                break;
            case R.id.ll_right:
                // shareFlag is only assigned by oasisshowshare, so this button expects that call
                // to have come first. Flag "2" with a stored shareJson opens the custom popup; any
                // other flag opens the standard share board with the stored fields.
                if (shareFlag.equals("2")) {
                    if (shareJson != null) {
                        sharePopupWindow = new SharePopupWindow(this);
                        sharePopupWindow.setFocusable(true);
                        sharePopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
                        sharePopupWindow.update();
                    }
                } else {
                    shareMethod(shareurl, sharetitle, shareimage, sharecontent, miniUserName, miniPath);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    public void callEvaluateJavascript(WebView webview) {
        // evaluateJavascript returns the JSON form of the script's result. Only "false" keeps the
        // page open; "true", "null" when the page has no backButtonClicked, or any other value
        // goes to finishWebView(true).
        webView.evaluateJavascript("javascript:backButtonClicked()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if ("true".equals(value)) {
                    finishWebView(true);
                } else if ("false".equals(value)) {

                } else {
                    finishWebView(true);
                }
            }
        });
    }

    /**
     * 重新加载页面
     *
     * @param webview 要重新加载的 webview
     */
    public void isreload(final WebView webview) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                webView.evaluateJavascript("javascript:pagereload()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if ("true".equals(value)) {
                            webview.reload();
                        }
                    }
                });

            }
        }, 500);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press of Back; held-key repeats go to super. When the video-skip
        // flag is set, every tracked activity except MainActivity is finished, the list is cleared
        // and the flag is reset before normal Back handling continues.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (SharedPrefHelper.getInstance().getIsVideoSkip()) {
                for (Activity activity : SoftApplication.unDestroyActivityList) {
                    if (activity != null && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                SoftApplication.unDestroyActivityList.clear();
                SharedPrefHelper.getInstance().setIsVideoSkip(false);
            }
            // An open product-share panel takes the Back press first and is only hidden.
            if (shareProductHelper != null && shareProductHelper.tryHide()) {
                return true;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
                isCloseWebView();
            }


            // Back is always consumed here, whether the WebView went back or the activity
            // finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /********
     * 调用 js 方法 判断是否关闭 webview
     ******/
    public void isCloseWebView() {
        // KitKat and later ask the page through evaluateJavascript. Older releases close directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            callEvaluateJavascript(webView);
        } else {
            finishWebView(true);
        }
    }

    /**
     * false does nothing. true steps back in WebView history when possible, otherwise finishes.
     */
    public void finishWebView(boolean isFinish) {
        if (isFinish) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Gallery-only pick of one openable image. The result returns under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */


    public void pay(final String sign) {
        // The raw result string goes back to handler as SDK_PAY_FLAG, where resultStatus decides
        // the navigation.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WebActivityForHome.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(sign);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Dims the whole activity window to bgAlpha. SharePopupWindow uses 0.5 when it opens and its
     * dismiss listener restores 1.0.
     */
    void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Requests share info for the current user's mobile number and ignores the response.
     */
    public void sendShareInfo() {

        String mobile = softApplication.getUserInfo().mobile;
        getNetWorkDate(RequestMaker.getInstance().getShareInfo(mobile), new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result, String errormsg) {

            }
        });

    }

    /**
     * Bottom popup that describes a share reward and offers two share targets. Its texts come from
     * the "sharediscript" object inside shareJson, and its links and images come from the outer
     * class's share fields.
     */
    class SharePopupWindow extends NPopupWindow {
        private String title, howshare, howshare1, howshare2, howshare3, ruletitle, ruleurl;
        Activity mContext;

        @SuppressLint("InflateParams")
        public SharePopupWindow(Activity context) {

            View view = View.inflate(context, R.layout.popupwindow_share, null);
            mContext = context;
            setContentView(view);
            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            // A transparent background drawable lets outside touches dismiss the popup on older
            // platforms, where a PopupWindow without a background ignores them.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            backgroundAlpha(WebActivityForHome.this, (float) 0.5); //0.0-1.0
            setOnDismissListener(new poponDismissListener());
            initView(view);
        }

        public void initView(View conentView) {
            try {
                JSONObject jsonObjectShareJson = new JSONObject(shareJson);
                // The seven keys are read in order with getString. A missing key throws, and the
                // empty catch leaves that field and all later ones null, which setText then shows
                // as blank text. For example, a payload without howshare2 fills title, howshare
                // and howshare1 only.
                if (shareJson.contains("sharediscript")) {
                    JSONObject jsonObject = jsonObjectShareJson.getJSONObject("sharediscript");
                    title = jsonObject.getString("title");
                    howshare = jsonObject.getString("howshare");
                    howshare1 = jsonObject.getString("howshare1");
                    howshare2 = jsonObject.getString("howshare2");
                    howshare3 = jsonObject.getString("howshare3");
                    ruletitle = jsonObject.getString("ruletitle");
                    ruleurl = jsonObject.getString("ruleurl");
                }
            } catch (Exception e) {
            }
            LinearLayout linearLayout1 = (LinearLayout) conentView.findViewById(R.id.ll_weixin);
            LinearLayout linearLayout2 = (LinearLayout) conentView.findViewById(R.id.ll_pengyouquan);
            TextView tv_title = (TextView) conentView.findViewById(R.id.tv_title);
            TextView tv_url = (TextView) conentView.findViewById(R.id.tv_url);
            TextView tv_share_money = (TextView) conentView
                    .findViewById(R.id.tv_share_money);
            TextView tv_introduce2 = (TextView) conentView
                    .findViewById(R.id.tv_introduce2);
            TextView tv_introduce1 = (TextView) conentView
                    .findViewById(R.id.tv_introduce1);
            TextView tv_introduce3 = (TextView) conentView
                    .findViewById(R.id.tv_introduce3);
            TextView tv_guize = (TextView) conentView.findViewById(R.id.tv_guize);
            RelativeLayout rl_cancel = (RelativeLayout) conentView
                    .findViewById(R.id.rl_cancel);
            tv_title.setText(title);
            tv_share_money.setText(howshare);
            tv_introduce1.setText(howshare1);
            tv_introduce2.setText(howshare2);
            tv_introduce3.setText(howshare3);
            tv_guize.setText(ruletitle);
            // Shows the share title immediately followed by the share URL.
            tv_url.setText(sharetitle + shareurl);
            tv_guize.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rules link opens ruleurl in a new instance with the title bar shown.
                    Intent intent = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                    intent.putExtra(WEBINFO, ruleurl);
                    intent.putExtra("ifNavigation", "0");
                    mContext.startActivity(intent);
                }
            });
            linearLayout1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends the stored link share straight to SHARE_MEDIA.WEIXIN, without the
                    // share board, then closes the popup.
                    UMengShareHelper.commonShareWithoutBoard(mContext,
                            SHARE_MEDIA.WEIXIN, sharetitle,
                            sharecontent, shareurl, shareimage, miniUserName, miniPath);
                    dismiss();
                }
            });
            linearLayout2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Same share sent to SHARE_MEDIA.WEIXIN_CIRCLE.
                    UMengShareHelper.commonShareWithoutBoard(mContext,
                            SHARE_MEDIA.WEIXIN_CIRCLE, sharetitle,
                            sharecontent, shareurl, shareimage, miniUserName, miniPath);
                    dismiss();
                }
            });
            rl_cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Restores full window opacity however the popup is closed: a button, an outside touch or
         * Back.
         */
        class poponDismissListener implements PopupWindow.OnDismissListener {

            @Override
            public void onDismiss() {

                backgroundAlpha(WebActivityForHome.this, 1.0f);
            }

        }
    }

    /**
     * Raw JSON of the last share payload from the page. The popup parses it for its texts, and a
     * null value stops the popup from opening.
     */
    private String shareJson;

    // web与H5交互
    class Obj4H5 {
        /**
         * Context used to start the chat activities. Each method of this bridge is called from
         * page script on the WebView's binder thread.
         */
        private Context activity;


        public Obj4H5(Context activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void setWebview(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.d("weblog", "========json========" + json);
                        JSONObject jsonObject = new JSONObject(json);

                        if (json.contains("navigation")) {

                            String navigation = jsonObject.getString("navigation");
                            if (navigation.equals("1")) {
                                rl_title.setVisibility(View.VISIBLE);
                            } else if (navigation.equals("0")) {
                                rl_title.setVisibility(View.GONE);
                            }
                        }
                        if (json.contains("refresh")) {
                            refresh = jsonObject.getString("refresh");
                            if (refresh.equals("0")) {
                                customMyRefresh1.setEnabled(false);
                                customMyRefresh1.setEnableRefresh(false);
                                customMyRefresh1.setEnableOverScrollBounce(false);
                            } else {
                                setRefresh();
                            }
                        } else {
                            setRefresh();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @JavascriptInterface
        public void openwebview(String result) {
            Log.i("weblog", "===========openwebview===========" + result);
            try {

                JSONObject jsonObject = new JSONObject(result);
                String linkurl = jsonObject.getString("linkurl");
                String ifNavigation = "0";
                if (result.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");
                }
                int isRefresh = 0;
                if(result.contains("isRefresh")) {
                    isRefresh = jsonObject.getInt("isRefresh");
                }
                final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                i.putExtra(WEBINFO, linkurl);
                if (jsonObject.has("dnUcAccountid")) {
                    i.putExtra("dnUcAccountid", jsonObject.getString("dnUcAccountid"));
                }
                i.putExtra("ifNavigation", ifNavigation);
                i.putExtra("isRefresh", isRefresh);
                startActivity(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisPatcIMChat(String result) {
            try {
                Log.d("oasisPatcIMChat", "=========json:" + result);
                final JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.getString("type");
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    if (!data.isNull("orderCode")) {
                        String orderCode = data.getString("orderCode");

                        if (type.equals("guests") || type.equals("private_doctor")) {
                            Intent chatInfoIntent = new Intent(activity, TUIGroupChatActivity2.class);
                            chatInfoIntent.putExtra("isHomeGroup", true);
                            chatInfoIntent.putExtra("groupType", type);

                            chatInfoIntent.putExtra("group_id", orderCode); // 群id
                            chatInfoIntent.putExtra("chatId", orderCode); // 群id
                            chatInfoIntent.putExtra("chatType", 2); // 群

                            chatInfoIntent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());
                            activity.startActivity(chatInfoIntent);
                            return;
                        } else {
                            // Only type "patc" gives false. For example, type "consult" gives
                            // true.
                            boolean isJianKangZX = !type.equals("patc");
                            Intent chatInfoIntent = new Intent(activity, TUIGroupChatActivity1.class);
                            chatInfoIntent.putExtra("isJianKangZX", isJianKangZX);

                            chatInfoIntent.putExtra("userId", "");
                            chatInfoIntent.putExtra("graphicId", "");
                            chatInfoIntent.putExtra("userAccountId", "");
                            chatInfoIntent.putExtra("tuwen_order_status", "20");
                            chatInfoIntent.putExtra("patient_name", "");

                            chatInfoIntent.putExtra("group_id", orderCode); // 群id
                            chatInfoIntent.putExtra("countdown_time", 0);
                            chatInfoIntent.putExtra("chatId", orderCode); // 群id
                            chatInfoIntent.putExtra("chatType", 2); // 群

                            chatInfoIntent.putExtra("doctor_avatar", SharedPrefHelper.getInstance().getHeadUrl());
                            activity.startActivity(chatInfoIntent);
                        }
                    }
                }

                // closeCurrent true finishes this page after the chat screen has been started.
                if (!jsonObject.isNull("closeCurrent")) {
                    if (jsonObject.optBoolean("closeCurrent")) {
                        WebActivityForHome.this.finish();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisGuestsChatList(String result) {
            Log.d("oasisPatcIMChat", "=========json:" + result);

            Intent chatInfoIntent = new Intent(activity, MessageHomeGroupChatListActivity.class);
            activity.startActivity(chatInfoIntent);
        }
        @JavascriptInterface
        public void oasisIMShare(String result) {
            Log.d("oasisIMShare", "=========json:" + result);

            MessageEvent messageEvent = new MessageEvent();
            messageEvent.message = result;

            EventBus.getDefault().post(messageEvent, "product_detail_send");
            WebActivityForHome.this.finish();
        }

        @JavascriptInterface
        public void oasisGroupPatcIMChat(final String result) {
            try {
                Log.d("oasisPatcIMChat", "=========json:" + result);
                final JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.getString("type");
                String content = jsonObject.getString("content");


                if (!jsonObject.isNull("orderCode")) {
                    Log.d("oasisPatcIMChat", "=========orderCodes:" + jsonObject.optJSONArray("orderCode"));
                    // With no "base64," marker in a non-text payload, v2TIMMessage stays null and
                    // the continue below skips that id without sending.
                    JSONArray orderCodes = jsonObject.optJSONArray("orderCode");

                    Log.d("oasisPatcIMChat", "=========orderCodes:" + orderCodes.length());
                    for (int i = 0; i < orderCodes.length(); i++) {
                        Log.d("oasisPatcIMChat", "=========groupId:" + orderCodes.get(i).toString());

                        V2TIMMessage v2TIMMessage = null;
                        JSONObject cloudCustomData = new JSONObject();
                        if (type.equals("txt")) {
                            cloudCustomData.put("messageType", "1");
                            v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(content);
                        } else {
                            cloudCustomData.put("messageType", "3");
                            if (content.contains("base64,")) {
                                //data:image/jpeg;base64,...
                                String imgData = content.split("base64,")[1];

                                //将字符串转换为byte数组
                                byte[] bytes = Base64.decode(imgData);
                                //byte转换为Bitmap
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                                //压缩图片
                                bitmap = BitmapUtil.compressImage(bitmap, 10);
                                // The image is decoded, compressed and written again for every id.
                                // Each pass overwrites the same image.jpg in the app's files
                                // directory.
                                File file = new File(WebActivityForHome.this.getFilesDir(), "image.jpg");
                                String absolutePath = file.getAbsolutePath();
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();
                                    fos.close();
                                    v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(absolutePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If writing the file fails, the decoded bytes are sent as a
                                    // custom message instead of an image.
                                    v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(bytes); // Sends a custom message.
                                }
                            }
                        }

                        try {
                            cloudCustomData.put("orderId", orderCodes.get(i).toString());
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (v2TIMMessage == null) {
                            continue;
                        }
                        v2TIMMessage.setCloudCustomData(cloudCustomData.toString());

                        String orderId = orderCodes.get(i).toString();
                        Log.d("oasisPatcIMChat", "=========消息发送成功orderId:" + orderId);
                        // The group id is the orderId and there is no single receiver. Send
                        // failures reach an empty onError, so the page is never told about them.
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, orderId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                Log.d("oasisPatcIMChat", "=========消息发送成功:" + v2TIMMessage);
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openwebviewForToken(String result) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                String linkurl = jsonObject.getString("linkurl");
                String ifNavigation = "0";
                if (result.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");
                }

                String token = SharedPrefHelper.getInstance().getUserToken();
                // token只带给本应用自己的页面
                if (isOwnHost(linkurl)) {
                    if (linkurl.contains("?")) {
                        linkurl = linkurl + "&token=" + token;
                    } else {
                        linkurl = linkurl + "?token=" + token;
                    }
                }

                final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                i.putExtra(WEBINFO, linkurl);
                i.putExtra("ifNavigation", ifNavigation);

                startActivity(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisshare(String result) {
            Log.i("weblog", "====oasisshare========" + result);
            shareJson = result;
            try {
                JSONObject jsonObj = new JSONObject(result);
                UMengShareHelper.shareJsonObj = jsonObj;
                shareurl = jsonObj.getString("shareurl");
                sharetitle = jsonObj.getString("sharetitle");
                sharecontent = jsonObj.getString("sharecontent");
                shareimage = jsonObj.getString("shareimage");
                if (jsonObj.has("path")) {
                    miniPath = jsonObj.getString("path");
                } else {
                    miniPath = "";
                }
                if (jsonObj.has("wxUserName")) {
                    miniUserName = jsonObj.getString("wxUserName");
                } else {
                    miniUserName = "";
                }

                if (result.contains("shareflag")) {
                    String shareFlag = jsonObj.getString("shareflag");
                    if (shareFlag.equals("1")) {
                        isPhp = true;
                    }
                }
                if (result.contains("flag")) {
                    String flag = jsonObj.getString("flag");
                    if (flag.equals("2")) {
                        if (shareJson != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sharePopupWindow = new SharePopupWindow(WebActivityForHome.this);
                                    sharePopupWindow.setFocusable(true);
                                    sharePopupWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.BOTTOM, 0, 0);
                                    sharePopupWindow.update();
                                }
                            });
                        }
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareMethod(shareurl, sharetitle, shareimage, sharecontent, miniUserName, miniPath);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @JavascriptInterface
        public void oasisshare2(String result) {
            Log.i("weblog", "====oasisshare2========" + result);
            shareJson = result;
            try {
                JSONObject jsonObj = new JSONObject(result);
                UMengShareHelper.shareJsonObj = jsonObj;
                shareurl = jsonObj.getString("shareurl");
                sharetitle = jsonObj.getString("sharetitle");
                sharecontent = jsonObj.getString("sharecontent");
                shareimage = jsonObj.getString("shareimage");

                String finalPrice = jsonObj.getString("finalPrice");
                String price = jsonObj.getString("price");
                String qrcodeUrl = jsonObj.getString("qrcodeUrl");

                if (shareProductHelper == null) {
                    shareProductHelper = new ShareProductHelper(WebActivityForHome.this, (ViewGroup) findViewById(R.id.ll_main));
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareProductHelper.initShareData(shareurl, sharetitle, sharecontent, shareimage);

                        shareProductHelper.initPriceData(finalPrice, price, qrcodeUrl);

                        shareProductHelper.share();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void saveProductQrcode(String result) {
            Log.i("weblog", "====saveProductQrcode========" + result);

            new Thread() {

                @Override
                public void run() {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String qrCodeUrl = jsonObj.getString("qrcodeUrl");

                        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();

                        String phoneNum = "";
                        if (userInfo != null) {
                            if (!TextUtils.isEmpty(userInfo.mobile) && userInfo.mobile.length() > 5) {
                                phoneNum = "NO." + userInfo.mobile.substring(userInfo.mobile.length() - 4);
                            }
                        }

                        ShareProductHelper.saveOnlineImageToAlbum(WebActivityForHome.this, qrCodeUrl, phoneNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

        /**
         * Last tips and tipTag values from oasisPrimarySharing.
         */
        private String tips;
        private String tipTag;

        @JavascriptInterface
        public void oasisPrimarySharing(String result) {

            Log.i("weblog", "====oasisPrimarySharing========" + result);
            shareJson = result;
            try {
                JSONObject jsonObj = new JSONObject(result);
                tips = jsonObj.getString("tips");
                tipTag = jsonObj.getString("tipTag");
                if (tips.equals("1")) {
                    shareimage = jsonObj.getString("shareimage");
                    if (tipTag.equals("1")) {
                        UMengShareHelper.shareImage(WebActivityForHome.this, SHARE_MEDIA.WEIXIN, shareimage);
                    } else if (tipTag.equals("2")) {
                        UMengShareHelper.shareImage(WebActivityForHome.this, SHARE_MEDIA.QQ, shareimage);
                    } else if (tipTag.equals("3")) {
                        UMengShareHelper.shareImage(WebActivityForHome.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareimage);
                    } else if (tipTag.equals("4")) {
                        UMengShareHelper.shareToDownload(WebActivityForHome.this, shareimage);
                    }
                } else if (tips.equals("2")) {
                    shareurl = jsonObj.getString("shareurl");
                    sharetitle = jsonObj.getString("sharetitle");
                    sharecontent = jsonObj.getString("sharecontent");
                    shareimage = jsonObj.getString("shareimage");
                    if (jsonObj.has("path")) {
                        miniPath = jsonObj.getString("path");
                    } else {
                        miniPath = "";
                    }
                    if (jsonObj.has("wxUserName")) {
                        miniUserName = jsonObj.getString("wxUserName");
                    } else {
                        miniUserName = "";
                    }
                    if (tipTag.equals("1")) {
                        UMengShareHelper.commonShareWithoutBoard(WebActivityForHome.this, SHARE_MEDIA.WEIXIN, sharecontent, sharetitle, shareurl, shareimage, miniUserName, miniPath);
                    } else if (tipTag.equals("2")) {
                    } else if (tipTag.equals("3")) {
                        UMengShareHelper.commonShareWithoutBoard(WebActivityForHome.this, SHARE_MEDIA.WEIXIN_CIRCLE, sharecontent, sharetitle, shareurl, shareimage, "", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 显示提示弹框
        @JavascriptInterface
        public void oasisscertification(String result) {
            try {
                JSONObject jsonObj = new JSONObject(result);
                String status = jsonObj.getString("status");
                int certStatus = Integer.parseInt(status);
                DialogUtil.showRegisterDialog(WebActivityForHome.this, certStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisfinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("weblog", "=========oasisfinish========");
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void oasisshowtoast(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                final String message = jsonObject.getString("message");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(message);

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisToMine() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (Activity activity : SoftApplication.unDestroyActivityList) {
                        if (activity != null && !(activity instanceof MainActivity)) {
                            activity.finish();
                        } else if (activity instanceof MainActivity) {
                            ((MainActivity) activity).toMyroomFragment();
                        }
                    }
                    SoftApplication.unDestroyActivityList.clear();
                }
            });
        }

        @JavascriptInterface
        public void unifiedPayment(String msg) {
            System.out.println("--------" + msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String status = jsonObject.getString("status");
                if (jsonObject.has("succeedUrl")) {
                    succeedUrl_recipe = jsonObject.getString("succeedUrl");
                }
                if (status.equals("0")) { // 支付宝
                    String paymsg = jsonObject.getString("paymsg");
                    Message msg1 = new Message();
                    msg1.what = 10;
                    msg1.obj = paymsg;
                    handler.sendMessage(msg1);

                } else if (status.equals("1")) {  // 微信
                    WXPayBean item = JSON.parseObject(jsonObject.getString("wxmsg").toString(), WXPayBean.class);
                    Message msg2 = new Message();
                    msg2.obj = item;
                    msg2.what = 20;
                    handler.sendMessage(msg2);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void finishWebViewNav(String result) {
            System.out.println("finishWebViewNav------" + result);
            Log.i("weblog", "=====finishWebViewNav=======" + result);
            try {
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                if ("0".equals(status)) {
                    WebActivityForHome.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (Activity activity : SoftApplication.unDestroyActivityList) {
                                if (activity != null) {
                                    if (activity instanceof MainActivity) {

                                    } else if (activity instanceof FirstMainActivity) {

                                    } else {
                                        activity.finish();
                                    }
                                }
                            }
                            SoftApplication.unDestroyActivityList.clear();
                        }
                    });
                } else if ("1".equals(status)) {
                    finish();
                } else {
                    int num = 0;//需要关闭的页面数量
                    try {
                        num = Integer.parseInt(status);
                    } catch (Exception e) {
                    }
                    if (SoftApplication.unDestroyActivityList.size() > num) {
                        for (int i = 0; i < SoftApplication.unDestroyActivityList.size(); i++) {
                            if (i >= SoftApplication.unDestroyActivityList.size() - num) {
                                SoftApplication.unDestroyActivityList.get(i).finish();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisshowshare(String result) {
            Log.i("weblog", "===========oasisshowshare===========" + result);
            shareJson = result;
            try {
                JSONObject jsonObject = new JSONObject(result);
                UMengShareHelper.shareJsonObj = jsonObject;
                shareFlag = jsonObject.getString("flag");
                shareurl = jsonObject.getString("shareurl");
                sharetitle = jsonObject.getString("sharetitle");
                sharecontent = jsonObject.getString("sharecontent");
                shareimage = jsonObject.getString("shareimage");
                if (jsonObject.has("path")) {
                    miniPath = jsonObject.getString("path");
                } else {
                    miniPath = "";
                }
                if (jsonObject.has("wxUserName")) {
                    miniUserName = jsonObject.getString("wxUserName");
                } else {
                    miniUserName = "";
                }

                if (result.contains("shareflag")) {
                    String shareFlag = jsonObject.getString("shareflag");
                    if (shareFlag.equals("1")) {
                        isPhp = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_right.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.VISIBLE);
                }
            });
        }

        // 由原生触发web页面刷新
        @JavascriptInterface
        public void loadNewWebView() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("weblog", "======loadNewWebView========");
                    loadNew();
                }
            });
        }

        //h5购买套餐卡的入口
        @JavascriptInterface
        public void toComboCard(String result) {
            System.out.println("----------toComboCard");
            WebActivityForHome.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String mobile = softApplication.getUserInfo().mobile;
                    softApplication.toComboCard1(mobile);
                }
            });
        }

        //h5跳转到app的视频页面
        @JavascriptInterface
        public void h5PushApp(String result) {
            try {
                Log.i("weblog", "==========h5PushApp=========" + result);
                Intent intent = new Intent(WebActivityForHome.this, VideoAuthenticationActivity.class);
                startActivityForResult(intent, 10);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        @JavascriptInterface
        public void oasisAnswerVedio(String result) {
            Log.i("weblog", "======oasisAnswerVedio========" + result);
            try {
                JSONObject jsonObj = new JSONObject(result);
                String playUrl = jsonObj.getString("playUrl");
                String videoName = jsonObj.getString("videoName");
                videoId = jsonObj.getString("videoId");
                paperId = jsonObj.getString("paperId");
                detailId = jsonObj.getString("detailId");
                needUpdateState = jsonObj.getString("needUpdateState");
                Intent intent = new Intent(WebActivityForHome.this, MainVideoActivity.class);
                intent.putExtra("playUrl", playUrl);
                intent.putExtra("videoName", videoName);
                intent.putExtra("videoId", videoId);
                intent.putExtra("paperId", paperId);
                intent.putExtra("detailId", detailId);
                intent.putExtra("needUpdateState", needUpdateState);
                startActivityForResult(intent, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setCommonStatus(String result) {
            Log.i("weblog", "=======setCommonStatus========" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (result.contains("acceptCode")) {
                    String acceptCode = jsonObject.getString("acceptCode");
                    SharedPrefHelper.getInstance().setCommonStatus(acceptCode);
                }

                if (result.contains("videoEmrStyle")) {
                    String videoEmrStyle = jsonObject.getString("videoEmrStyle");
                    sharedp.setVideoEmrStyl(Integer.parseInt(videoEmrStyle));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public String getPosition() {

            Log.i("weblog", "=====示例大厦====");
            try {
                String latitude = SharedPrefHelper.getInstance().getLatitude();
                String longitude = SharedPrefHelper.getInstance().getLongitude();
                LocationUtil locationUtil = new LocationUtil(WebActivityForHome.this);
                locationUtil.getLocation();
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                locationUtil.onUpLoadLocation(latLng);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("longitude", longitude);
                jsonObject.put("latitude", latitude);
                String result = jsonObject.toString();
                Log.i("weblog", "=======城市编码====web====" + result);

                if (locationUtil.locationClient != null) {
                    locationUtil.locationClient.stop();
                }

                return result;
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return null;

        }


        @JavascriptInterface
        public void openMap(String result) {
            Log.i("weblog", "=========openMap============" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);

                String latitude = result.contains("latitude") ? jsonObject.getString("latitude") : null;
                String longitude = result.contains("longitude") ? jsonObject.getString("longitude") : null;
                String destination = result.contains("destination") ? jsonObject.getString("destination") : null;

                if (latitude == null && longitude == null && destination == null) {
                    ToastUtil.showToast(WebActivityForHome.this, "位置信息有误");
                } else {
                    Intent intent = new Intent(WebActivityForHome.this, RoutePlanActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("destination", destination);
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //安防发送短信
        @JavascriptInterface
        public void setLiveTracking() {
            safePeopleNet();
        }

        //是否显示二维码图标 ， 是否显示消息已读按钮
        @JavascriptInterface
        public void oasisQrcodes(String result) {
            Log.i("weblog", "=========oasisQrcodes============" + result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (result.contains("flag")) {
                            flag = jsonObject.getString("flag");
                            if (flag.equals("3")) {
                                iv_qr_code.setVisibility(View.VISIBLE);
                                tv_title_message.setVisibility(View.GONE);
                            }
                            if (flag.equals("4")) { // 到院确认
                                tv_title_message.setVisibility(View.VISIBLE);
                                mViewMessageRead.setVisibility(View.GONE);
                                loadUnReadQty();
                                iv_qr_code.setVisibility(View.GONE);
                            }

                        }
                        if (result.contains("teamId")) {
                            teamId = jsonObject.getString("teamId");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @JavascriptInterface
        public void setOasisCommonality(String result) {
            Log.i("weblog", "=========setOasisCommonality============" + result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (result.contains("isFlag")) {
                            String isFlagS = jsonObject.getString("isFlag");
                            isFlag = Integer.parseInt(isFlagS);
                        }

                        if (result.contains("isString")) {
                            isString = jsonObject.getString("isString");
                            tv_title_message.setText(isString);
                            tv_title_message.setVisibility(View.VISIBLE);
                        }

                        if (result.contains("isIcon")) {
                            isIcon = jsonObject.getString("isIcon");
                        }
                        // Both values persist across calls, so a later payload carrying only
                        // isIcon still shows the icon if an earlier one set isString.
                        if (StringUtil.isNotNull(isString) && StringUtil.isNotNull(isIcon)) {
                            tv_title_message.setText(isString);
                            iv_right_pic.setVisibility(View.VISIBLE);
                            Glide.with(WebActivityForHome.this).load(isIcon).into(iv_right_pic);
                        }

                        if (result.contains("isClickType")) {
                            isClickType = jsonObject.getString("isClickType");
                        }
                        if (result.contains("isUrl")) {
                            isUrl = jsonObject.getString("isUrl");
                        }
                        if (result.contains("ifNavigation")) {
                            String ifNavigation = jsonObject.getString("ifNavigation");
                        }
                        if (result.contains("isRefresh")) {
                            String isRefresh = jsonObject.getString("isRefresh");
                        }

                        if (result.contains("isStatusBar")) {
                            String isstatus = jsonObject.getString("isStatusBar");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void h5ClickConfirmArrival(String result) {
            Log.i("weblog", "=========h5ClickConfirmArrival============" + result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        if (result.contains("bookedId")) {
                            bookedId = jsonObject.getString("bookedId");
                            startLocationActivity();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void openInspect(String result) {
            runOnUiThread(() -> {
                try {
                    EaseCheckEntity model = new Gson().fromJson(result, EaseCheckEntity.class);
                    String address = model.getAddress();

                    List<EaseCheckEntity.InspectCaseBean.InspectionSheetItemsReqListBean> inspectionSheetItemsReqList = model.getInspectCase().getInspectionSheetItemsReqList();
                    StringBuffer sb = new StringBuffer();
                    if (inspectionSheetItemsReqList != null && inspectionSheetItemsReqList.size() > 0) {
                        for (int i = 0; i < inspectionSheetItemsReqList.size(); i++) {
                            sb.append(inspectionSheetItemsReqList.get(i).getName());
                            sb.append("、");
                        }
                    }

                    // Dropping one character removes the trailing separator, which works because
                    // "、" is a single char.
                    String args = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";

                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.message = address;
                    messageEvent.args = args;
                    EventBus.getDefault().post(messageEvent, "check");
                    WebActivityForHome.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public String setPrescribing(String result) {
            Log.i("weblog", "=========setPrescribing============" + result);
            String str = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                String diagnosis = result.contains("diagnosis") ? jsonObject.getString("diagnosis") : null;
                String drug = result.contains("drug") ? jsonObject.getString("drug") : null;
                String args = result.contains("args") ? jsonObject.getString("args") : null;

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.message = diagnosis;
                messageEvent.suggest = drug;
                messageEvent.args = args;
                EventBus.getDefault().post(messageEvent, "suggest");
                WebActivityForHome.this.finish();
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
                return str;
            }
        }

        //设置微信推送开关
        @JavascriptInterface
        public void setByWeChatPush() {
            WebActivityForHome.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(WebActivityForHome.this, SetMessageNotifyActivity.class));
                }
            });
        }

        @JavascriptInterface
        public void getImage(final String param) {
            Log.i("weblog", "getImage" + param);

            if (imagePickHelper == null) {
                imagePickHelper = new ImagePickHelper(WebActivityForHome.this);
            }

            com.alibaba.fastjson.JSONObject param1 = JSON.parseObject(param);
            imagePickHelper.file_name = param1.getString("file_name");

            imagePickHelper.showSelectPictureDialog(WebActivityForHome.this, param, new ImagePickHelper.CallBack() {
                @Override
                public void onResult(final String value) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.alibaba.fastjson.JSONObject param1 = JSON.parseObject(param);
                            param1.put("url", value);
                            String script = "javascript:setImage('" + param1.toJSONString() + "')";
                            Log.i("weblog", "setImage : " + script);
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i("weblog", "setImage onReceiveValue" + s);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onFail() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            com.alibaba.fastjson.JSONObject param1 = JSON.parseObject(param);
                            param1.put("url", "");
                            String script = "javascript:setImage('" + param1.toJSONString() + "','')";
                            Log.i("weblog", "setImage : " + param1);
                            webView.evaluateJavascript(script, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.i("weblog", "setImage onReceiveValue" + s);
                                }
                            });
                        }
                    });

                }
            });
        }
    }

    /**
     * Turns pull-to-refresh and overscroll bounce back on. setWebview calls this unless the page
     * sends refresh "0".
     */
    private void setRefresh() {
        customMyRefresh1.setEnabled(true);
        customMyRefresh1.setEnableRefresh(true);
        customMyRefresh1.setEnableOverScrollBounce(true);
        customMyRefresh1.setEnableLoadmoreWhenContentNotFull(true);
    }

    /**
     * Every result is first given to imagePickHelper, if it exists, and to UMShareAPI, which needs
     * it to complete share callbacks. Code 10 comes from the video screens; the two chooser codes
     * answer WebView file uploads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickHelper != null) {
            imagePickHelper.onActivityResult(requestCode, resultCode, data);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {

            // data is read without a null check, so a RESULT_OK return must carry an intent. The
            // loading dialog is dismissed right after loadUrl starts, not when the page finishes.
            if (resultCode == RESULT_OK) {
                int video_status = data.getIntExtra("video_status", 0);
                if ("2".equals(needUpdateState)) {
                    DialogUtil.showLoadingDialog(this, "正在加载...");
                    boolean networkAvailable = isNetworkAvailable(getApplicationContext());
                    if (networkAvailable) {
                        String accountId = SoftApplication.softApplication.getUserInfo().staffid;
                        // For example, staffid S, videoId V and paperId P give dn_video +
                        // "/examination/answer?staffId=S&videoId=V&paperId=P". The value named
                        // accountId here is the staffid.
                        String URLString = SoftApplication.softApplication.getAppInfo().dn_video + "/examination/answer?" + "staffId=" + accountId + "&videoId=" + videoId + "&paperId=" + paperId;
                        webView.loadUrl(URLString);
                    }
                    DialogUtil.dismissDialog();
                }
                Log.i("weblog", "=======视频返回页面===video_status===" + video_status);
                // The same exam URL is loaded when the video screen reports video_status 336,
                // independent of needUpdateState.
                if (video_status == 336) {
                    boolean networkAvailable = isNetworkAvailable(getApplicationContext());
                    if (networkAvailable) {
                        String accountId = SoftApplication.softApplication.getUserInfo().staffid;
                        String URLString = SoftApplication.softApplication.getAppInfo().dn_video + "/examination/answer?" + "staffId=" + accountId + "&videoId=" + videoId + "&paperId=" + paperId;
                        webView.loadUrl(URLString);
                    }
                }
            }
            DialogUtil.dismissDialog();
        }

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is answered when no upload is pending. result is null for a cancel or an
            // empty intent.
            if (null == uploadMessage && uploadMessageAboveL == null) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                // The pre-Lollipop callback gets imageUri when no URI came back. That field is
                // only set by take(), so it may be null or left from an earlier capture.
                if (result == null) {
                    uploadMessage.onReceiveValue(imageUri);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }

        }
        // Answers the camera-or-gallery chooser from take(). A RESULT_OK without data means a
        // camera app wrote to imageUri. Multi-select fills results from ClipData, but a non-null
        // data string replaces that with a single URI.
        if (requestCode == FILECHOOSER_RESULTCODE && uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    results = new Uri[]{imageUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // Even a cancelled pick is answered, with imageUri, so the pending callback is always
            // released.
            if (results != null) {
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            } else {
                Uri[] uris = new Uri[]{imageUri};
                uploadMessageAboveL.onReceiveValue(uris);
                uploadMessageAboveL = null;
            }

        }

    }

    /**
     * Lollipop-style answer for the gallery-only chooser. A cancel delivers null, which the
     * WebView treats as no file chosen. When both are present, the data string wins over ClipData.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    //调用摄像头拍照或从相册选择图片
    private void take() {
        File imageStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                , "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(
                imageStorageDir + File.separator + "IMG_"
                        + String.valueOf(System.currentTimeMillis())
                        + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new
                    ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Target of the last capture started by take(). It is used as the chosen file when a chooser
     * returns without a URI.
     */
    private Uri imageUri;
    /**
     * Pending pre-Lollipop upload callback. It is set by the openFileChooser hooks and cleared
     * once it has been answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Lollipop-style upload callback from onShowFileChooser. It is cleared once answered.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Asks how to upload. The dialog cannot be closed by touching outside it and is 5/6 of the
     * screen width; on a 1080 px screen that is 900 px. "相册" runs openImageChooserActivity and
     * "照相" runs take().
     */
    private void ShowPickDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
        textView2.setText("提示");
        TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
        textView1.setText("请选择上传方式");
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow
                .getAttributes();
        params.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
        dialogWindow.setAttributes(params);
        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
        textView3.setText("相册");
        textView3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                openImageChooserActivity();

            }
        });
        TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
        textView4.setText("照相");
        textView4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                take();
            }
        });

        dialog.show();
    }


    /**
     * Pairs with the register call in dealLogicBeforeInitView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the page when "abs" is posted and shows a loading dialog, which this method does not
     * dismiss.
     */
    @Subscriber(tag = "abs")
    public void setStatue(boolean isRefresh) {
        Log.i("weblog", "=====setStatue==网红医生视频页面返回=====");
        loadNew();
        DialogUtil.showLoadingDialog(this, "正在加载...");
    }

    /**
     * Reloads the page when "abc" is posted.
     */
    @Subscriber(tag = "abc")
    public void setVideoRefresh(boolean isRefresh) {
        Log.i("weblog", "=====setVideoRefresh==网红医生验收视频页面返回=====");
        loadNew();
    }

    /**
     * Reloads only when the posted value is true and a network is connected.
     */
    @Subscriber(tag = "confirm_arrival")
    public void confirmArrival(boolean confirm) {
        if (confirm && isNetworkAvailable(getApplicationContext())) {
            loadNew();
        }
    }

    /**
     * POSTs staffId, staffType and the stored province and address detail through the OKHelper2
     * client, without a token header. Any HTTP response, including an error status, shows the
     * "分享成功" toast. Failures are only logged, and exceptions while building the request are
     * swallowed.
     */
    private void safePeopleNet() {
        try {
            String cityProvince = SharedPrefHelper.getInstance().getCityProvince();
            String cityDetail = SharedPrefHelper.getInstance().getCityDetail();
            Log.i("weblog", "==========cityProvince==========" + cityProvince + "=======cityDetail=========" + cityDetail);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
            jsonObject.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("address", cityProvince);
            jsonObject.put("addressDetail", cityDetail);
            MediaType JSON = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            Request request = new Request.Builder().url(SoftApplication.softApplication.getAppInfo().new_service + "/doctors/send/message/").post(body).build();
            Log.i("weblog", "发送短信->url: " + request.url().toString());
            OKHelper2.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("weblog", "----发送短信上传-----失败----===" + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    WebActivityForHome.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(WebActivityForHome.this,"分享成功");
                        }
                    });
                    // The body is read on OkHttp's thread after the toast has been posted.
                    Log.i("weblog", "------发送短信上传---成功----===" + response.body().string());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Holds the last value that setEncode produced.
     */
    private String encode;

    @SuppressLint("JavascriptInterface")
    public String setEncode(String name) {

        try {
            encode = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * Tapping the title text has two meanings. When isString is set, it opens isUrl only if
     * isClickType is "0" and isFlag is above 4; for example, isFlag 5 opens it and 4 does nothing.
     * When isString is unset, it marks type-7 messages as read. The QR icon opens the codeTrem
     * page for the stored teamId.
     */
    private void initEvent() {

        tv_title_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNotNull(isString)) {
                    if (isClickType.equals("0")) {
                        if (isFlag > 4) {
                            final Intent i = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                            i.putExtra(WEBINFO, isUrl);
                            i.putExtra("ifNavigation", "0");
                            startActivity(i);
                        }
                    }
                } else {
                    readByAccountIdAndTYpe();
                }
            }
        });


        iv_qr_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = SoftApplication.softApplication.getAppInfo().dn_video + "/codeTrem?teamId=" + teamId;
                Intent intent = new Intent(WebActivityForHome.this, WebActivityForHome.class);
                intent.putExtra(WEBINFO, url);
                intent.putExtra("ifNavigation", "0");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 opens the arrival-location screen whether or not the permission was granted.
        // ImagePickHelper's code is forwarded to the helper. 111 comes from saveToAlbum and
        // retries the download of picUrl once write access is granted. Any other code shows
        // "保存失败".
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                startLocationActivity();
                break;
            }
            case ImagePickHelper.REQUEST_PERMISSION:
                if (imagePickHelper != null) {
                    imagePickHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case 111:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(WebActivityForHome.this, "用户拒绝", Toast.LENGTH_SHORT).show();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                urlToBitMap(picUrl);
                            }
                        }).start();
                    }
                }
                break;
            default:
                Toast.makeText(WebActivityForHome.this, "保存失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Writes bmp as an 80-quality JPEG into files/images/picName. It returns "" when that
     * directory does not already exist, because it does not create it. Otherwise it returns the
     * file path, even when the write threw.
     */
    public String saveBitmap(String picName, Bitmap bmp, Context context) {
        Log.d("Save Bitmap", "Ready to save picture");
        String mFilePath = context.getFilesDir() + "/images/";
        Log.d("Save Bitmap", "Save Path=" + mFilePath);
        boolean isExists = FileUtils.fileIsExist(mFilePath);
        if (isExists == false) {
            Log.d("Save Bitmap", "TargetPath isn\'t exist");
            return "";
        }
        File file = new File(mFilePath, picName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (null != fos) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
                Log.d("Save Bitmap", "The picture is save to your phone!");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

    /**
     * Hit target from the last long press. Its extra holds the image URL that the save button
     * downloads.
     */
    private WebView.HitTestResult hitTestResult;
    /**
     * URL of the image being saved. saveToAlbum takes its file name from it, and the permission
     * retry downloads it again.
     */
    private String picUrl;

    @SuppressLint("HandlerLeak")
    void testSavePic() {
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                hitTestResult = webView.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    showBottomDialog();   //弹出底部对话框
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 弹出底部对话框
     */
    private void showBottomDialog() {
        // Bottom sheet with save and cancel. Save copies the long-pressed URL into picUrl and
        // downloads it on a new thread, because network I/O is not allowed on the UI thread.
        Dialog dialog = new Dialog(this);
        View dialogView = View.inflate(this, R.layout.dialog_custom_layout, null);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_take_photo = dialog.findViewById(R.id.tv_take_photo);
        TextView tv_cancel_save = dialog.findViewById(R.id.tv_cancel_save);
        tv_take_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                picUrl = hitTestResult.getExtra();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        urlToBitMap(picUrl);
                    }
                }).start();
            }
        });
        tv_cancel_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Must run off the UI thread. It sizes the read buffer from Content-Length when the server
     * sends one, decodes the stream and saves any bitmap it gets. A URL that is not HTTP fails the
     * cast, and that failure, like any other, ends in a "保存失败" toast on the UI thread.
     */
    private void urlToBitMap(String picUrl) {
        try {
            URL url1 = new URL(picUrl);
            URLConnection connection = url1.openConnection();
            int count = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            BufferedInputStream bufferedInputStream = count > 0 ? new BufferedInputStream(inputStream, count) : new BufferedInputStream(inputStream);
            Bitmap bm = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            if (bm != null) {
                saveToAlbum(bm);
            }
        } catch (Exception e) {
            Log.e("保存失败:", e.toString());
            e.printStackTrace();
            this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(WebActivityForHome.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Saves into the app's external files/savedimages directory. On Marshmallow and later without
     * write permission, it requests it with code 111 and leaves appDir null, so this attempt shows
     * "授权失败!" and the permission result retries the download.
     */
    private void saveToAlbum(Bitmap bitmap) {
        FileOutputStream fos;
        File appDir = null;
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
            if(checkPermission != PackageManager.PERMISSION_GRANTED){
                //如果权限没有同意就再次申请
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},111);
            }else{
                appDir =  new File(SoftApplication.softApplication.getExternalFilesDir(null).getAbsolutePath(), "savedimages");
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
            }
        } else {
            appDir =  new File(SoftApplication.softApplication.getExternalFilesDir(null).getAbsolutePath(), "savedimages");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        }

        // The file name is everything after the last '/' of picUrl, query included. For example,
        // …/a/b.png?x=1 gives "b.png?x=1". The bytes are always JPEG whatever the name says.
        final String split[] = picUrl.split("/");
        String fileName = split[split.length - 1];
        if(appDir != null){

            File file = new File(appDir, fileName);
            try {
                fos = new FileOutputStream(file);
                // From Nougat on, this replaces the VM policy for the whole process with an empty
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                onSaveSuccess(file);
            } catch (IOException e) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(WebActivityForHome.this, "保存失败" + e.toString(), Toast.LENGTH_SHORT).show();
                        Log.e("保存失败:", e.toString());
                    }
                });
                e.printStackTrace();
            }
        }else{
            // 本方法运行在子线程，提示需切回主线程
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebActivityForHome.this, "授权失败！", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Registers the saved file with MediaStore on the UI thread in two ways, insertImage and a row
     * holding its path. It then broadcasts a media scan so galleries pick it up, and shows "保存成功".
     */
    private void onSaveSuccess(final File file) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(WebActivityForHome.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
