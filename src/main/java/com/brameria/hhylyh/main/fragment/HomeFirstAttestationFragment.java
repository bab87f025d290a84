/*
 * Inflates the first-attestation home tab, sets its title in code and acts as its own click
 * listener, so a tap on tv_go_attestation starts FirstAttestationOneActivity.
 */
package com.brameria.hhylyh.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.Fragment.BaseFragment;
import com.brameria.hhylyh.main.activity.FirstAttestationOneActivity;

/**
 * 首次认证版的首页标签：还没有通过认证的用户看到认证提示，点“去认证”打开首次认证第一步。
 */
public class HomeFirstAttestationFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_first_attestation, container, false);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("首页");
        TextView tv_go_attestation = (TextView) view.findViewById(R.id.tv_go_attestation);
        // Only this one view gets the listener, so onClick only ever sees its id.
        tv_go_attestation.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go_attestation) {
            // Starts the first step on every tap; nothing here checks whether the user is already
            // attested.
            startActivity(new Intent(getActivity(), FirstAttestationOneActivity.class));
        }
    }
}
