/*
 * Shows the app's home page in a scrollable WebView loaded from the portal address with "/home"
 * appended, and connects that page to native features. onCreateView builds the URL,
 * onActivityCreated checks location permissions, and then initView and dealLogicAfterWebInitView
 * set up widgets, cookies, WebView settings and clients before loading the page; initView has to
 * run first because the second step uses the webView and tv_title it assigns. Location fixes from
 * the permission flow are stored in SharedPrefHelper, where the page reads them through
 * Obj4H5.getPosition. Intercepted links and Obj4H5 methods open share boards, dial dialogs, new
 * web screens and toasts, and they share fields such as the share strings and webView with the
 * fragment.
 */
package com.brameria.hhylyh.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.pridatec.oasismedical.util.UMengShareHelper;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.util.BDLocationUtil;
import com.brameria.hhylyh.util.BuryingPointUtil;
import com.brameria.hhylyh.util.PhoneCallUtil;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.LocationUtil;
import com.brameria.hhylyh.widget.WebView4ScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页面
 */
public class MyRoomFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * Intent extra key under which openwebview hands the link to WebActivityForHome.
     */
    private static String WEBINFO = "webInfo";
    /**
     * Home URL built in onCreateView; dealLogicAfterWebInitView loads it and isSameHost accepts
     * its host.
     */
    private String webInfo;
    private TextView tv_title;
    String shareimage;
    String sharetitle;
    String sharecontent;
    String shareurl;
    private static String SHAREIMAGEURL = "http://www.media.example/test/friend.png";
    private WebSettings webSettings;
    public LinearLayout ll_right;
    private ProgressBar pb_progress;
    String doctorid;
    public ImageView iv_right;
    private WebView4ScrollView webView = null;
    private String encode;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment;
     * oasisshowshare posts through it so its view changes leave the JavaScript bridge thread.
     */
    Handler handler = new Handler() {
    };

    private LinearLayout rl_title;

    /**
     * Holds the user's name URL-encoded in onCreateView, or null when no user is logged in.
     */
    String doctorName;

    /**
     * 增加获取定位权限后，强制刷新webView
     */
    public boolean isOpenLocationPermission = false;
    /**
     * Reported to the page by getPosition as status "1" when true and "0" when false; set when
     * checkPermission passes or the first grant result is granted.
     */
    Boolean isRequstPermission = false;
    /**
     * Explanation dialog shown while the system permission request is pending;
     * onRequestPermissionsResult dismisses it.
     */
    Dialog permissionDialog = null;


    public MyRoomFragment() {
    }

    /**
     * Kept so the location client can be stopped after the first fix and again in onDestroy.
     */
    BDLocationUtil bdLocationUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is the view that initView later searches
        // with findViewById.
        view = View.inflate(getActivity(), R.layout.fragment_my_room, null);

        // User info is null when nobody is logged in, and doctorid and doctorName then stay null.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            doctorid = SoftApplication.softApplication.getUserInfo().staffid;
            String mobile = SoftApplication.softApplication.getUserInfo().mobile;
            doctorName = SoftApplication.softApplication.getUserInfo().name;
            // URL-encoding turns, for example, a space into "+" and non-ASCII characters into %XX
            // byte escapes.
            try {
                //转码
                doctorName = URLEncoder.encode(doctorName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String latitude = SharedPrefHelper.getInstance().getLatitude();
        String longitude = SharedPrefHelper.getInstance().getLongitude();
        String accountid = SoftApplication.softApplication.getUserInfo() != null ? SoftApplication.softApplication.getUserInfo().accountid : null;
        // A portal address P gives P + "/home"; this is the only page the fragment loads on its
        // own.
        webInfo = SoftApplication.softApplication.getAppInfo().portalAddress + "/home";
        Log.i("MyRoomFragment", "=======MyRoomFragment==========" + webInfo);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both branches build the view. A true result also marks the permission as held. On a
        // pending request, the permission callback builds the view again, either at once on denial
        // or after the first location fix on grant.
        if (checkPermission()) {
            isRequstPermission = true;
            initAllView();
        } else {
            initAllView();
        }
    }

    private void initAllView() {
        // Order matters: dealLogicAfterWebInitView dereferences webView and tv_title, which
        // initView assigns.
        initView();
        dealLogicAfterWebInitView();
    }

    /**
     * Lets getLocation's callback rebuild the view only once per permission answer;
     * onRequestPermissionsResult resets it to false.
     */
    Boolean isInitFragment1 = false;

    private Boolean checkPermission() {
        // Below Android 6.0, permissions are granted at install time, so there is nothing to ask
        // for at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;//不是android6.0 动态申请有效,不需要执行下面的判断
        }
        List<String> denPermission = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            denPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            denPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Any missing location permission shows the explanation dialog, issues one request with
        // code 101 and returns false; the answer is matched by that code in
        // onRequestPermissionsResult.
        if (denPermission.size() != 0) {
            permissionDialog = DialogUtil.showPermissionDialog(getActivity(), getString(R.string.permission_location));
            ActivityCompat.requestPermissions(getActivity(), denPermission.toArray(new String[0]), BAIDU_ACCESS_COARSE_LOCATION1);
            return false;
        }
        return true;
    }


    /**
     * Request code that ties the location permission request to its result callback.
     */
    private static final int BAIDU_ACCESS_COARSE_LOCATION1 = 101;

    public void initView() {
        iv_right = (ImageView) view.findViewById(R.id.iv_right);
        iv_right.setBackgroundResource(R.drawable.dengdeng);
        rl_title = (LinearLayout) view.findViewById(R.id.rl_title);
        // The native title bar is hidden, so tv_title receives page titles without being shown.
        rl_title.setVisibility(View.GONE);
        ll_right = (LinearLayout) view.findViewById(R.id.ll_right);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        webView = (WebView4ScrollView) view.findViewById(R.id.webview);
        pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
        ll_right.setOnClickListener(this);
        view.findViewById(R.id.ll_left).setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                        // Pull-to-refresh reloads only when a network is available.
                        if (CommonUtil.isNetworkAvailable(getActivity())) {
                            loadNew();
                        }
                    }

        });
        // This static call turns on remote debugging for every WebView in the process, not only
        // this one.
        WebView4ScrollView.setWebContentsDebuggingEnabled(true);
        webView.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {

                    // Without this gate, a downward pull while the page is scrolled partway would
                    // start a refresh instead of scrolling the page up.
                    public void onScrollChanged() {
                        // 只有滚动到顶部时才允许下拉刷新
                        swipeRefreshLayout.setEnabled((webView.getScrollY() == 0) ? true : false);
                    }
                });


        setWebUa(webView);

        // The empty view is attached and hidden here; onReceivedError shows it and loadNew hides
        // it again.
        initEmputyViewforWeb(webView);
        hideEmputyViewforWe();


        // Read before the cookie code below and before any link handling, because both syncCookie
        // and isSameHost use the mall address.
        shopMallAddressInfo = SoftApplication.softApplication.getAppInfo().shopMallAddress;

        // A logged-in user with an accountid gets fresh session cookies from syncCookie. With no
        // user, accountid and ACCESS_TOKEN are written empty for the mall address so that earlier
        // values are overwritten.
        if (SoftApplication.softApplication.getUserInfo() != null) {
            if (SoftApplication.softApplication.getUserInfo().accountid != null) {
                if (syncCookie()) {
                    Log.i("首页", "----accountid--首页---嘻嘻设置2");
                }
            }
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(shopMallAddressInfo, "accountid=;" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
            cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=;" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
            String cookie = cookieManager.getCookie(webInfo);
            Log.i("MyRoomCookie", "----syncCookie-----" + cookie);
            Log.i("首页", "----accountid--首页---啦啦设置22");
            // Before Lollipop, CookieSyncManager must push the cookie changes to storage
            // explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getActivity()).sync();
            }
        }
        Log.i("MyRoomFragment", "=======webInfo===========" + webInfo);
    }

    //申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides the outcome. When both coarse and fine were requested, the
        // coarse answer counts, so coarse granted with fine denied takes the granted path.
        Log.i("MyRoomFragment", "=========权限=====grantResults====" + grantResults.length);

        if (requestCode == BAIDU_ACCESS_COARSE_LOCATION1) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            // Cleared so the next location fix rebuilds the view exactly once.
            isInitFragment1 = false;
            //获取权限成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isRequstPermission = true;
                // On grant the view is not rebuilt here; getLocation's callback rebuilds it on the
                // first non-null fix.
                getLocation(SoftApplication.softApplication);
            } else {
                //获取权限失败
                isRequstPermission = false;
                // On denial the view is rebuilt at once and location is still requested, so the
                // stored coordinates are refreshed or set to defaults.
                initAllView();
                getLocation(SoftApplication.softApplication);
                ToastUtil.showToast(getActivity(), "用户没有允许位置权限，使用会受到限制！");
                Log.i("MyRoomFragment", "=========权限=====没有权限====");
            }
        }
    }

    private void getLocation(final SoftApplication softApplication) {
        // Results arrive in onGetLocation. A null location only stores fixed default coordinates.
        // A real fix stores coordinates and address text, rebuilds the view once and stops the
        // client, so a single fix is taken.
        bdLocationUtil = new BDLocationUtil(softApplication, new BDLocationUtil.onGetLocationListener() {
            @Override
            public void onGetLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    SharedPrefHelper.getInstance().setLatitude("" + 39.915599);//纬度
                    SharedPrefHelper.getInstance().setLongitude("" + 116.400244);//经度
                } else {
                    SharedPrefHelper.getInstance().setLatitude("" + bdLocation.getLatitude());//纬度
                    SharedPrefHelper.getInstance().setLongitude("" + bdLocation.getLongitude());//经度

                    String province = bdLocation.getProvince();
                    String city = bdLocation.getCity();
                    String address = bdLocation.getAddrStr();
                    String district = bdLocation.getDistrict();
                    String address1 = bdLocation.getStreetNumber();

                    // For example, province P, city C and district D are stored as "PCD", and the
                    // detail is district D followed by the street number.
                    SharedPrefHelper.getInstance().setCityProvince(province + city + district);
                    SharedPrefHelper.getInstance().setCityDetail(district + address1);


                    Log.e("MyRoomFragment", "=======aMapLocation.getLatitude()=====" + bdLocation.getLatitude() +
                            "========aMapLocation.getLongitude()=======" + bdLocation.getLongitude());
                    SharedPrefHelper.getInstance().setLatitude("" + bdLocation.getLatitude());//纬度
                    SharedPrefHelper.getInstance().setLongitude("" + bdLocation.getLongitude());//经度

                    if (!isInitFragment1) {
                        initAllView();
                        isInitFragment1 = true;
                    }
                    Log.e("MyRoomFragment", "=======bdLocationUtil.mLocationClient=====" + bdLocationUtil.mLocationClient);
                    // Stopping after the first fix keeps the client from delivering further
                    // callbacks that would rewrite preferences.
                    if (bdLocationUtil.mLocationClient != null) {
                        Log.e("MyRoomFragment", "=======bdLocationUtil.mLocationClient=====" + bdLocationUtil.mLocationClient.isStarted());
                        bdLocationUtil.mLocationClient.stop(); //结束定位
                        Log.e("MyRoomFragment", "=======bdLocationUtil.mLocationClient=====" + bdLocationUtil.mLocationClient.isStarted());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the client if the fragment is destroyed before any fix arrives; the null checks
        // cover getLocation never having run.
        if (bdLocationUtil != null && bdLocationUtil.mLocationClient != null) {
            bdLocationUtil.mLocationClient.stop(); //结束定位
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 变为可见且定位权限已打开时，刷新页面
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // The reload needs a built webView. The flag is cleared only after the reload, so a
        // visibility hint that arrives before initView leaves it pending.
        if (isVisibleToUser && isOpenLocationPermission) {
            if (webView != null) {
                loadNew();
                isOpenLocationPermission = false;
            }
        }
    }

    //刷新webview
    public void loadNew() {
        // Undoes onReceivedError, which hides the WebView and shows the empty view, and ends the
        // pull-to-refresh spinner.
        webView.reload();
        webView.setVisibility(View.VISIBLE);
        hideEmputyViewforWe();

        swipeRefreshLayout.setRefreshing(false);
    }

    public void dealLogicAfterWebInitView() {
        //去掉长按功能
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });

        webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//js生效
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 默认的缓存使用模式

        // This plain client is replaced by the one set at the end of this method.
        webView.setWebChromeClient(new WebChromeClient());
        // webSettings.setPluginState是一个过时的方法，
        // 目的是允许网页使用插件，是一个用来获取浏览器插件接口的接口，是浏览器用来管理插件的。
        // 如果我设置的是OFF的话；这种请求是直接的忽略的，那自然浏览器也看不见这些请求。不从管理这些请求了，所以下面的插件也显示不出来了。

        webSettings.setPluginState(WebSettings.PluginState.ON);//允许使用插件
        webSettings.setDefaultTextEncodingName("utf-8");
        //这里设置页面目录
        String dir = SoftApplication.softApplication.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true); //启用地理定位

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // JavaScript reaches Obj4H5's @JavascriptInterface methods as window.obj4H5. They run on a
        // WebView background thread, which is why the methods that touch views hop to the UI
        // thread.
        webView.addJavascriptInterface(new Obj4H5(getActivity()), "obj4H5");

        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webView.requestFocus();//触摸焦点起作用

        webView.loadUrl(webInfo);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the page and shows the empty view; loadNew restores both states.
                webView.setVisibility(View.GONE);

                showEmputyView("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("oasis://")) {
                    if (url.startsWith("oasis://share")) {
                        String[] split = url.split("&&&");
                        sharetitle = url.split("&&&")[1];
                        sharecontent = url.split("&&&")[2];
                        shareurl = url.split("&&&")[3];
                        if (split.length == 5) {
                            shareimage = url.split("&&&")[4];
                        } else {
                            shareimage = SHAREIMAGEURL;
                        }

                        try {
                            sharetitle = URLDecoder.decode(sharetitle, "UTF-8");
                            sharecontent = URLDecoder.decode(sharecontent, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            sharetitle = "标题";
                            sharecontent = "简介";
                            e.printStackTrace();
                        }
                        shareMethod(shareurl, sharetitle, shareimage, sharecontent);
                    }
                } else {
                    if (url.startsWith("tel:")) {

                        // "tel:12345" splits into "tel" and "12345", and only the number goes to
                        // the confirmation dialog.
                        String tel = url.split(":")[1];
                        showCallPhoneDialog(tel);
                    } else if (isSameHost(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 加载页面标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles land in the hidden tv_title and are also passed to BuryingPointUtil.
                tv_title.setText(title);
                BuryingPointUtil.setBuryingPoint(title);
            }


        });

    }

    /**
     * Mall base address from app info: the target of every cookie written here and the second host
     * isSameHost accepts.
     */
    private String shopMallAddressInfo;

    private boolean isSameHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(String.valueOf(Uri.parse(webInfo).getHost()))
                || (shopMallAddressInfo != null && host.equalsIgnoreCase(String.valueOf(Uri.parse(shopMallAddressInfo).getHost())));
    }

    public boolean syncCookie() {
        // All existing cookies, not only this app's session cookies, are removed before new ones
        // are written, and the calling thread then pauses for 500 ms.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();// 移除

        SystemClock.sleep(500);

        String accountid = SoftApplication.softApplication.getUserInfo().accountid;
        Log.i("MyRoomFragment", "=========accountid==========" + accountid);
        // Each cookie targets the mall address with the same domain attribute. The optional fields
        // below are skipped when null.
        cookieManager.setCookie(shopMallAddressInfo, "token=" + SharedPrefHelper.getInstance().getUserToken() + ";domain=app.example");
        cookieManager.setCookie(shopMallAddressInfo, "ACCESS_TOKEN=" + SharedPrefHelper.getInstance().getTookenValue() + ";" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
        cookieManager.setCookie(shopMallAddressInfo, "accountid=" + accountid + ";" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
        if (SoftApplication.softApplication.getUserInfo().customerid != null) {
            cookieManager.setCookie(shopMallAddressInfo, "customerid=" + SoftApplication.softApplication.getUserInfo().customerid + ";" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
        }
        if (SoftApplication.softApplication.getUserInfo().invitercode != null) {
            cookieManager.setCookie(shopMallAddressInfo, "invitercode=" + SoftApplication.softApplication.getUserInfo().invitercode + ";" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
        }
        if (SoftApplication.softApplication.getUserInfo().mobile != null) {
            cookieManager.setCookie(shopMallAddressInfo, "mobile=" + SoftApplication.softApplication.getUserInfo().mobile + ";" + "Max_Age=3600;" + "path=/;" + "domain=app.example");
        }
        if (SoftApplication.softApplication.getUserInfo().name != null) {
            // The name is URL-encoded with setEncode, so a ";" becomes "%3B" and cannot split the
            // cookie string.
            String nameData = "name=" + setEncode(SoftApplication.softApplication.getUserInfo().name) + ";" + "Max_Age=3600;" + "path=/;" + "domain=app.example";
            cookieManager.setCookie(shopMallAddressInfo, nameData);
        }

        // Success means any cookie can be read back for the mall address; the log records only
        // that boolean, never token values.
        String newCookie = cookieManager.getCookie(shopMallAddressInfo);
        // 只记录是否写入成功，不输出令牌
        Log.i("MyRoomFragment", "=========newCookie==========" + !TextUtils.isEmpty(newCookie));
        // Persists the new cookies: CookieSyncManager below Lollipop, CookieManager.flush from
        // Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        return !TextUtils.isEmpty(newCookie);

    }

    public void showCallPhoneDialog(final String phone) {

        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_phone);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog spans five sixths of the screen width, for example 900 px on a 1080 px
        // screen.
        lp.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
        dialogWindow.setAttributes(lp);
        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);

        TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
        textView1.setText("您确定要拨打 " + phone + " 吗？");

        // textView3 only closes the dialog.
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
        // textView4 closes the dialog and dials when the number is not empty; any exception from
        // the call is printed and swallowed.
        textView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                try {
                    //开始拨打
                    if (!StringUtil.isNullOrEmpty(phone)) {
                        PhoneCallUtil.call(getActivity(), phone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //分享公用方法
    private void shareMethod(String shareurl, String sharetitle, String shareimage, String sharecontent) {
        UMengShareHelper.shareWebLinkWithBoard(getActivity(), sharetitle, sharecontent, shareurl, shareimage);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Fragment has no key callback of its own, so this runs only when called directly. Back steps
     * through web history first and offers the exit dialog only at the first page; every path
     * returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent mKeyEvent) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && mKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {//是否触发按键为back键
            if (webView.canGoBack()) { //是否是网页的回退
                webView.goBack(); //后退
                return false;
            } else {
                showSystemExitDialog();
            }
        }
        return false;
    }

    /**
     * Built the same way as the call dialog. Confirming calls SoftApplication.quit and then
     * finishes the host activity.
     */
    public void showSystemExitDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
        textView2.setText("提示");
        TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
        textView1.setText("您确定退出吗");
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
        dialogWindow.setAttributes(lp);
        TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
        textView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SoftApplication.softApplication.quit();
                getActivity().finish();
            }
        });
        dialog.show();
    }

    //h5调用的方法
    class Obj4H5 {

        private String islogin;
        private Context activity;

        public Obj4H5(Context activity) {
            super();
            this.activity = activity;
        }

        //android里面解析json时指定的key名字都要跟我们发过来的json里面key名字相等，否则是取不到的。

        @JavascriptInterface
        public void openwebview(String str) {

            String linkurl = "";
            String ifNavigation = "0";
            int isRefresh = 0;
            try {
                JSONObject jsonObject = new JSONObject(str);
                linkurl = jsonObject.getString("linkurl");

                if (str.contains("ifNavigation")) {
                    ifNavigation = jsonObject.getString("ifNavigation");
                }
                if (str.contains("isRefresh")) {
                    isRefresh = jsonObject.getInt("isRefresh");
                }
                //intent跳转页面
                Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                intent.putExtra(WEBINFO, linkurl);
                intent.putExtra("ifNavigation", ifNavigation);
                intent.putExtra("isRefresh", isRefresh);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisshare(String str) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String shareurl = jsonObject.getString("shareurl");
                String sharetitle = jsonObject.getString("sharetitle");
                String sharecontent = jsonObject.getString("sharecontent");
                String shareimage = jsonObject.getString("shareimage");

                shareMethod(shareurl, sharetitle, shareimage, sharecontent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisscertification(String str) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                String status = jsonObject.getString("status");

                //医生用户 弹窗逻辑
                int statusInt = Integer.parseInt(status);
                com.brameria.hhylyh.util.DialogUtil.showRegisterDialog(getActivity(),statusInt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void oasisfinish() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();//返回上一个页面
                    }
                }
            });
        }

        @JavascriptInterface
        public void oasisshowtoast(String str) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                final String message = jsonObject.getString("message");
                getActivity().runOnUiThread(new Runnable() {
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
        public void oasisshowshare(String str) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String flag = jsonObject.getString("flag");
                shareurl = jsonObject.getString("shareurl");
                sharetitle = jsonObject.getString("sharetitle");
                sharecontent = jsonObject.getString("sharecontent");
                shareimage = jsonObject.getString("shareimage");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ll_right.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 刷新 web页面
         */
        @JavascriptInterface
        public void loadNewWebView() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadNew();
                }
            });
        }

        /**
         * 获取定位后的经纬度
         */
        @JavascriptInterface
        public String getPosition() {
            Log.i("MyRoomFragment", "=====示例大厦====");
            String latitude = "";
            String longitude = "";
            try {
                latitude = SharedPrefHelper.getInstance().getLatitude();//纬度
                longitude = SharedPrefHelper.getInstance().getLongitude();//经度

                LocationUtil locationUtil = new LocationUtil(getActivity());
                locationUtil.getLocation();
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                locationUtil.onUpLoadLocation(latLng);
                JSONObject object = new JSONObject();

                object.put("longitude", longitude);
                object.put("latitude", latitude);

                if (isRequstPermission) {
                    object.put("status", "1");
                } else {
                    object.put("status", "0");
                }

                String cityLoaction = object.toString();

                Log.i("MyRoomFragment", "=======城市编码====my====" + cityLoaction);
                return cityLoaction;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

    }


    /**
     * UTF-8 URL-encodes the value and keeps the result in the encode field, so "a b&c" becomes
     * "a+b%26c".
     */
    public String setEncode(String str) {
        try {
            encode = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

}
