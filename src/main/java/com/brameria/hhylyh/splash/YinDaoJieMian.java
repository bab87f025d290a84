/*
 * Single-screen activity whose start button saves a flag through SharedPrefHelper, opens
 * OneLonginActivity with this screen's intent data and then closes itself.
 */
package com.brameria.hhylyh.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.OneLonginActivity;

/**
 * 引导页：第一次进入应用时由闪屏页打开。点“立即体验”后记下引导页已看过（闪屏页以后不再打开引导页），
 * 进入登录页，并把打开应用时带的链接数据转给登录页。
 */
public class YinDaoJieMian extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yindao);
        TextView tv_start = (TextView) findViewById(R.id.tv_start);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.getInstance().setyuEKuang(true);
                Intent intent = new Intent(YinDaoJieMian.this, OneLonginActivity.class);
                // Copies the launching intent's data URI, which may be null, onto the login intent
                // so it is not lost by passing through this screen.
                intent.setData(getIntent().getData());
                startActivity(intent);
                // finish removes this screen, so pressing back from the login screen does not
                // return here.
                finish();
            }
        });
    }
}
