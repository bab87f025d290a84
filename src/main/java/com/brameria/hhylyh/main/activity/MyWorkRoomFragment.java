package com.brameria.hhylyh.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.login.activity.ReplacePhoneActivity;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.main.response.TokenResponse;
import com.brameria.hhylyh.maina_clinic.activity.ApproveFailActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveFourActivity;
import com.brameria.hhylyh.maina_clinic.activity.ApproveQuickActivity;
import com.brameria.hhylyh.maina_clinic.activity.DocOrNurseDetailActivity;
import com.brameria.hhylyh.maina_clinic.activity.MineEarningsActivity1;
import com.brameria.hhylyh.maina_clinic.activity.MyCommonLocationActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;
import com.brameria.hhylyh.maina_clinic.response.ClinicManageResponse;
import com.brameria.hhylyh.maina_clinic.response.MyUnReadSysMsgResponse;
import com.brameria.hhylyh.maina_clinic.response.ZiXun_JieShou;
import com.brameria.hhylyh.mainc_community.activity.SysMessageActivity;
import com.brameria.hhylyh.maind_manage.activity.HelpActivity;
import com.brameria.hhylyh.maind_manage.activity.ModifyPasswordActivity;
import com.brameria.hhylyh.maind_manage.activity.StatementActivity;
import com.brameria.hhylyh.maind_manage.activity.SuggestActivity;
import com.brameria.hhylyh.myshequ.activity.OpenSuccessActivity;
import com.brameria.hhylyh.myshequ.activity.PhoneConsultationActivity;
import com.brameria.hhylyh.myshequ.activity.RobOrderDetailActivity;
import com.brameria.hhylyh.myshequ.response.IsFirstResponse;
import com.brameria.hhylyh.receiver.BoxinReceiver;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.Utils;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.utils.NormalDataUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

/**
 * Workroom page for the signed-in staff member. The fragment is its own click listener for every
 * entry row and its own switch listener. Entries that need a verified account check authStatus ==
 * 1026 (verified). Otherwise they show the register dialog for the current status.
 */
