/*
 * Reports that a service location is wrong. The staff member types an explanation, and a tap on
 * submit posts it as a JSON body with the booking id from the launching intent and the signed-in
 * staff member's id and type. The button stays locked and a progress dialog shows while the
 * request runs. A code of 0 in the reply closes the screen; any other reply shows a toast and
 * leaves the screen open for another try.
 */
package com.brameria.hhylyh.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

/**
 * 上门服务到达确认时“位置有误”：填写位置有误的说明，连同预约单号（bookedId）提交，提交成功后关闭。
 */
public class LocationWrongActivity extends BaseActivity {

    private EditText et_reason;
    private TextView tv_submit;
    private String bookedId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_location_wrong);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Null when the launching intent has no bookedId extra; the value is only read later, when
        // submit builds the request.
        bookedId = getIntent().getStringExtra("bookedId");
    }

    @Override
    public void initView() {
        showTitle(this, "位置有误");
        dealBack(this);
        et_reason = (EditText) findViewById(R.id.et_reason);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.tv_submit) {
            // Trimming makes whitespace-only input count as empty, so "   " shows the prompt and
            // sends nothing.
            String reason = et_reason.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                showToast("请填写位置有误的说明");
                return;
            }
            submit(reason);
        }
    }

    /**
     * 提交位置有误的说明。提交期间按钮不可点，返回后恢复；code 为 0 才算成功。
     */
    private void submit(String reason) {
        // Disabled before the request so a second tap cannot post the same explanation twice; both
        // callbacks enable it again.
        tv_submit.setEnabled(false);
        showProgressDialog();
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/homecare/staff/locationWrong";
        JSONObject params = new JSONObject();
        params.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
        params.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        params.put("bookedId", bookedId);
        params.put("reason", reason);
        NetExecutor.getInstance().jsonRequestPost(url, null, params.toString(), 0, "", null, new NetResponseListener() {
            @Override
            public void onNetResponse(BaseNetResponse response) {
                dismissProgressDialog();
                tv_submit.setEnabled(true);
                JSONObject result = null;
                if (response != null && response.getExtra() != null) {
                    result = JSON.parseObject((String) response.getExtra());
                }
                if (result == null) {
                    showToast("服务器异常");
                } else if (result.getIntValue("code") == 0) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast(result.getString("message"));
                }
            }

            @Override
            public void onNetError(BaseNetResponse response) {
                // A network failure is handled like an unreadable reply: the dialog closes, the
                // button comes back on and a generic toast shows.
                dismissProgressDialog();
                tv_submit.setEnabled(true);
                showToast("服务器异常");
            }
        });
    }
}
