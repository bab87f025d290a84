/*
 * Shows a personal profile page inside a fragment. It binds the layout's views with ButterKnife,
 * fills in placeholder profile texts, routes the registered taps through one onClick switch, and
 * loads a grid of service entries from the server. onCreateView runs the setup in a fixed order:
 * bind, fill texts, attach listeners, build the popup, then request the service list, whose
 * success callback passes the parsed body to setData. onResume reads the staff type and the stored
 * auth status and hands that status to setStatus. setStatus keeps it in the authStatus field,
 * which the settings button and the service grid's item clicks read later.
 */
package com.brameria.hhylyh.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameria.hhylyh.util.ProgressUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.SetActivity;
import com.brameria.hhylyh.main.activity.FirstAttestationOneActivity;
import com.brameria.hhylyh.main.adapter.ZhiYeDDadapter;
import com.brameria.hhylyh.main.adapter.ServiceAdapter;
import com.brameria.hhylyh.main.adapter.SpacesItemDecoration;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.main.bean.MyServiceBean;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.NormalDataUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.lwy.righttopmenu.RightTopMenu;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页第一页 我
 */
public class FirstMeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Views filled in by ButterKnife.bind in onCreateView; they are null until that call, so no
     * method that touches them may run earlier.
     */
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_scan)
    public ImageView iv_scan;
    @BindView(R.id.profName)
    public TextView profName;
    @BindView(R.id.my_group_label)
    public TextView my_group_label;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_setting)
    public View tv_setting;

    @BindView(R.id.ll_ys_td)
    public View ll_ys_td;
    @BindView(R.id.ll_hs_td)
    public View ll_hs_td;
    @BindView(R.id.ll_hg_td)
    public View ll_hg_td;
    @BindView(R.id.ll_crs_td)
    public View ll_crs_td;
    @BindView(R.id.ll_yes_td)
    public View ll_yes_td;
    @BindView(R.id.ll_sls_td)
    public View ll_sls_td;
    @BindView(R.id.ll_lls_td)
    public View ll_lls_td;
    @BindView(R.id.ll_yjs_td)
    public View ll_yjs_td;
    @BindView(R.id.ll_kfll_td)
    public View ll_kfll_td;
    @BindView(R.id.tv_kfll_td)
    public TextView tv_kfll_td;
    @BindView(R.id.ll_hospital)
    public View ll_hospital;
    //职员相关数据
    @BindView(R.id.tv_hospital)
    public TextView tv_hospital;
    @BindView(R.id.tv_offices)
    public TextView tv_offices;
    @BindView(R.id.tv_service_people)
    public TextView tv_service_people;
    @BindView(R.id.tv_service_num)
    public TextView tv_service_num;
    @BindView(R.id.tv_service_good)
    public TextView tv_service_good;
    @BindView(R.id.rl_incom_momey)
    public View rl_incom_momey;
    @BindView(R.id.rl_all_people)
    public View rl_all_people;

    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.ll_invite_doctor)
    public View ll_invite_doctor;
    @BindView(R.id.tv_doctor_dec)
    public TextView tv_doctor_dec;
    @BindView(R.id.tv_doctor_name)
    public TextView tv_doctor_name;

    @BindView(R.id.ll_jkgj_td)
    public View ll_jkgj_td;
    @BindView(R.id.ll_member_all_td)
    public View ll_member_all_td;
    @BindView(R.id.all_unread_num)
    public TextView all_unread_num;
    @BindView(R.id.ll_invite_person)
    public View ll_invite_person;
    @BindView(R.id.ll_invite_organ)
    public View ll_invite_organ;
    @BindView(R.id.ll_invite_nurse)
    public View ll_invite_nurse;
    @BindView(R.id.ll_invite_nurse_woker)
    public View ll_invite_nurse_woker;
    @BindView(R.id.ll_invite_yingyangshi)
    public View ll_invite_yingyangshi;

    @BindView(R.id.ll_invite_liliaoshi)
    public View ll_invite_liliaoshi;
    @BindView(R.id.ll_invite_yaojishi)
    public View ll_invite_yaojishi;
    @BindView(R.id.ll_invite_xinlizxs)
    public View ll_invite_xinlizxs;
    @BindView(R.id.ll_invite_kangfuzls)
    public View ll_invite_kangfuzls;
    @BindView(R.id.ll_invite_yuersao)
    public View ll_invite_yuersao;
    @BindView(R.id.rl_incom_withdraw)
    public View rl_incom_withdraw;

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * Declared but never assigned or read by the code here.
     */
    private RightTopMenu mRightTopMenu;

    /**
     * Neither this nor scheduleClinicDepts is assigned or read by the code here.
     */
    private AccountAllInfo accountAllInfo;
    private List<AccountAllInfo.DataBean.ScheduleBean> scheduleClinicDepts;
    /**
     * Backing list for the popup's adapter; nothing here adds items, so the popup list starts
     * empty.
     */
    ArrayList<AccountAllInfo.DataBean.ScheduleBean> listMenu = new ArrayList<>();
    private PopupWindow mPopupWindow;
    /**
     * Last status applied by setStatus; it stays 0 until setStatus meets one of its four known
     * codes.
     */
    private int authStatus;
    /**
     * Parsed in onResume before setStatus runs, because the 1026 branch of setStatus reads it.
     */
    private int staffType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
    }


    /**
     * Each step after inflation depends on the one before it: listeners and texts need the bound
     * views, and getMyService's callback fills recycler_view, which bind has set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        // Inflated with a null parent, so the root's layout params come from the fragment
        // container when the view is attached.
        View view = View.inflate(getActivity(), R.layout.fragment_me, null);
        ButterKnife.bind(this, view);
        ininView(view);
        initListenner();
        initPopupWindow();
        getMyService();
        return view;
    }

    /**
     * Sets fixed texts for the user name, slogan and studio name; no user data is read here.
     */
    private void ininView(View view) {
        tv_user_name.setText("安和用户");
        tv_doctor_dec.setText("以医载道，让健康更简单");
        tv_doctor_name.setText("安和用户工作室");
    }

    /**
     * Runs on each return to the page, so a status stored by another screen shows up once the user
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Integer.parseInt throws NumberFormatException if the stored staff type is not a plain
        // decimal number.
        staffType = Integer.parseInt(NormalDataUtil.getStaffType(true));
        // Reapplies the persisted status; setStatus writes the same value back to
        // SharedPrefHelper.
        setStatus(SharedPrefHelper.getInstance().getAuthStatus());
    }

    /**
     * Every view registered here shares this fragment as its listener, so onClick's switch on the
     * view id decides the action.
     */
    private void initListenner() {
        iv_scan.setOnClickListener(this);
        tv_setting.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        tv_status.setOnClickListener(this);
        rl_incom_momey.setOnClickListener(this);
        rl_all_people.setOnClickListener(this);
        ll_ys_td.setOnClickListener(this);
        ll_hs_td.setOnClickListener(this);
        ll_hg_td.setOnClickListener(this);
        ll_crs_td.setOnClickListener(this);
        ll_yes_td.setOnClickListener(this);
        ll_sls_td.setOnClickListener(this);
        ll_lls_td.setOnClickListener(this);
        ll_yjs_td.setOnClickListener(this);
        ll_kfll_td.setOnClickListener(this);
        ll_jkgj_td.setOnClickListener(this);
        ll_member_all_td.setOnClickListener(this);
        ll_jkgj_td.setOnClickListener(this);
        ll_invite_doctor.setOnClickListener(this);
        ll_invite_nurse.setOnClickListener(this);
        ll_invite_nurse_woker.setOnClickListener(this);
        ll_invite_yingyangshi.setOnClickListener(this);

        ll_invite_yaojishi.setOnClickListener(this);
        ll_invite_xinlizxs.setOnClickListener(this);
        ll_invite_kangfuzls.setOnClickListener(this);
        ll_invite_yuersao.setOnClickListener(this);
        ll_invite_liliaoshi.setOnClickListener(this);
        ll_invite_person.setOnClickListener(this);
        ll_invite_organ.setOnClickListener(this);
        rl_incom_withdraw.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every id except tv_setting and tv_status shows the first-register dialog. An id with no case
     * does nothing.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.tv_setting:
                // Passes the current authStatus to the settings screen as an int extra.
                Intent intent = new Intent(getActivity(), SetActivity.class);
                // authStatus is the one setStatus set on resume.
                intent.putExtra("authStatus", authStatus);
                startActivity(intent);
                break;
            case R.id.iv_head:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.tv_status:
                // Reachable only while the status is not 1024, because setStatus removes this
                // view's listener in that case.
                startActivity(new Intent(getActivity(), FirstAttestationOneActivity.class));
                break;
            case R.id.rl_incom_momey://我的收益
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.rl_incom_withdraw://提现
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.rl_all_people://我的服务人群
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_doctor://邀请医生
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_ys_td://医生团队
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_hs_td://护士团队
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_hg_td://护工团队
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_crs_td:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_yes_td:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_sls_td:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_lls_td:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_yjs_td:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_kfll_td://康复团队
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_jkgj_td://健康管家团队
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_member_all_td:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_person://邀请个人
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_organ://邀请机构
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_nurse://邀请护士
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_nurse_woker://邀请护工
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_yingyangshi://邀请营养师
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_liliaoshi://邀请理疗师
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_yaojishi://邀请药剂师
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_xinlizxs://邀请心理咨询
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_kangfuzls:
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;
            case R.id.ll_invite_yuersao://邀请育儿嫂
                DialogUtil.showFirstRegisterDialog(getActivity());
                break;

        }
    }

    /**
     * Sends one form request for the service directory. Only a non-null body with a non-null data
     * list reaches setData; a null response or extra returns quietly, and a network error shows a
     * toast.
     */
    private void getMyService() {
        // Endpoint is the app's new_service base address plus a fixed path, read from the
        // application singleton at call time.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/doc-server/getServerDirectory";

        try {

            Map<String, String> map = new HashMap<>();
            // The staff type comes from the cached user info as a string, not from the int parsed
            // in onResume.
            map.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            NetExecutor.getInstance().formRequest(0, url, null, map,
                    0, "", null, new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse mBaseNetResponse) {
                            // Both callbacks dismiss the progress dialog first, so it closes
                            // whether the call succeeds or fails.
                            ProgressUtil.dismissProgressDialog();
                            if (mBaseNetResponse == null || mBaseNetResponse.getExtra() == null) {
                                return;
                            }
                            // The extra is cast to String; a non-String extra would throw
                            // ClassCastException inside the callback.
                            String json = (String) mBaseNetResponse.getExtra();
                            MyServiceBean mMyServiceBean1 = GsonUtil.getGsonInfo().fromJson(json, MyServiceBean.class);
                            // A body without the data list leaves the grid unchanged too.
                            if (mMyServiceBean1 == null || mMyServiceBean1.data == null) {
                                return;
                            }
                            setData(mMyServiceBean1);


                        }

                        @Override
                        public void onNetError(BaseNetResponse mBaseNetResponse) {
                            ProgressUtil.dismissProgressDialog();
                            Toast.makeText(SoftApplication.softApplication, "服务器异常", Toast.LENGTH_SHORT).show();


                        }
                    });


        } catch (Exception e) {
            // Failures thrown while building or sending the request are printed and swallowed, so
            // the grid simply stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Builds the service grid from the response and decides what a tap on an item does.
     */
    private void setData(final MyServiceBean mMyServiceBean) {
        final List<MyServiceBean.DataBean> list = mMyServiceBean.data;
        ArrayList<MyServiceBean.DataBean> datas=new ArrayList<>();
        // Copies the entries into a new list that both the adapter and the click listener use, so
        // a position from the adapter indexes the same element.
        datas.addAll(list);
        // Four columns; ten entries, for example, fill rows of 4, 4 and 2.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // addItemDecoration appends, so each call to setData adds one more spacing decoration of
        // 30.
        recycler_view.addItemDecoration(new SpacesItemDecoration(30));
        ServiceAdapter adapter = new ServiceAdapter(R.layout.me_service_item, datas);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap that NoDoubleClickUtils reports as a repeat does nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {//多次点击则不跳转

                } else {
                    // authStatus is read when the tap happens, so a status applied by a later
                    // onResume is used. Any status other than 1026, including the initial 0, opens
                    // the register dialog instead of the service.
                    if (authStatus != 1026) { //未认证
                        DialogUtil.showRegisterDialog(getActivity(), authStatus, SoftApplication.softApplication.getUserInfo().stafftype);
                        return;
                    }

                    //跳转
                    MyServiceBean.DataBean data = datas.get(position);
                    // The page address is built from this entry's openurl and id.
                    String openurl = data.openurl;

                    // An entry whose id is "1003" does nothing on tap.
                    if(!data.id.equals("1003")){
                        // For openurl "base" and id "12" this gives "base?serverId=12"; the query
                        // string is appended without checking for an existing "?".
                        String url = openurl + "?serverId=" + data.id;
                        Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                        intent.putExtra("webInfo", url);
                        intent.putExtra("ifNavigation", "0");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Maps a status code to the badge text, color, background and click behavior, and records the
     * code in authStatus and SharedPrefHelper. A code outside 1024 to 1027 is still stored in
     * preferences, but the view and authStatus are left unchanged.
     */
    void setStatus(int auth_category) {
        // Stored before the switch runs, so any code passed in is persisted.
        SharedPrefHelper.getInstance().setAuthStatus(auth_category);
        switch (auth_category) {
            case 1024:
                // With the listener removed, taps on the 审核中 badge do nothing.
                tv_status.setOnClickListener(null);
                tv_status.setText("审核中");
                authStatus = 1024;
                ll_hospital.setVisibility(View.GONE);
                tv_status.setTextColor(unAuthColor);
                tv_status.setBackgroundResource(R.drawable.bg_un_auth_status);
                break;
            case 1026:
                // Reattaches the listener, since an earlier 1024 call may have removed it.
                tv_status.setOnClickListener(this);
                authStatus = 1026;
                tv_status.setText("已认证 >");
                // ll_hospital is made visible here only when staffType is 1005; this branch never
                // hides it, so a view shown earlier stays visible.
                if (staffType == 1005) {
                    ll_hospital.setVisibility(View.VISIBLE);
                }
                tv_status.setTextColor(authColor);
                tv_status.setBackgroundResource(R.drawable.bg_auth_status);
                break;
            case 1027:
                tv_status.setOnClickListener(this);
                tv_status.setText("未认证 >");
                authStatus = 1027;
                tv_status.setTextColor(unAuthColor);
                tv_status.setBackgroundResource(R.drawable.bg_un_auth_status);
                break;
            case 1025:
                tv_status.setOnClickListener(this);
                tv_status.setText("认证失败 >");
                authStatus = 1025;
                tv_status.setTextColor(unAuthColor);
                tv_status.setBackgroundResource(R.drawable.bg_un_auth_status);
                break;
        }
    }

    /**
     * Badge text colors chosen in setStatus: white for each status except 1026, which uses
     * authColor.
     */
    private final int unAuthColor = Color.parseColor("#FFFFFF");
    ;
    private final int authColor = Color.parseColor("#FF7A18");
    ;

    /**
     * Builds one focusable popup around a ListView backed by listMenu. A tap on a row only
     * dismisses the popup.
     */
    private void initPopupWindow() {
        View mPopView = LayoutInflater.from(getActivity()).inflate(R.layout.grid_code_pop_window_listview, null);
        ListView list = (ListView) mPopView.findViewById(R.id.lv_pop_window);
        list.setVerticalScrollBarEnabled(false);//去掉滚动条
        // The adapter holds listMenu itself, so items added to that list later would appear after
        // the adapter is told the data changed.
        ZhiYeDDadapter adapter = new ZhiYeDDadapter(getActivity(), listMenu);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Checking isShowing keeps dismiss from running on a popup that is already closed.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }


            }
        });

        // Sized to wrap its content; the last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFF888888));
        mPopupWindow.setFocusable(true);
    }


    /**
     * Shows the popup under the anchor v, centered horizontally. It needs initPopupWindow to have
     * run, which onCreateView does.
     */
    public void showPopWindow(View v) {

        View contentView = mPopupWindow.getContentView();
        // A measure spec of 0 is UNSPECIFIED, so the content reports its natural width before the
        // popup has been laid out.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();//获取lisview的宽度

        // Anchor 300 wide and popup 200 wide gives xoff 50; with a popup 400 wide it is -50,
        // shifting the popup left so both centers line up.
        int xoff = (v.getWidth() - popupWidth) / 2;
        mPopupWindow.showAsDropDown(v, xoff, 0);
    }


}
