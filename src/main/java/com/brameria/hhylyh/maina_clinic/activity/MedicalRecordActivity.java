/*
 * Shows one medical record: patient fields from the "kehuMessage" extra and visit fields from the
 * "bean" extra fill fixed TextViews in initView, and then dealLogicAfterInitView requests the
 * record by the bean's treatmentid and documentid. The response's advices and ermsmessage lists
 * are drawn by appending rows to content_view: first a title row, then one content row per item.
 * Each section appears only when its list is non-empty, and the doctor-advice section always comes
 * before the outpatient-record section because the rows are appended in that order.
 */
package com.brameria.hhylyh.maina_clinic.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncomeNew;
import com.brameria.hhylyh.maina_clinic.response.BingLingMessageResponse;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;

public class MedicalRecordActivity extends BaseActivity {
    private LinearLayout content_view;
    private ChengYuanListBing bean;
    private int mPage = 1;
    private ArrayList<AnnualIncomeNew> mMedicalRecords;
    private String treatmentid;
    private TextView sex;
    private TextView name;
    private TextView idtwo;
    private TextView age;
    private TextView begintime;
    private TextView yiyuan;
    private TextView keshi;
    private TextView yisheng_xingming;
    private ChengYuanListBingTwo kehuMessage;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_medicalrecord);
        dealBack(this);
        showTitle(this, "病历");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both extras must be present; initView dereferences bean and kehuMessage with no null
        // check.
        bean = (ChengYuanListBing) getIntent().getExtras().getSerializable("bean");
        kehuMessage = (ChengYuanListBingTwo) getIntent().getExtras().getSerializable("kehuMessage");
        mMedicalRecords = new ArrayList<AnnualIncomeNew>();

    }

    @Override
    public void initView() {
        content_view = (LinearLayout) findViewById(R.id.content_view);
        sex = (TextView) findViewById(R.id.sex);
        idtwo = (TextView) findViewById(R.id.idtwo);
        name = (TextView) findViewById(R.id.name);
        age = (TextView) findViewById(R.id.age);
        begintime = (TextView) findViewById(R.id.begintime);
        yiyuan = (TextView) findViewById(R.id.yiyuan);
        keshi = (TextView) findViewById(R.id.keshi);
        yisheng_xingming = (TextView) findViewById(R.id.yisheng_xingming);
        // A sexcode of 1001 maps to 男, and every other value falls to 女.
        if (kehuMessage.sexcode == 1001) {
            sex.setText("男");
        } else {
            sex.setText("女");
        }
        idtwo.setText(bean.treatmentid);
        name.setText(kehuMessage.name);
        age.setText(kehuMessage.age);
        keshi.setText(bean.deptname);
        yisheng_xingming.setText(bean.doctorname);
        yiyuan.setText(bean.clinicname);
        begintime.setText(bean.createtime);
    }

    @Override
    public void dealLogicAfterInitView() {
        getMedicalRecord(mPage);
    }

    @Override
    public void onClickEvent(View v) {
    }

    private void getMedicalRecord(final int page) {
        // Without a network device, a toast is shown and no progress dialog or request follows.
        if (!NetUtil.isNetDeviceAvailable(SoftApplication.softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        } else {
            // The dialog opens before the request and is dismissed first in the callback, whatever
            // the outcome.
            showProgressDialog();
            getNetWorkDate(
                    RequestMaker.getInstance().getMedicalRecordNew(bean.treatmentid, bean.documentid),
                    new HttpRequestAsyncTask.OnCompleteListener<BingLingMessageResponse>() {

                        @Override
                        public void onComplete(BingLingMessageResponse result, String json) {
                            dismissProgressDialog();
                            if (result != null) {
                                if (result.code == 0) {
                                    // The advice section gets a title of "医生医嘱" with "总量" in its
                                    // number column, then one row per item holding content and
                                    // amount; for example, two advices add three views: one title
                                    // and two rows.
                                    if (result.advices != null && result.advices.size() > 0) {
                                        addTitleView("医生医嘱", "总量");
                                        for (AnnualIncomeNew ain : result.advices) {
                                            addcontentView(ain.content, ain.amount);
                                        }
                                    }
                                    // The outpatient section passes null for both number texts, so
                                    // its title and rows keep whatever the layouts define in their
                                    // number views.
                                    if (result.ermsmessage != null && result.ermsmessage.size() > 0) {
                                        addTitleView("门诊病历", null);
                                        for (AnnualIncomeNew ain : result.ermsmessage) {
                                            addcontentView(ain.content, null);
                                        }
                                    }

                                } else {
                                    // A non-zero code shows the server's msg, and content_view
                                    // keeps only what it already had.
                                    showToast(result.msg);
                                }
                            } else {
                                showToast(R.string.server_error);
                            }
                        }
                    });
        }
    }

    /**
     * Inflates a title row, sets its number text only when userJob passes StringUtil.isNotNull,
     * and appends the row to the end of content_view, so calls must come in display order.
     */
    private void addTitleView(String title, String userJob) {

        View view = LayoutInflater.from(MedicalRecordActivity.this).inflate(R.layout.layout_bingli_title, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView num = (TextView) view.findViewById(R.id.num);
        if (StringUtil.isNotNull(userJob)) {
            num.setText(userJob);
        }
        tv_title.setText(title);
        content_view.addView(view);
    }

    /**
     * Works like addTitleView for a content row: the amount is set only when tv_num passes
     * StringUtil.isNotNull, and the row goes to the end of content_view.
     */
    private void addcontentView(String tv_content, String tv_num) {
        View view1 = LayoutInflater.from(MedicalRecordActivity.this).inflate(R.layout.layout_bingli_content, null);
        TextView tv_contents = (TextView) view1.findViewById(R.id.tv_contents);
        TextView numView = (TextView) view1.findViewById(R.id.tv_num);
        if (StringUtil.isNotNull(tv_num)) {
            numView.setText(tv_num);
        }
        tv_contents.setText(tv_content);
        content_view.addView(view1);
    }


}
