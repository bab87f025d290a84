/*
 * Shows the chat history list in fl_content under a customer-count header, with two rows that open
 * customer search and customer groups. dealLogicBeforeInitView reads the nurse id from the
 * application's user info and starts the count request before views are bound. The request runs
 * asynchronously, and its callback writes into tv_num, which initView assigns.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.im.activity.CustomerGroupsActivity;
import com.brameria.hhylyh.im.activity.SearchCustomerActivity;
import com.brameria.hhylyh.im.fragment.ChatAllHistoryFragment;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.TurnToActivityUtils;

public class MyPatientActivity extends BaseActivity implements View.OnClickListener {
    protected SoftApplication softApplication;
    private String nurseid;
    private TextView tv_num;
    private FragmentTransaction ft;
    private ChatAllHistoryFragment chatAllHistoryFragment;
    private String num = "0";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_minepatienttwo);
        showTitle(this, "我的客户");
        dealBack(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        softApplication = (SoftApplication) getApplicationContext();
        // Calls getUserInfo() without a null check, so this screen needs a logged-in user already
        // cached in the application.
        nurseid = softApplication.getUserInfo().nurseid;
        getUsersInfoForAddGoup();
    }

    @Override
    public void initView() {
        findViewById(R.id.ll_search).setOnClickListener(this);
        findViewById(R.id.ll_kehu).setOnClickListener(this);
        tv_num = (TextView) findViewById(R.id.tv_num);
    }


    @Override
    public void dealLogicAfterInitView() {
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the add can then be lost if the activity is later restored.
        chatAllHistoryFragment = new ChatAllHistoryFragment();
        //获取fragment管理者
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        ft = fragmentManager.beginTransaction();
        //添加fragment
        ft.add(R.id.fl_content, chatAllHistoryFragment);
        //提交事务
        ft.commitAllowingStateLoss();
    }

    /**
     * Only the search and groups rows are handled; clicks from any other view id do nothing.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                TurnToActivityUtils.turnToActivty(this, new Intent(), SearchCustomerActivity.class);
                break;
            case R.id.ll_kehu:
                TurnToActivityUtils.turnToActivty(this, new Intent(), CustomerGroupsActivity.class);
                break;
        }
    }


    /**
     * Requests the customer list for this nurse with the fixed arguments shown and uses only
     * usercount from the response. An empty count is shown as 0; a non-zero code toasts the
     * server's msg; a null result shows a generic server-error toast.
     */
    private void getUsersInfoForAddGoup() {
        getNetWorkDate(RequestMaker.getInstance().getUsersListIndexRequest(nurseid, "1006","1"),
                new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
                    @Override
                    public void onComplete(SubBaseResponse result, String resultString) {
                        if (result != null) {
                            if (result.code == 0) {
                                if (!StringUtil.isNullOrEmpty(result.usercount)) {
                                    tv_num.setText("[共有" + result.usercount + "名客户]");
                                } else {
                                    tv_num.setText("[共有0名客户]");
                                }
                            } else {
                                showToast(result.msg);
                            }
                        } else {
                            showToast("服务器异常");
                        }
                    }
                });
    }
}
