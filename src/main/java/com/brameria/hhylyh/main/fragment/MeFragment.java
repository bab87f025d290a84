package com.brameria.hhylyh.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.login.bean.UserInfo;

/**
 * 主页“我的”标签（已登录的用户）。页面和首次认证版（FirstMeFragment）相同，另外绑定了分享工作室、查看工作室、
 * 我的二维码、消息提醒图标和各团队的未读数（MeFragment_ViewBinding 按 id 绑定这些字段）。
 * 头部显示当前用户的姓名；未读数在有未读消息之前不显示。
 */
public class MeFragment extends FirstMeFragment {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 父类按运行时的类绑定控件，所以这里绑定的是 MeFragment_ViewBinding，上面的字段也会被赋值
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.name)) {
            tv_user_name.setText(userInfo.name);
        }
        TextView[] unreadNums = {ys_unread_num, hs_unread_num, hg_unread_num, crs_unread_num, yes_unread_num,
                sls_unread_num, lls_unread_num, yjs_unread_num, kfll_unread_num, jkgj_unread_num,
                jkgl_unread_num, jlyl_unread_num};
        for (TextView unreadNum : unreadNums) {
            unreadNum.setVisibility(View.GONE);
        }
        return view;
    }
}
