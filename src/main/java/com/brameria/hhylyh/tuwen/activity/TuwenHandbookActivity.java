/*
 * Shows the consultation handbook screen. It sets the layout, fills the title and the body from
 * string resources, and closes when the left header area is tapped.
 */
package com.brameria.hhylyh.tuwen.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 图文咨询操作手册
 */
public class TuwenHandbookActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tuwen_handbook);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        // Made visible and given the activity as its click listener, so taps reach onClickEvent.
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tuwen_handbook_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.tuwen_handbook_content);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back area is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.ll_left) {
            finish();
        }
    }
}
