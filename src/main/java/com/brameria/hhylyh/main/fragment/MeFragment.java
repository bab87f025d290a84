/*
 * Builds on FirstMeFragment: the parent's onCreateView inflates the page and binds the fields.
 * This class then fills the header from the cached UserInfo, hides the twelve unread badges and
 * asks staffSimpleInfo for the department and status. The reply stores the department in deptName,
 * which the QR code entry later passes on, and hands the status to setStatus. Clicks are sorted in
 * two steps: eight entries are gated on the saved auth status and opened here, and every other id
 * goes to the parent's onClick.
 */
package com.brameria.hhylyh.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.bean.AccountAllInfo;
import com.brameria.hhylyh.maina_clinic.activity.MineEarningsActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyDoctorActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyNurseActivity;
import com.brameria.hhylyh.maina_clinic.activity.MyPatientActivity;
import com.brameria.hhylyh.maina_clinic.activity.OutMoneyActivity;
import com.brameria.hhylyh.maina_clinic.activity.QRCodeActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.util.CommonBizUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.NormalDataUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;
import com.pridatec.oasismedical.util.UMengShareHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 主页“我的”标签（已登录的用户）。页面和首次认证版（FirstMeFragment）相同，另外绑定了分享工作室、查看工作室、
 * 我的二维码、消息提醒图标和各团队的未读数（MeFragment_ViewBinding 按 id 绑定这些字段）。
 * 头部显示当前用户的姓名、医院、科室和职称；认证通过（1026）后，服务人群、医生团队、护士团队、二维码、收益、提现
 * 和工作室打开各自的页面，未认证时弹出认证提示；其余入口同 FirstMeFragment。未读数在有未读消息之前不显示。
 */
public class MeFragment extends FirstMeFragment {

    /**
     * Package-private so MeFragment_ViewBinding in the same package can assign them; all are null
     * until super.onCreateView has bound the view.
     */
    View share_work_room;
    TextView check_my_room;
    View tv_my_qrcode;
    View ll_jlyl_gj;
    View ll_jkgl_td;
    View message_notify_icon;
    TextView ys_unread_num;
    TextView hs_unread_num;
    TextView hg_unread_num;
    TextView crs_unread_num;
    TextView yes_unread_num;
    TextView sls_unread_num;
    TextView lls_unread_num;
    TextView yjs_unread_num;
    TextView kfll_unread_num;
    TextView jkgj_unread_num;
    TextView jkgl_unread_num;
    TextView jlyl_unread_num;
    /** 科室名称（staffSimpleInfo 返回），我的二维码页显示 */
    private String deptName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 父类按运行时的类绑定控件，所以这里绑定的是 MeFragment_ViewBinding，上面的字段也会被赋值
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        // With no name, the layout's own header text stays in place.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
            tv_user_name.setText(userInfo.name);
            tv_doctor_name.setText(userInfo.name + "工作室");
        }
        // getStatus reads getUserInfo() directly, so it is only called once userInfo is known to
        // be non-null.
        if (userInfo != null) {
            tv_hospital.setText(userInfo.hospital);
            profName.setText(NormalDataUtil.getDoctorDept(userInfo.prof));
            getStatus();
        }
        share_work_room.setOnClickListener(this);
        check_my_room.setOnClickListener(this);
        tv_my_qrcode.setOnClickListener(this);
        TextView[] unreadNums = {ys_unread_num, hs_unread_num, hg_unread_num, crs_unread_num, yes_unread_num,
                sls_unread_num, lls_unread_num, yjs_unread_num, kfll_unread_num, jkgj_unread_num,
                jkgl_unread_num, jlyl_unread_num};
        // Hidden on every view creation; nothing in this class makes them visible again.
        for (TextView unreadNum : unreadNums) {
            unreadNum.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 查询当前用户的认证状态和科室（同首页的 staffSimpleInfo），据此显示认证标记和科室
     */
    private void getStatus() {
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/snapshot/staffSimpleInfo";
        Map<String, String> params = new HashMap<>();
        params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
        params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        NetExecutor.getInstance().formRequest(0, url, null, params, 0, "", null, new NetResponseListener() {
            @Override
            public void onNetResponse(BaseNetResponse response) {
                // Ignores the reply once the fragment's view is gone, so no text is written into a
                // destroyed layout.
                if (response == null || response.getExtra() == null || getView() == null) {
                    return;
                }
                AccountAllInfo info = GsonUtil.getGsonInfo().fromJson((String) response.getExtra(), AccountAllInfo.class);
                if (info != null && info.code == 0 && info.data != null) {
                    // A null department becomes "", so the QR code extra is never null.
                    deptName = info.data.deptName == null ? "" : info.data.deptName;
                    tv_offices.setText(deptName);
                    setStatus(info.data.status);
                }
            }

            @Override
            public void onNetError(BaseNetResponse response) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This first switch only sorts ids. The eight gated entries fall through to the auth
        // check; any other id is handled by the parent and ends here.
        switch (v.getId()) {
            case R.id.rl_all_people://我的服务人群
            case R.id.ll_ys_td://医生团队
            case R.id.ll_hs_td://护士团队
            case R.id.tv_my_qrcode://我的二维码
            case R.id.rl_incom_momey://我的收益
            case R.id.rl_incom_withdraw://提现
            case R.id.check_my_room://查看工作室
            case R.id.share_work_room://分享工作室
                break;
            default:
                super.onClick(v);
                return;
        }
        // setStatus 把认证状态存在这里
        int authStatus = SharedPrefHelper.getInstance().getAuthStatus();
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        // Only exactly 1026 lets an entry open; any other stored value shows the dialog with that
        // value.
        if (authStatus != 1026) { //未认证
            DialogUtil.showRegisterDialog(getActivity(), authStatus, userInfo.stafftype);
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_all_people:
                intent = new Intent(getActivity(), MyPatientActivity.class);
                break;
            case R.id.ll_ys_td:
                intent = new Intent(getActivity(), MyDoctorActivity.class);
                break;
            case R.id.ll_hs_td:
                intent = new Intent(getActivity(), MyNurseActivity.class);
                break;
            case R.id.tv_my_qrcode:
                intent = new Intent(getActivity(), QRCodeActivity.class);
                intent.putExtra("prof", userInfo.prof);
                intent.putExtra("deptName", deptName);
                intent.putExtra("hospital", userInfo.hospital);
                break;
            case R.id.rl_incom_momey:
                intent = new Intent(getActivity(), MineEarningsActivity.class);
                break;
            case R.id.rl_incom_withdraw:
                intent = new Intent(getActivity(), OutMoneyActivity.class);
                break;
            case R.id.check_my_room://工作室页面，同 MyRoomFragment
                intent = new Intent(getActivity(), WebActivityForHome.class);
                // Opens the portal's /home page; ifNavigation is passed as the string "0", not as
                // an int.
                intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().portalAddress + "/home");
                intent.putExtra("ifNavigation", "0");
                break;
            // Only share_work_room can reach this default, because the first switch let through
            // eight ids and the seven others have cases above.
            default://分享工作室
                // Shares whatever the header currently shows, the name-based studio title and
                // tv_doctor_dec, with the user's head_url, then returns without starting an
                // activity.
                UMengShareHelper.shareWebLinkWithBoard(getActivity(), tv_doctor_name.getText().toString(),
                        tv_doctor_dec.getText().toString(), CommonBizUtil.getShareWorkRoomUrl(), userInfo.head_url);
                return;
        }
        startActivity(intent);
    }
}
