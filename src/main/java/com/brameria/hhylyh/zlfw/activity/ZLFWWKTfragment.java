/*
 * Shows the same not-yet-opened layout as WDKHWKTfragment under its own title, with the left bar
 * group visible, the message count hidden and a message icon on the right. onCreateView reads the
 * avatar from SoftApplication's account info and registers click handlers. onClick reacts only to
 * the commit button, which starts ZhenLiaoSet for a result.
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
 * 护理服务
 */
public class ZLFWWKTfragment extends BaseFragment implements
        View.OnClickListener {
    private ImageView round, iv_right;
    private LinearLayout ll_left;
    protected SoftApplication softApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhenliao_fuwu_weikaitong_fragment, null);

        showTitle(view,"护理服务");

        dealBack(getActivity());
        softApplication = (SoftApplication) getActivity()
                .getApplicationContext();
        round = (ImageView) view.findViewById(R.id.iv_left);
        ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        tv_count1 = (TextView) view.findViewById(R.id.tv_count1);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);

        RoundBitmapUtil.getInstance().displayImage(softApplication.getAccountInfo().head, round, getActivity());
        // The right icon is set in code because WDKHWKTfragment shares this layout and leaves the
        // icon unchanged.
        iv_right.setImageResource(R.drawable.icon_msg);

        // The count is hidden here, but its click listener is still registered below.
        tv_count1.setVisibility(View.GONE);
        ll_left.setVisibility(View.VISIBLE);

        iv_right.setOnClickListener(this);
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
                Intent toYuYueIntent = new Intent(getActivity(), ZhenLiaoSet.class);//跳转
                // Starting through getActivity() sends the result to the hosting activity.
                // WDKHWKTfragment uses code 200 for the same target, so 101 marks returns from
                // this screen.
                getActivity().startActivityForResult(toYuYueIntent, 101);
                break;
        }
    }
}
