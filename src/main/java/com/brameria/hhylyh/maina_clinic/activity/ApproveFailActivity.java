/*
 * Shows why the account's certification failed and offers a way to apply again. After the views
 * are set up, it requests the logged-in user's certification data by account id and doctor id. On
 * success it puts the hospital comment into tv_main, and tapping tv_submit opens
 * ApproveQuickActivity.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.response.AuthDateResponse;

public class ApproveFailActivity extends BaseActivity {
    private TextView tv_submit;//立即认证
    private TextView tv_main;//描述
    private String accountId;//账号id
    private String doctorid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_approve_fail);

    }

    @Override
    public void dealLogicBeforeInitView() {
        showTitle(this, "康源认证");
        dealBack(this);
    }

    @Override
    public void initView() {
        tv_main = (TextView) findViewById(R.id.tv_main);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both ids are read from the current user's info when the screen finishes setting up.
        accountId = SoftApplication.softApplication.getUserInfo().accountid;
        doctorid = SoftApplication.softApplication.getUserInfo().doctorid;
        getAuthDataList(accountId, doctorid);
    }

    /**
     * 获取认证信息
     */
    private void getAuthDataList(String accountid, String doctorid) {
        // A progress dialog covers the request and is dismissed on every completion, whatever the
        // result.
        Request requwest = RequestMaker.getInstance().getAuthDataRequest(accountid, doctorid);
        showProgressDialog();
        getNetWorkDate(requwest, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>() {
            @Override
            public void onComplete(AuthDateResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    // Any other outcome, including a null response, leaves tv_main with its layout
                    // text and shows no message.
                    if (result.code == 0 && result.hospitalInfo != null && result.hospitalInfo.comment != null) {
                        tv_main.setText(result.hospitalInfo.comment);
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // This screen is not finished, so going back from ApproveQuickActivity returns
                // here.
                startActivity(new Intent(this, ApproveQuickActivity.class));
                break;
            default:
                break;
        }
    }

}
