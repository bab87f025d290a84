/*
 * Hosts ZLDCLFragment and ZLYCLFragment in one FrameLayout and switches between them with a radio
 * group, under a title bar that shows the stored avatar and a schedule icon. onCreateView creates
 * both children, adds the first at once and refreshes it. Later radio changes call changFragment,
 * which hides the current child and shows or adds the chosen one, then refresh that child.
 * mFragment tracks the visible child, and is_dclCLick records the selected tab so onActivityResult
 * can pick which child to act on.
 */
package com.brameria.hhylyh.zlfw.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.activity.MainActivity;
import com.brameria.hhylyh.maina_clinic.activity.MineCalendarActivity;

/**
 * 开通的
 */
public class ZLFWfragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView round, iv_right;
    private LinearLayout ll_left;
    protected SoftApplication softApplication;
    private ZLDCLFragment dclFragment;
    private ZLYCLFragment yclFragment;
    private FragmentTransaction ft;
    private RadioGroup radiogroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhenliao_fuwu__fragment, null);
        dealBack(getActivity());
        fl_list = (FrameLayout) view.findViewById(R.id.fl_list);
        radiogroup = (RadioGroup) view.findViewById(R.id.tv_title_one);
        radiogroup.setVisibility(View.VISIBLE);
        radiogroup.setOnCheckedChangeListener(this);

        softApplication = (SoftApplication) getActivity()
                .getApplicationContext();
        round = (ImageView) view.findViewById(R.id.iv_left);
        ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        tv_count1 = (TextView) view.findViewById(R.id.tv_count1);
        iv_right = (ImageView) view.findViewById(R.id.iv_right);

        // The avatar comes from the head URL stored in SharedPrefHelper, not from
        // SoftApplication's account info as in the not-opened fragments.
        RoundBitmapUtil.getInstance().displayImage(SharedPrefHelper.getInstance().getHeadUrl(), round, getActivity());
        iv_right.setImageResource(R.drawable.set_schedule);

        tv_count1.setVisibility(View.GONE);
        ll_left.setVisibility(View.VISIBLE);

        iv_right.setOnClickListener(this);
        round.setOnClickListener(this);
        tv_count1.setOnClickListener(this);
        yclFragment = new ZLYCLFragment();
        dclFragment = new ZLDCLFragment();
        // mFragment must name the child already in the container, because changFragment hides it
        // on the first tab switch.
        mFragment = dclFragment;
        ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fl_list, dclFragment);
        // commitAllowingStateLoss does not throw when the host state is already saved, but the add
        // can then be lost on restore.
        ft.commitAllowingStateLoss();
        // The first tab's list is loaded here because the listener set above is only called on
        // later changes.
        dclFragment.onRefresh();
        return view;
    }

    private TextView tv_count1;//消息条数

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                MainActivity activity = (MainActivity) getActivity();
                break;
            case R.id.iv_right:
                Intent toMineCalendarIntent = new Intent(getActivity(), MineCalendarActivity.class);
                getActivity().startActivity(toMineCalendarIntent);
                break;


        }
    }

    private BaseFragment mFragment;
    /**
     * True while the first tab is selected; it starts true to match the child added in
     * onCreateView.
     */
    private boolean is_dclCLick = true;
    private FrameLayout fl_list;

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                is_dclCLick = true;
                // Each switch also reloads the chosen child from page 1, so going back to a tab
                // fetches its list again instead of showing the hidden copy unchanged.
                mFragment = changFragment(mFragment, dclFragment);
                dclFragment.onRefresh();
                break;
            case R.id.rb_2:
                is_dclCLick = false;
                mFragment = changFragment(mFragment, yclFragment);
                yclFragment.onRefresh();
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With the first tab selected, the result is handled only when dclFragment is null. A new
        // child then replaces the container content and receives the result, provided ft from
        // onCreateView is non-null.
        if (is_dclCLick) {
            if (dclFragment == null) {
                dclFragment = new ZLDCLFragment();
                mFragment = dclFragment;
                if (ft != null) {
                    ft = getChildFragmentManager().beginTransaction();
                    ft.replace(R.id.fl_list, dclFragment);
                    ft.commit();
                    dclFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else {
            // With the second tab selected the result goes straight to yclFragment, which
            // onCreateView has already created.
            yclFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns chooseFragment in every case, so callers can assign it to mFragment. When
     * currFragment already is chooseFragment, no transaction is committed. A chosen child that is
     * not yet added is added to fl_list; one already added is only shown, which keeps its view.
     */
    public BaseFragment changFragment(Fragment currFragment, BaseFragment chooseFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currFragment != chooseFragment) {
            ft.hide(currFragment);
            if (chooseFragment.isAdded()) {
                ft.show(chooseFragment);
            } else {
                ft.add(R.id.fl_list, chooseFragment);
            }
            ft.commitAllowingStateLoss();
        }
        return chooseFragment;
    }
}
