/*
 * Screen that LogoutActivity opens when the balance is not zero. It only sets the status bar color
 * and the title, and its back row closes it.
 */
package com.brameria.hhylyh.login.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.utils.StatusBarUtil;

public class LogoutFailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_logout_fail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#548AFF"));
        // The back row is the only control wired up. Finishing returns to LogoutActivity, which
        // stays on the stack beneath this screen.
        ll_left.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title.setText("注销账号");
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
