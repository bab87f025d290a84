/*
 * Builds the community page: three lists (companies linked to the current doctor, topic forums,
 * chat rooms) plus an embedded web page that takes turns with a native block depending on the
 * time. onCreateView runs dealLogicBeforeInitView, which reads the cached auth status and staff
 * id, then initView, which binds views, gives each list an adapter over an empty list and sets up
 * the web view. Last comes dealLogicAfterInitView, which fires the requests and wires the row
 * taps. Each reply is appended to the list its adapter already holds. authStatus is state shared
 * by the preference reads, getStatus and the room-tap handler.
 */
package com.brameria.hhylyh.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.pridatec.oasismedical.widget.InScrollListView;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.activity.ChatRoomListActivity;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.myshequ.activity.CompanyDetailActivity;
import com.brameria.hhylyh.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.hhylyh.myshequ.adapter.LectureItemAdapter;
import com.brameria.hhylyh.myshequ.adapter.SheQuCompanyListAdapter;
import com.brameria.hhylyh.myshequ.adapter.SheQuRoomRandListAdapter;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;
import com.brameria.hhylyh.myshequ.bean.SheQuCompanyListBean;
import com.brameria.hhylyh.myshequ.bean.SheQuRoomRandListBean;
import com.brameria.hhylyh.myshequ.response.SheQuCompanyListResponse;
import com.brameria.hhylyh.myshequ.response.SheQuRoomRandListResponse;
import com.brameria.hhylyh.myshequ.response.ZhuanTiDetailForWebResponse;
import com.brameria.hhylyh.myshequ.response.ZhuanTiResponse;
import com.brameria.hhylyh.request.BaseRequest;
import com.brameria.hhylyh.util.DateUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.DateUtils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：社区聊天界面主页
 */

public class SheQuFragment extends BaseFragment implements View.OnClickListener{

