/*
 * Shows a fixed title-bar screen with the account's round avatar and a button that opens
 * ZhenLiaoSet for a result. onCreateView inflates the layout, loads the avatar from the account
 * info held by SoftApplication, hides the left bar group and registers click handlers. onClick
 * then acts only on the commit button.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.maina_clinic.activity.ZhenLiaoSet;

/**
 * 未开通的
 */
public class WDKHWKTfragment extends BaseFragment implements
        View.OnClickListener {
    private ImageView round, iv_right;
    private LinearLayout ll_left;

    protected SoftApplication softApplication;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhenliao_fuwu_weikaitong_fragment, null);

        showTitle(view,"我的客户");

        dealBack(getActivity());
        softApplication = (SoftApplication) getActivity()
                .getApplicationContext();

        round = (ImageView) view.findViewById(R.id.iv_left);
        ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        tv_count1 = (TextView) view.findViewById(R.id.tv_count1);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);

        // The account info must already be set here, because its head field is read directly to
        // draw the avatar.
        RoundBitmapUtil.getInstance().displayImage( softApplication.getAccountInfo().head, round, getActivity());

        // ZLFWWKTfragment inflates the same layout and makes this group visible; here it stays
        // hidden.
        ll_left.setVisibility(View.GONE);

        round.setOnClickListener(this);

        TextView tv_commit_ok= (TextView) view.findViewById(R.id.tv_commit_ok);
        tv_commit_ok.setOnClickListener(this);
        tv_count1.setOnClickListener(this);
        return view;
    }

    private TextView tv_count1;//消息条数

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit_ok:
                Intent toIntegralIntent = new Intent(getActivity(), ZhenLiaoSet.class);//跳转到 咨询服务
                // The start goes through getActivity(), so the result reaches the hosting activity
                // rather than this fragment. Request code 200 tells it apart from the 101 that
                // ZLFWWKTfragment uses for the same target.
                getActivity().startActivityForResult(toIntegralIntent, 200);
                break;
        }
    }

}
