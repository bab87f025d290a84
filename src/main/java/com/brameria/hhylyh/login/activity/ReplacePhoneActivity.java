/*
 * Shows the signed-in user's phone number with its middle digits masked, and opens the
 * phone-change detail screen when the replace control is tapped. If no user info is available, a
 * fixed placeholder number is masked instead.
 */
package com.brameria.hhylyh.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

public class ReplacePhoneActivity extends BaseActivity {

    private TextView tv_phone;
    String mobile;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_replace_phone);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dealBack(this);
        showTitle(this, "更换手机号");
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_replace_phone).setOnClickListener(this);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (softApplication.getUserInfo() == null) {
            // Placeholder used when no user info is loaded, so the masking below still has eleven
            // digits to work on.
            mobile = "10000000000";
        } else {
            mobile = softApplication.getUserInfo().mobile;
        }
        if (mobile != null) {
            // Keeps the first 3 and last 2 digits of an 11-digit run and masks the 6 between them;
            // "10000000000" becomes "100******00". Text without such a run is shown unchanged.
            String phone = mobile.replaceAll("(\\d{3})\\d{6}(\\d{2})","$1******$2");
            tv_phone.setText(phone);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_replace_phone:
                startActivity(new Intent(this, ReplacePhoneDetailActivity.class));
                break;
        }
    }


}