    private InScrollListView room_listview;
    private SheQuCompanyListAdapter adapter;
    private SheQuRoomRandListAdapter roomlistadapter;
    private InScrollListView company_listview;
    /**
     * Backing list given to the company adapter in initView; initDataView appends to this same
     * instance, so it must not be reassigned after the adapter is created.
     */
    private List<SheQuCompanyListBean> list;
    /**
     * Never assigned anywhere in this class, so it reaches the company adapter's constructor at
     * its default null; the click handlers use their own local bean variables.
     */
    private SheQuCompanyListBean bean;
    private List<SheQuRoomRandListBean> roomlist;
    private LectureItemAdapter zhuantiluntanadapter;
    private List<LectureItemBean> zhuantiluntanlist;
    private InScrollListView zhuantiluntan_listview;
    private TextView tv_zhuantiluntanmore;
    /**
     * Staff id of the logged-in user; when it is null or empty the company request is skipped, and
     * the company heading and container keep their layout visibility.
     */
    private String doctorid;
    private TextView tv_bingyouhuimore,tv_company;
    private SharedPrefHelper sharedp;
    /**
     * Cached authentication status. It is re-read from SharedPrefHelper at creation, on resume and
     * on unhide, and getStatus overwrites it. In the room-tap handler, any value other than 1026
     * shows the register dialog instead of opening the chat.
     */
    protected int authStatus;
    /**
     * Root of the inflated layout; initView finds every child through it, so it must be set before
     * initView runs.
     */
    private View view;
    private WebView webview;
    private String webviewUrl = "https://app.example/myRecommendation?serverId=1014";
    /**
     * Set to true in onResume; until then checkIsShowWebView returns without changing any
     * visibility.
     */
    private boolean isChckWebView = false;
    /**
     * before_ll is the native block swapped with the web view by checkIsShowWebView;
     * company_container is hidden together with tv_company when no companies come back.
     */
    private LinearLayout before_ll,company_container;
    private LinearLayout group_doctory_ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent. The three calls below must keep their order:
        // initView needs view, and dealLogicAfterInitView needs the adapters, authStatus and
        // doctorid set by the two earlier steps.
        view = View.inflate(getActivity(), R.layout.fragment_shequ, null);
        showTitle(view, "发现");
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
        return view;
    }

    public void dealLogicBeforeInitView() {
        // sharedp is assigned only here; onResume and onHiddenChanged read it, and the fragment
        // lifecycle runs them after onCreateView.
        sharedp = SharedPrefHelper.getInstance();
        authStatus = sharedp.getAuthStatus();
        doctorid = SoftApplication.softApplication.getUserInfo().staffid;
    }

    public void initView() {
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        company_container = (LinearLayout) view.findViewById(R.id.company_container);
        company_listview = (InScrollListView) view.findViewById(R.id.company_listview);
        zhuantiluntan_listview = (InScrollListView) view.findViewById(R.id.zhuantiluntan_listview);
        room_listview = (InScrollListView) view.findViewById(R.id.room_listview);
        tv_zhuantiluntanmore = (TextView) view.findViewById(R.id.tv_zhuantiluntan_more);
        tv_bingyouhuimore = (TextView) view.findViewById(R.id.tv_bingyouhui_more);
        webview = (WebView) view.findViewById(R.id.webview);
        before_ll = (LinearLayout) view.findViewById(R.id.before_ll);
        group_doctory_ll = (LinearLayout)view.findViewById(R.id.group_doctory_ll);
        tv_zhuantiluntanmore.setOnClickListener(this);
        tv_bingyouhuimore.setOnClickListener(this);
        // Each adapter gets its own empty list here. The response handlers later fill these same
        // list objects and call notifyDataSetChanged rather than setting a new list.
        adapter = new SheQuCompanyListAdapter(getActivity(), bean);
        list = new ArrayList<SheQuCompanyListBean>();
        adapter.setList(list);
        company_listview.setAdapter(adapter);

        roomlistadapter = new SheQuRoomRandListAdapter(getActivity());
        roomlist = new ArrayList<SheQuRoomRandListBean>();
        roomlistadapter.setList(roomlist);
        room_listview.setAdapter(roomlistadapter);

        zhuantiluntanadapter = new LectureItemAdapter(getActivity());
        zhuantiluntanlist = new ArrayList<LectureItemBean>();
        zhuantiluntanadapter.setList(zhuantiluntanlist);
        zhuantiluntan_listview.setAdapter(zhuantiluntanadapter);

        // Sets up the web view and starts loading the page now; whether it is actually visible is
        // decided later in checkIsShowWebView on resume.
        LoadWebview();

        if(DateUtil.isShadeView()){
            group_doctory_ll.setVisibility(View.GONE);
        }else{
            group_doctory_ll.setVisibility(View.VISIBLE);
        }

    }

    public void dealLogicAfterInitView() {

        // The remote status is fetched only when the cached value is not 1026; with 1026 cached,
        // no status request is made.
        if(authStatus != 1026){
            getStatus(SoftApplication.softApplication.getUserInfo().accountid,SoftApplication.softApplication.getUserInfo().stafftype);
        }

        if(!StringUtil.isNullOrEmpty(doctorid)){
            GetCompanyByDoctorid(doctorid);
        }

        // The topic and room lists load whatever the doctor id or auth status is.
        GetZhuanTiLunTanList();
        GetRoomRand();

        company_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SheQuCompanyListBean bean = (SheQuCompanyListBean) adapter.getItem(position);
                getActivity().startActivity(new Intent(getActivity(), CompanyDetailActivity.class).putExtra("banner",bean.banner).putExtra("name",bean.name).putExtra("id",bean.id).putExtra("groupid",bean.groupid));
            }
        });

        zhuantiluntan_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LectureItemBean bean = (LectureItemBean) zhuantiluntanadapter.getItem(position);
               if(bean != null){
                   // Opens a topic by requesting its web detail with the current account id, the
                   // fixed values 1037 and 2, and the row's id; the page opens only when the reply
                   // carries code 0.
                   getZhuanTiDetail(SoftApplication.softApplication.getUserInfo().accountid,"1037",bean.id,"2");
               }
            }
        });

        room_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SheQuRoomRandListBean bean = (SheQuRoomRandListBean) roomlistadapter.getItem(position);
                boolean isLogin = false;
                // Chat counts as available only when the IM SDK's login status equals 2; any other
                // status just shows the toast below.
                if(V2TIMManager.getInstance().getLoginStatus() == 2) {
                    isLogin = true;
                }
                if(isLogin){
                    // Uses the last cached authStatus, not a fresh server read, so a status saved
                    // by getStatus counts only once it has been stored in this field.
                    if (authStatus != 1026) {
                        DialogUtil.showRegisterDialog(getActivity(), authStatus,SoftApplication.softApplication.getUserInfo().stafftype);
                        return;
                    }
                    // Username, password, avatar and display name come from BaseApplication's chat
                    // object; the room id and room name come from the tapped row.
                    IMUtil.intoGroupChartActivity(getActivity(),
                            BaseApplication.getChatVo().getCurrentUsername(),
                            BaseApplication.getChatVo().getCurrentPassword(),
                            bean.roomid,
                            BaseApplication.getChatVo().getAvatar(),
                            BaseApplication.getChatVo().getEname(),
                            bean.name,
                            LoginUtil.aid);
                } else {
                    showToast("暂未开通聊天功能");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two "more" labels are registered with this listener in initView; any other id
        // does nothing.
        switch (v.getId()){
            case R.id.tv_zhuantiluntan_more:
                getActivity().startActivity(new Intent(getActivity(),ZhuanTiLunTanActivity.class));
                break;

            case R.id.tv_bingyouhui_more:
                getActivity().startActivity(new Intent(getActivity(), ChatRoomListActivity.class).putExtra("Chat_Type",""));
                break;
        }

    }

    /**
     * On a non-null reply with code 0, opens WebActivityForShare at infourl with the dissertation;
     * a non-zero code is ignored without any message, and a null reply shows the server-error
     * toast.
     */
    private void getZhuanTiDetail(String accountid, String followtype, String id, String type) {
        getNetWorkDate(RequestMaker.getInstance().getZhuanTiDetailRequest(accountid,followtype,id,type), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiDetailForWebResponse>() {
            @Override
            public void onComplete(ZhuanTiDetailForWebResponse result, String resultString) {
                if (null != result) {
                    if(result.code == 0){
                        WebActivityForShare.jumpWebActivity(getActivity(), result.infourl, true,null,result.dissertation);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });

    }

    /**
     * Shows the progress dialog until the reply arrives. A null reply or empty data hides both the
     * company heading and its container, and nothing in this class shows them again; otherwise the
     * rows go to initDataView.
     */
    public void GetCompanyByDoctorid(String doctorid) {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().GetCompanyByDoctorid(doctorid), new HttpRequestAsyncTask.OnCompleteListener<SheQuCompanyListResponse>() {
            @Override
            public void onComplete(SheQuCompanyListResponse result, String resultString) {
                dismissProgressDialog();

                if (null != result) {
                    if(result.data != null && result.data.size() > 0){
                       initDataView(result.data);
                    }else {
                        tv_company.setVisibility(View.GONE);
                        company_container.setVisibility(View.GONE);
                    }
                }else {
                    tv_company.setVisibility(View.GONE);
                    company_container.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化公司的列表view
     * @param data
     */
    public void initDataView(List<SheQuCompanyListBean> data) {
        // Appends rather than replaces, so a second call with the same data would list each
        // company twice; the adapter sees the change because it holds this same list.
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }


    /**
     * Appends the returned rooms to the shared room list; a null or empty reply leaves the list
     * unchanged with no message.
     */
    private void GetRoomRand() {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().GetRoomRand(), new HttpRequestAsyncTask.OnCompleteListener<SheQuRoomRandListResponse>() {
            @Override
            public void onComplete(SheQuRoomRandListResponse result, String resultString) {
                dismissProgressDialog();

                if (null != result && result.datalist != null && result.datalist.size() > 0) {

                    roomlist.addAll(result.datalist);
                    roomlistadapter.notifyDataSetChanged();

                }
            }
        });
    }
    /**
     * Posts the account id and staff type from the current user info as form fields to the staff
     * snapshot endpoint. On code 0 the returned status replaces authStatus and is saved to
     * preferences, so later resume and unhide reads get it; another code toasts the server
     * message.
     */
    private  void getStatus(String accountid, final String stafftype) {
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/doctors/snapshot/staffSimpleInfo";
        try {
            Map<String, String> params = new HashMap<>();
            params.put("accountId",SoftApplication.softApplication.getUserInfo().accountid);
            params.put("staffType",SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, url, null, params,0, "", null, new NetResponseListener() {
                @Override
                public void onNetResponse(BaseNetResponse response) {
                    DialogUtil.dismissDialog();
                    if(response != null && response.getExtra() != null) {
                        String extra = (String) response.getExtra();
                        AccountAllInfo bean = null;
                        try {
                            // A JSON parse failure is caught and leaves bean null, which ends the
                            // handler with no message.
                            bean = GsonUtil.getGsonInfo().fromJson(extra, AccountAllInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            return;
                        }
                        if (bean.code == 0) {
                            int status = bean.data.status;
                            authStatus = status;
                            sharedp.setAuthStatus(authStatus);


                        } else {
                            ToastUtil.showToast(getActivity(), bean.message);
                        }

                    }
                }

                @Override
                public void onNetError(BaseNetResponse response) {
                    DialogUtil.dismissDialog();
                    Toast.makeText(getActivity(), "服务器异常", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty BaseRequest and appends any returned topics to the topic list, then notifies
     * its adapter.
     */
    private void GetZhuanTiLunTanList() {
        showProgressDialog();
        getNetWorkDate(RequestMaker.getInstance().ZhuanTiLunTanList(new BaseRequest()), new HttpRequestAsyncTask.OnCompleteListener<ZhuanTiResponse>() {
            @Override
            public void onComplete(ZhuanTiResponse result, String resultString) {
                dismissProgressDialog();

                if (null != result && result.beans.size() > 0) {
                    zhuantiluntanlist.addAll(result.beans);
                    zhuantiluntanadapter.notifyDataSetChanged();
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached status on every resume, so a value saved by getStatus after creation
        // is picked up here.
        authStatus = sharedp.getAuthStatus();
        isChckWebView = true;
        checkIsShowWebView();
    }

    /**
     * Compares a hard-coded cutoff time with the current time. Before the cutoff, the status bar
     * is set to white, the web view is shown and the native block hidden. At or after it, the web
     * view is hidden and the native block shown, and the status bar is left unchanged.
     */
    public void checkIsShowWebView() {
        if (!isChckWebView) return;

        String dateStr = "2025-08-25 23:00:00";//隐藏webView时间,配置时间 yyyy-MM-dd HH:mm:ss

        // The pattern matches the layout of dateStr, so both must change together.
        Date date = DateUtils.getStringToDate1(dateStr,"yyyy-MM-dd HH:mm:ss");

        if (date.after(new Date())) {//没到指定时间
            StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#ffffffff"));
            webview.setVisibility(View.VISIBLE);
            before_ll.setVisibility(View.GONE);
        } else {//过了指定时间了
            webview.setVisibility(View.GONE);
            before_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the cached status is refreshed when the fragment becomes visible again; the lists
        // and web view visibility are not reloaded here.
        if (!hidden) {
            authStatus = sharedp.getAuthStatus();

        }

    }

    /**
     * 加载web页面
     */
    private void LoadWebview() {
        // Enables JavaScript, wide viewport with overview mode, zoom with built-in controls, app
        // cache and plugins, and utf-8 as the default text encoding, then loads webviewUrl.
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setBuiltInZoomControls(true);//显示放大缩小按钮
        setting.setSupportZoom(true);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setDefaultTextEncodingName("utf-8");
        webview.loadUrl(webviewUrl);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded again in this same web view; returning true tells
                // WebView the load was handled here.
                view.loadUrl(url);
                return true;
            }

            // Load errors are swallowed: no message and no change of view.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int progress) {
                super.onProgressChanged(webview, progress);
            }

            @Override
            public void onReceivedTitle(WebView webview, String title) {
                super.onReceivedTitle(webview, title);
            }
        });
    }


}
