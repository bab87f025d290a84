/*
 * Confirms that a certification request was submitted and offers three exits. Each exit finishes
 * every activity in SoftApplication.unDestroyActivityList except MainActivity instances. The
 * re-apply exit first starts RegisterNextActivity with approveFlag 1 and the user's mobile.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.login.activity.RegisterNextActivity;
import com.brameria.hhylyh.main.activity.MainActivity;

/**
 * 认证提交完成
 */
public class ApproveFourActivity extends BaseActivity {

    private TextView tv_right_look;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_approve_four);
    }

    @Override
    public void dealLogicBeforeInitView() {
        showTitle(this, "康源认证");
    }

    @Override
    public void initView() {
        TextView tv_left = (TextView) this.findViewById(R.id.tv_left);// 重新申请
        tv_right_look = (TextView) this.findViewById(R.id.tv_right_look);
        findViewById(R.id.ll_left).setOnClickListener(this);
        // The title bar's left area is made visible and clickable to serve as the return-to-home
        // button.
        findViewById(R.id.ll_left).setVisibility(View.VISIBLE);
        tv_left.setOnClickListener(this);
        tv_right_look.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // The new screen is started before the loop; startActivity returns before that
                // screen is created, so the loop does not finish it.
                Intent intent = new Intent(this, RegisterNextActivity.class);
                // The mobile is taken from the current user's info.
                String mobile = SoftApplication.softApplication.getUserInfo().mobile;
                intent.putExtra("approveFlag",1);
                intent.putExtra("mobile", mobile);
                this.startActivity(intent);
                // Null entries are skipped and MainActivity instances are left open.
                for (Activity activity : SoftApplication.unDestroyActivityList) {
                    if (activity != null && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                break;
            case R.id.tv_right_look:
                // Viewing the result and going home behave the same: both only finish the tracked
                // activities other than MainActivity.
                for (Activity activity : SoftApplication.unDestroyActivityList) {
                    if (activity != null && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                break;
            case R.id.ll_left:// 返回首页
                for (Activity activity : SoftApplication.unDestroyActivityList) {
                    if (activity != null && !(activity instanceof MainActivity)) {
                        activity.finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