public class MyWorkRoomFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View view;
    /**
     * 名字
     */
    private TextView mIntroTv;
    /**
     * 背景
     */
    private ImageView mBackgroundIv;
    /**
     * 科室
     */
    private TextView tv_dept;
    /**
     * 未读消息提示点
     */
    private ImageView iv_point;
    /**
     * 我在本院预约
     */
    private TextView tv_yy_person;
    /**
     * 说说
     */
    private TextView tv_spreak;
    /**
     * 职称
     */
    private TextView tv_zhicheng;
    /**
     * 关注
     */
    private TextView tv_attention;
    private UserInfo userInfo;
    /**
     * 认证状态
     */
    private int authStatus;
    /**
     * 医生id
     */
    private String doctorid;
    /**
     * 账号id
     */
    private String accountid;
    /**
     * 认证状态
     */
    private TextView tv_status;

    private ClinicManage mClinicManage;
    private String sharetitle;
    private String sharedesc;
    private String shareicon;
    private String urlShare;
    private LinearLayout ll_speak;
    private LinearLayout ll_yy_person;
    protected String unReadSysMsgNum;
    /**
     * 接诊设置
     */
    private boolean zhenLiaoOn;

    private RelativeLayout rl_head_doctor;
    private ImageView iv_head_doctor;
    private RelativeLayout rl_doctor_video;
    protected SoftApplication softApplication;
    private SharedPrefHelper sharedp;
    private LinearLayout ll_status;
    private String bookstatus;
    int yuyuecount2 = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_wodezhensuo2, null);
        showTitle(view, "我的");
        softApplication = (SoftApplication) getActivity().getApplicationContext();
        sharedp = SharedPrefHelper.getInstance();
        /** 获取登录后用户信息 */
        userInfo = softApplication.getUserInfo();
        // When no user info is cached, doctorid stays null, and URLs built from it later contain
        // the text "null".
        if (userInfo != null) {
            doctorid = userInfo.doctorid;
            accountid = userInfo.accountid;
        }
        // This second call runs after the one above, so "我的工作室" is the title that stays.
        showTitle(view, "我的工作室");
        // Order matters. authStatus must be loaded before dealLogicAfterInitView compares it with
        // 1026, and the views must exist before any callback writes to ll_status, tv_status or
        // iv_point.
        dealLogicBeforeInitView();
        initView();
        dealLogicAfterInitView();
        return view;
    }

    public void dealLogicBeforeInitView() {
        // The status cached in preferences is the starting value. A cached 1026 skips the status
        // request, and until a request answers, clicks are gated on this value.
        authStatus = sharedp.getAuthStatus();
    }

    public void initView() {
        ll_status = (LinearLayout) view.findViewById(R.id.ll_status);
        ll_status.setOnClickListener(this);

        mIntroTv = (TextView) view.findViewById(R.id.tv_intro);
        iv_point = (ImageView) view.findViewById(R.id.iv_point);
        view.findViewById(R.id.ll_right2).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_right).setBackgroundResource(R.drawable.message22);
        view.findViewById(R.id.ll_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TurnToActivityUtils.turnToActivty(getActivity(), new Intent(), SysMessageActivity.class);
            }
        });
        view.findViewById(R.id.tv_mineearings).setOnClickListener(this);// 我的收入
        view.findViewById(R.id.rl_my_location).setOnClickListener(this);// 我的位置
        view.findViewById(R.id.rl_my_server).setOnClickListener(this);// 我的服务
        view.findViewById(R.id.rl_my_clinic_room).setOnClickListener(this); // 我的诊室
        view.findViewById(R.id.rl_my_callPhone).setOnClickListener(this);// 电话咨询
        view.findViewById(R.id.rl_replace_phone).setOnClickListener(this);// 更换手机号
        view.findViewById(R.id.rl_doctor_chufang).setOnClickListener(this);// 处方审核
        view.findViewById(R.id.rl_my_dingdan).setOnClickListener(this);// 我的订单
        view.findViewById(R.id.rl_yjfk).setOnClickListener(this);//留言反馈
        view.findViewById(R.id.rl_flsm).setOnClickListener(this);//风险申明
        view.findViewById(R.id.rl_find_pwd).setOnClickListener(this);//修改密码
        view.findViewById(R.id.rl_for_our).setOnClickListener(this);// 关于我们
        view.findViewById(R.id.rl_doctor_report).setOnClickListener(this);// 我的报告
        view.findViewById(R.id.rl_zhuxiao).setOnClickListener(this);//注销
        view.findViewById(R.id.rl_help_center).setOnClickListener(this);// 帮助中心
        view.findViewById(R.id.rl_comment).setOnClickListener(this);//经验
        //我的健康小店
        view.findViewById(R.id.rl_myhealth_shop).setOnClickListener(this);
        iv_head_doctor = (ImageView) view.findViewById(R.id.iv_head_doctor);

        rl_doctor_video = (RelativeLayout) view.findViewById(R.id.rl_doctor_video);
        rl_doctor_video.setOnClickListener(this);
        // A head image is loaded only when a URL is already cached. getClinicManage replaces the
        // image on every resume.
        if (!StringUtil.isNullOrEmpty(sharedp.getHeadUrl())) {
            RoundBitmapUtil.getInstance().displayImageByNoHead(sharedp.getHeadUrl(), iv_head_doctor, getActivity());
        }
        zhenLiaoOn = SharedPrefHelper.getInstance().getZhenLiaoSet();
        // bookstatus mirrors the switch as "1" or "0", the form zongCommit sends to the server.
        bookstatus = zhenLiaoOn ? "1" : "0";
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        rl_head_doctor = (RelativeLayout) view.findViewById(R.id.rl_head_doctor);
        rl_head_doctor.setOnClickListener(this);
        tv_dept = (TextView) view.findViewById(R.id.tv_dept);
        tv_yy_person = (TextView) view.findViewById(R.id.tv_yy_person);//我在本院人数
        tv_spreak = (TextView) view.findViewById(R.id.tv_spreak);//说说
        tv_zhicheng = (TextView) view.findViewById(R.id.tv_zhicheng);//职称
        ll_speak = (LinearLayout) view.findViewById(R.id.ll_speak);//说说
        ll_speak.setOnClickListener(this);
        ll_yy_person = (LinearLayout) view.findViewById(R.id.ll_yy_person);//我在本院预约
        ll_yy_person.setOnClickListener(this);
    }

    public void dealLogicAfterInitView() {

        softApplication.tv_attion = tv_attention;
        BoxinReceiver.setListener(new BoxinReceiver.OnReceiveNewMessageListener() {
            @Override
            public void onReceiveNewMessage() {
                iv_point.setBackgroundResource(R.drawable.circle_red);
                iv_point.setVisibility(SharedPrefHelper.getInstance().getUnReadMessageCount2() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Only statuses other than verified are re-queried. A cached 1026 is taken as final here.
        if (authStatus != 1026 && accountid != null) {
            getStatus(accountid, "1005");
        }
        // The unread count is fetched on every view creation, whatever the auth status.
        if (accountid != null) {
            getMyUnReadSysMsg(accountid);
        }


    }

    /**
     * 返回认证状态
     */
    private void getStatus(String accountid, String stafftype) {
        // Both branches of the callback dismiss this dialog.
        showProgressDialog();
        Request request = RequestMaker.getInstance().getAuthStatus(accountid, stafftype);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClinicManageResponse>() {
            @Override
            public void onComplete(ClinicManageResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    // The status arrives as a string and must parse as an int. The value is saved
                    // before the switch so the next onCreateView can skip this request when it is
                    // 1026.
                    authStatus = Integer.parseInt(result.clinicManage.status);//1024=审核中 //1025=认证失败 //1026=认证成功 //1027=新用户 //1031=未登录
                    sharedp.setAuthStatus(authStatus);
                    // The assignments inside the cases repeat the parsed value. The switch only
                    // decides whether the status row shows and what it says. Verified and
                    // unrecognised codes hide the row.
                    switch (authStatus) {
                        case 1024: //1024=审核中
                            authStatus = 1024;
                            ll_status.setVisibility(View.VISIBLE);
                            tv_status.setText("审核中");
                            break;
                        case 1025: //1025=认证失败
                            authStatus = 1025;
                            ll_status.setVisibility(View.VISIBLE);
                            tv_status.setText("认证失败");
                            break;
                        case 1026: //1026=认证成功
                            ll_status.setVisibility(View.GONE);
                            break;
                        case 1027:   //1027=新用户
                            authStatus = 1027;
                            ll_status.setVisibility(View.VISIBLE);
                            tv_status.setText("去实名认证");
                            break;
                        default:
                            ll_status.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    dismissProgressDialog();
                    showToast(R.string.server_error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_doctor:
                Intent toMineHomepageIntent = new Intent(getActivity(), DocOrNurseDetailActivity.class);
                getActivity().startActivity(toMineHomepageIntent);
                break;
            case R.id.tv_mineearings:// 我的收入
                Intent toMineEarningsIntent = new Intent(getActivity(), MineEarningsActivity1.class);
                getActivity().startActivity(toMineEarningsIntent);
                break;
            case R.id.rl_yjfk:// 建议反馈
                Intent toSuggestIntent = new Intent(getActivity(), SuggestActivity.class);
                startActivity(toSuggestIntent);
                break;
            case R.id.rl_flsm:// 法律声明
                Intent toStatementIntent = new Intent(getActivity(), StatementActivity.class);
                toStatementIntent.putExtra("declareid", "122");
                startActivity(toStatementIntent);
                break;
            case R.id.rl_zhuxiao:// 注销
                // Logout confirmation. Outside taps do not close it, so logout happens only
                // through its buttons.
                final Dialog dialog = new Dialog(getActivity(), R.style.Theme_dialog);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.textView2);
                textView.setText("提示");
                TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
                textView1.setText("您确定要注销登录吗");
                //获取Dialog所在的窗体
                Window window = dialog.getWindow();
                //设置Dialog的宽高
                WindowManager.LayoutParams lp = window.getAttributes();
                //Dialog的宽度
                lp.width = DisplayUtil.getScreenWidth(getActivity()) * 5 / 6;
                window.setAttributes(lp);
                // textView3 only closes the dialog; textView4 below performs the logout.
                TextView textView2 = (TextView) dialog.findViewById(R.id.textView3);

                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView textView3 = (TextView) dialog.findViewById(R.id.textView4);
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Login state is cleared in memory and in preferences before the login
                        // page opens. Setting status 1031 (not logged in) makes the next start
                        // query the server instead of trusting a cached 1026.
                        SoftApplication.softApplication.setLoginStatus(false);
                        SoftApplication.softApplication.setUserInfo(null);
                        SharedPrefHelper.getInstance().setUserInfo("");
                        SharedPrefHelper.getInstance().setUserToken("");
                        SoftApplication.softApplication.quit();
                        sharedp.setAuthStatus(1031);//未登录
                        CommonUtil.skip(getActivity(), LoginActivity.class);
                    }
                });

                dialog.show();
                break;
            case R.id.rl_find_pwd://修改密码
                Intent toModifyPasswordIntent = new Intent(getActivity(), ModifyPasswordActivity.class);
                startActivity(toModifyPasswordIntent);
                break;
            case R.id.ll_status://认证状态
                // Only 1024, 1025 and 1027 lead anywhere. Any other status does nothing on tap,
                // matching getStatus, which hides the row for those codes.
                switch (authStatus) {
                    case 1024://认证中
                        Intent intent1 = new Intent(getActivity(), ApproveFourActivity.class);
                        startActivity(intent1);
                        break;
                    case 1025://认证失败
                        Intent intent3 = new Intent(getActivity(), ApproveFailActivity.class);
                        startActivity(intent3);
                        break;
                    case 1027://----新用户
                        Intent intent2 = new Intent(getActivity(), ApproveQuickActivity.class);
                        startActivity(intent2);
                        break;
                }
                break;
            case R.id.ll_speak://说说
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    // Same page as the header entry. Only the itemFlag extra differs: 2 here, 0
                    // for the booking entry below.
                    Intent speakIntent = new Intent(getActivity(), DocOrNurseDetailActivity.class);
                    speakIntent.putExtra("itemFlag", 2);
                    getActivity().startActivity(speakIntent);
                }
                break;
            case R.id.ll_yy_person://我在本院预约
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    Intent personIntent = new Intent(getActivity(), DocOrNurseDetailActivity.class);
                    personIntent.putExtra("itemFlag", 0);
                    getActivity().startActivity(personIntent);
                }
                break;
            case R.id.rl_myhealth_shop:// 健康小店
                // The token is read at tap time, so a token stored after the view was built is the
                // one used.
                String userToken = SharedPrefHelper.getInstance().getUserToken();
                getHealthStatus(userToken);
                break;
            case R.id.rl_my_callPhone:// 申请电话咨询
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    openPhoneCall(softApplication.getUserInfo().accountid);

                }
                break;
            case R.id.rl_doctor_report:// 我的报告
                // Report, prescription, order, clinic, live and about pages all open in
                // WebActivityForHome. Each URL is a base address from app info plus a path and ids
                // taken when the fragment was created.
                String webInfoforreport = softApplication.getAppInfo().shopMallAddress + "Reports/docreportListdoc.html?staffid=" + doctorid;
                Intent reportIntent = new Intent(getActivity(), WebActivityForHome.class);
                reportIntent.putExtra("webInfo", webInfoforreport);
                reportIntent.putExtra("ifNavigation", "0");
                startActivity(reportIntent);
                break;
            case R.id.rl_doctor_chufang://处方审核
                // The account id and then the user token go into the URL path, in that order.
                String webInfourl = softApplication.getAppInfo().shopMallAddress + "doctorPartEnter/#/prescriptionAudit/" + accountid + "/" + SharedPrefHelper.getInstance().getUserToken();
                Intent i = new Intent().setClass(getActivity(), WebActivityForHome.class);
                i.putExtra("webInfo", webInfourl);
                i.putExtra("ifNavigation", "1");
                startActivity(i);
                break;
            case R.id.rl_my_dingdan:// 我的订单
                String webInforPrivateDoctor = softApplication.getAppInfo().doctororder_address
                        + "personaldoctor/html/setService.html?doctorid=" + doctorid;
                Intent IntentPrivateDoctor = new Intent(getActivity(), WebActivityForHome.class);
                IntentPrivateDoctor.putExtra("webInfo", webInforPrivateDoctor);
                IntentPrivateDoctor.putExtra("ifNavigation", "1");
                startActivity(IntentPrivateDoctor);
                break;
            case R.id.rl_my_server:// 抢单申请
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    Intent intent = new Intent().setClass(getActivity(), RobOrderDetailActivity.class);
                    intent.putExtra("doctorid", doctorid);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_clinic_room:// 我的诊室
                // The clinic page is keyed by the doctor's mobile number, not by doctorid.
                String doctorMobile = softApplication.getUserInfo().mobile;
                String webInforMyclinnic = softApplication.getAppInfo().shopMallAddress + "doctor/checkroom/appoinmentlist.html?type=1&doctorPhone=" + doctorMobile;
                Intent clinicIntent = new Intent(getActivity(), WebActivityForHome.class);
                clinicIntent.putExtra("webInfo", webInforMyclinnic);
                clinicIntent.putExtra("ifNavigation", "0");
                startActivity(clinicIntent);
                break;
            case R.id.rl_my_location:// 我的位置
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    Intent toLocation = new Intent(getActivity(), MyCommonLocationActivity.class);
                    startActivity(toLocation);
                }
                break;
            case R.id.rl_doctor_video:// 视频直播
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    String web_contentUrl = softApplication.getAppInfo().shopMallAddress + "appuser/html/live/live_doc_orderlist.html?&doctorid=" + SoftApplication.softApplication.getUserInfo().doctorid;
                    intent.putExtra("webInfo", web_contentUrl);
                    intent.putExtra("ifNavigation", "0");
                    startActivity(intent);
                }
                break;
            case R.id.rl_for_our://关于我们
                String webInfo = softApplication.getAppInfo().shopMallAddress + "Reports/aboutus.html";
                Intent toHelpIntent = new Intent(getActivity(), WebActivityForHome.class);
                toHelpIntent.putExtra("webInfo", webInfo);
                toHelpIntent.putExtra("ifNavigation", "0");
                startActivity(toHelpIntent);
                break;
            case R.id.rl_replace_phone: //医生更换手机号
                if (authStatus != 1026) {
                    DialogUtil.showRegisterDialog(getActivity(), authStatus);
                } else {
                    startActivity(new Intent(getActivity(), ReplacePhoneActivity.class));
                }
                break;
            case R.id.rl_help_center://帮助中心
                Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.rl_comment: //经验
                showToast("暂未开通,敬请期待!");
                break;
        }
    }

    /**
     * Asks the server whether this user may open the health shop. Code 0 opens the shop URL with
     * the server's is_expert flag and the token it returns; any other code shows the not-expert
     * toast.
     */
    private void getHealthStatus(String token) {

        Request request = RequestMaker.getInstance().getHealthStatus(token);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<TokenResponse>() {
            @Override
            public void onComplete(TokenResponse result, String resultString) {
                if (result == null) {
                    showToast("服务器异常");
                } else if (result.code == 0) {

                    String shopmall_address_forhealth = softApplication.getAppInfo().shopmall_address_forhealth;

                    shopmall_address_forhealth += "mobilefront/html/storeGoods.html?health_isexpert=" + result.data.is_expert + "&token=" + result.data.token;

                    Intent intent = new Intent(getActivity(), WebActivityForHome.class);
                    intent.putExtra("webInfo", shopmall_address_forhealth);

                    intent.putExtra("ifNavigation", "1");
                    getActivity().startActivity(intent);
                } else {
                    showToast("您还不是达人");
                }
            }
        });
    }


    /**
     * isfirst == 1 leads to the application page for phone consultation. Any other value leads to
     * the already-opened page.
     */
    private void openPhoneCall(String id) {
        // 判断是第一次 还是 再次。调转页面
        Request request = RequestMaker.getInstance().getIsFirst(id);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<IsFirstResponse>() {
            @Override
            public void onComplete(IsFirstResponse result, String resultString) {
                if (result != null) {
                    if (result.isfirst == 1) {
                        // 第一次
                        Intent intent = new Intent().setClass(getActivity(), PhoneConsultationActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent().setClass(getActivity(), OpenSuccessActivity.class);
                        startActivity(intent);
                    }
                } else {
                    showToast("服务器异常");
                }

            }
        });
    }


    /**
     * 网络请求门诊信息
     */
    private void getClinicManage() {
        showProgressDialog();
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            dismissProgressDialog();
            showToast(R.string.network_is_not_available);
        } else {
            Request request = RequestMaker.getInstance().getgetPrdProductVclinicRequest(Utils.getStaffid());
            getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ClinicManageResponse>() {
                @Override
                public void onComplete(ClinicManageResponse result, String resultString) {
                    dismissProgressDialog();
                    if (result != null) {
                        if (result.code == 0) {
                            // The server's head URL overwrites the cached one, so initView also
                            // shows it on the next creation.
                            if (result.clinicManage != null && result.clinicManage.head != null) {
                                sharedp.setHeadUrl(result.clinicManage.head);
                                if (StringUtil.isNotNull(sharedp.getHeadUrl())) {
                                    RoundBitmapUtil.getInstance().displayImageByNoHead(sharedp.getHeadUrl(), iv_head_doctor, getActivity());
                                }
                            }
                            mClinicManage = result.clinicManage;
                            // When clinicManage is null, the header falls back to the cached user
                            // name. The same fallback is used for a non-zero code and for a null
                            // result.
                            if (mClinicManage != null) {
                                mIntroTv.setText(mClinicManage.name + "工作室");
                                // tv_dept is made visible only when a department name arrives.
                                // Otherwise it keeps whatever visibility it had.
                                if (result.clinicManage.deptName != null) {
                                    tv_dept.setVisibility(View.VISIBLE);
                                    tv_dept.setText(result.clinicManage.deptName);
                                }
                                tv_spreak.setText(result.clinicManage.commentCount);//发表说说
                                tv_yy_person.setText(result.clinicManage.bespeak);//我在本院预约人数
                                String doctorDept = NormalDataUtil.getDoctorDept(result.clinicManage.prof);
                                tv_zhicheng.setText(doctorDept);//我的职称
                            } else {
                                mIntroTv.setText(SoftApplication.softApplication.getUserInfo().name + "工作室");
                                tv_dept.setVisibility(View.GONE);
                            }
                        } else {
                            dismissProgressDialog();
                            mIntroTv.setText(SoftApplication.softApplication.getUserInfo().name + "工作室");
                            showToast(result.msg);
                        }
                    } else {
                        dismissProgressDialog();
                        mIntroTv.setText(SoftApplication.softApplication.getUserInfo().name + "工作室");
                        showToast("服务器异常");
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requstCode, int resultCode, Intent data) {
        switch (requstCode) {
            case 100:
                String mInt = data.getStringExtra("name");
                String mintt = data.getStringExtra("expertise");
                String intro = data.getStringExtra("intro");
                mClinicManage.expertise = mintt;
                mClinicManage.name = mInt;
                mClinicManage.intro = intro;
                break;

            default:
                break;
        }
    }

    @Override
    public void onfRestart() {
        super.onfRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getClinicManage();
    }

    /**
     * Sends the doctor id, the "1"/"0" booking status and a fixed "500". On code 0 the new switch
     * state is persisted and the host activity gets a result. A null result shows nothing.
     */
    private void zongCommit(String sonstatis) {
        showProgressDialog();
        String str = SoftApplication.softApplication.getUserInfo().doctorid;
        Request request = RequestMaker.getInstance()
                .getZhenLiaonumber(str, sonstatis, "500");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<ZiXun_JieShou>() {
            @Override
            public void onComplete(ZiXun_JieShou result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        showToast("设置成功");
                        Intent intent = new Intent();
                        intent.putExtra("zhenliaoNew", result.zhenliaobean.bookstatus);
                        SharedPrefHelper.getInstance().setZhenLiaoSet(zhenLiaoOn);
                        // The extra carries the server's bookstatus, not the local flag.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        showToast("设置失败");
                    }
                }

            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tv_zuoyou_switch://接诊设置
                // zhenLiaoOn changes before the server answers. It is written to preferences only
                // when zongCommit succeeds.
                zhenLiaoOn = isChecked;
                bookstatus = zhenLiaoOn ? "1" : "0";
                zongCommit(bookstatus);
                break;
        }

    }

    /**
     * 查询新的系统消息
     */
    private void getMyUnReadSysMsg(String accountid) {
        // A null response or null data counts as "0" unread. Otherwise data must parse as an int.
        Request request = RequestMaker.getInstance().getMyUnReadSysMsgRequest(accountid);
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<MyUnReadSysMsgResponse>() {
            @Override
            public void onComplete(MyUnReadSysMsgResponse t, String resultString) {
                if (t != null && t.data != null) {
                    unReadSysMsgNum = t.data;
                } else {
                    unReadSysMsgNum = "0";
                }
                // The count is stored first, and the red dot is then decided from the stored
                // value, so other screens reading the preference see the same number.
                SharedPrefHelper.getInstance().setUnReadMessageCount2(Integer.parseInt(unReadSysMsgNum));

                if (SharedPrefHelper.getInstance().getUnReadMessageCount2() > 0) {
                    iv_point.setVisibility(View.VISIBLE);
                    iv_point.setBackgroundResource(R.drawable.circle_red);
                } else {
                    iv_point.setVisibility(View.GONE);
                }
                // The "com.broadcast.boxin" broadcast goes out after every result, including zero.
                // It is skipped when the fragment is detached and getActivity() returns null.
                Intent intent = new Intent();
                intent.setAction("com.broadcast.boxin");
                if (getActivity() != null) {
                    // 指定本应用包名，清单里注册的 BoxinReceiver 才收得到（Android 8 起不收隐式广播）
                    intent.setPackage(getActivity().getPackageName());
                    getActivity().sendBroadcast(intent);
                }
            }
        });
    }

    //刷新可见提示联网
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // setUserVisibleHint can run before onCreateView, while accountid is still null. The null
        // check skips the request in that case.
        if (isVisibleToUser) //用于判断fragment是否可见
        {
            // Fragment 可见区域
            if (accountid != null) {
                getMyUnReadSysMsg(accountid);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
