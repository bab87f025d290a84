/*
 * Shows the screen for a user whose consultation service is not open yet. The back row closes it
 * and the open button starts TuwenPriceSettingActivity. The screen registers on the default
 * EventBus after its views are set up and unregisters in onDestroy. In between, it closes itself
 * when an event tagged openTuwenServer arrives.
 */
package com.brameria.hhylyh.tuwen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.util.NoDoubleClickUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TuwenNonactivatedActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_to_open)
    Button btToOpen;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_tuwen_nonactivated);
    }

    @Override
    public void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("图文咨询");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Registering here lets openTuwenServer receive tagged posts; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields, so code that touches them must run after
        // this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_left, R.id.bt_to_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.bt_to_open:
                // The double-click guard keeps a fast double tap from stacking two
                // TuwenPriceSettingActivity screens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, TuwenPriceSettingActivity.class));
                }
                break;
        }
    }

    /**
     * Any post with this tag closes the screen, whatever the boolean is. TuwenPriceSettingActivity
     * posts true after the server accepts the opening, so this screen drops off the back stack
     * once setup succeeds.
     */
    @Subscriber(tag = "openTuwenServer")
    public void openTuwenServer(boolean isOpen) {
        Log.e("openTuwenServer","TuwenNonactivatedActivity关闭");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickEvent(View v) {

    }

}
