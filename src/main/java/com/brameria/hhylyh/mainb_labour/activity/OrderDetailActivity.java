/*
 * Shows one appointment fetched from the server and lets staff act on it. dealLogicBeforeInitView
 * reads the intent extras to choose a mode in which, then requests the detail. The response
 * callback stores it in mAdmissionsDetail and posts message 0 to handler, which fills the views.
 * doConfirm sends one of three action requests depending on the mode. A successful accept or
 * recheck opens SuccessActivity for a result, and whatever comes back finishes this screen with
 * RESULT_OK. Tapping tv_count opens the medical record screen, but only once the details have
 * loaded.
 */
package com.brameria.hhylyh.mainb_labour.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.MedicalRecordActivity;
import com.brameria.hhylyh.maina_clinic.bean.Reception;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetail;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetailResult;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetailResultData;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.mainb_labour.response.AdmissionsDetailResponse;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;
import com.brameria.hhylyh.util.NetUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.utils.NetImageUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_name_sex)
    private TextView tv_name_sex;
    @ViewInject(R.id.tv_kehuhao)
    private TextView tv_kehuhao;
    @ViewInject(R.id.tv_order_date)
    private TextView tv_order_date;
    @ViewInject(R.id.dianhua)
    private TextView dianhua;
    @ViewInject(R.id.tv_DoctorOrNurse)
    private TextView tv_DoctorOrNurse;
    @ViewInject(R.id.tv_doctor)
    private TextView tv_doctor;

    @ViewInject(R.id.tv_department)
    private TextView tv_department;

    @ViewInject(R.id.tv_clinic)
    private TextView tv_clinic;
    @ViewInject(R.id.tv_count)
    private TextView tv_count;

    /**
     * Stays null until a detail response arrives, and onClickEvent depends on that to ignore early
     * taps.
     */
    private AdmissionsDetailResultData resultData;// resultdata的内容
    private ArrayList<AdmissionsDetailResult> results;
    /**
     * Stays 0 when neither extra is present (the push case), or when a reception arrives with a
     * type other than the two checked strings; doConfirm then falls through to recheck.
     */
    private int which;// ==1表示接诊进来，==2表示护士备产进来，==3表示复诊进来

    /**
     * Created empty before the request so initView can read resultData without a null check; it is
     * replaced only by a successful server response.
     */
    private AdmissionsDetail mAdmissionsDetail;
    private NurseRecord mNurseRecord;
    private Reception reception;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_order_detail_2);
        ViewUtils.inject(this);
        dealBack(this);
        showTitle(this,R.string.orderdetail_title);

    }

    @Override
    public void dealLogicBeforeInitView() {
        mAdmissionsDetail = new AdmissionsDetail();
        mNurseRecord = (NurseRecord) getIntent().getSerializableExtra("nurseRecord");
        reception = (Reception) getIntent().getSerializableExtra("reception");

        String type = getIntent().getStringExtra("type");
        // A nurse record wins when both extras are present, so the reception and type extras are
        // then ignored.
        if (null != mNurseRecord) {
            which = 2;
        } else if (null != reception) {
            if ("JIEZHEN".equals(type)) {// 判断是接诊时进来
                which = 1;
                // Only the accept mode sets this custom title bar.
                setMyTitle(this, true, true, true, false, 0, "病历", "预约详情", "病历", 0);
            }
            if ("FUZHEN".equals(type)) {// 判断是复诊进来
                which = 3;

            }
        } else {// 推送进来，只带预约单号 bookedid
            // Only preorderid is filled, which is the only reception field getAdmissionsDetail
            // reads when which is not 2.
            reception = new Reception();
            reception.preorderid = getIntent().getStringExtra("bookedid");
        }

        // The request is asynchronous, so the views are filled later through handler rather than
        // in initView.
        getAdmissionsDetail();
    }

    @Override
    public void initView() {

        // Clears the fields while the placeholder AdmissionsDetail still has no resultData, for
        // example before the response has arrived.
        if (mAdmissionsDetail.resultData == null) {
            setDefDetails();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                resultData = mAdmissionsDetail.resultData;
                results = mAdmissionsDetail.results;

                // A record without customername counts as empty, so the views are cleared instead
                // of partly filled.
                if (resultData == null || resultData.customername == null) {

                    setDefDetails();
                } else {

                    setOrderDetails(resultData);
                }
            }
        }
    };

    /**
     * Loads a bitmap from urlStr through an anonymous NetImageUtils: errors are shown as a short
     * toast, and a loaded image is set on v.
     */
    public void showImg(final ImageView v, String urlStr) {
        new NetImageUtils() {

            @Override
            public void handleToast(String toastMsg) {
                Toast.makeText(OrderDetailActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleImage(Bitmap bm) {
                v.setImageBitmap(bm);
            }
        }.getImageFromNet(urlStr);
    }

    /**
     * Clears five fields; the tv_DoctorOrNurse label and the department and clinic views are left
     * untouched.
     */
    private void setDefDetails() {
        tv_kehuhao.setText("");
        tv_order_date.setText("");
        tv_name_sex.setText("");
        dianhua.setText("");
        tv_doctor.setText("");
    }

    private void setOrderDetails(final AdmissionsDetailResultData rd) {

        // A null or empty customer id shows as an empty string rather than the text "null".
        tv_kehuhao.setText(StringUtil.isNullOrEmpty(rd.customerid) ? "" : rd.customerid);

        // The date line is set only when both times exist; otherwise it keeps whatever text it
        // already had.
        if (rd.begintime != null && rd.endtime != null) {
            String str = com.brameria.hhylyh.util.StringUtil.spliteString(rd.endtime, " ", "index", "back");
            tv_order_date.setText(rd.begintime + "-" + str);
        }
        // customername is non-null here, because handler only calls this method after checking it.
        tv_name_sex.setText(rd.customername);
        dianhua.setText((StringUtil.isNullOrEmpty(rd.customermobile) ? "" : rd.customermobile));
        // Only the nurse mode (2) shows the nurse label; modes 0, 1 and 3 all show the doctor
        // label.
        if (2 == which) {
            tv_DoctorOrNurse.setText("预约护士");
        } else {
            tv_DoctorOrNurse.setText("预约医生");
        }
        tv_doctor.setText((StringUtil.isNullOrEmpty(rd.staffname) ? "" : rd.staffname));

    }

    @Override
    public void dealLogicAfterInitView() {
        tv_count.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_count:
                // 预约详情尚未加载时无病人可查
                if (resultData == null) {
                    break;
                }
                Intent intent = new Intent(this, MedicalRecordActivity.class);
                // 病历页读本次就诊 "bean" 和就诊人 "kehuMessage"
                ChengYuanListBing record = new ChengYuanListBing();
                // The appointment id is sent as the treatment id, and the appointment's begin time
                // is sent as the record's creation time.
                record.treatmentid = resultData.id;
                record.deptname = resultData.deptname;
                record.doctorname = resultData.staffname;
                record.clinicname = resultData.clinicname;
                record.createtime = resultData.begintime;
                ChengYuanListBingTwo patient = new ChengYuanListBingTwo();
                patient.name = resultData.customername;
                // Exactly "0" maps to 1001; "1", null or any other value maps to 1002.
                patient.sexcode = "0".equals(resultData.customersex) ? 1001 : 1002;// 0男；1女
                intent.putExtra("bean", record);
                intent.putExtra("kehuMessage", patient);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * When offline it shows a toast and returns before showing any progress dialog, so the views
     * stay cleared. Mode 2 looks the appointment up by the nurse record's bookedid (an empty
     * string if that is null or empty); every other mode uses reception.preorderid.
     */
    private void getAdmissionsDetail() {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        Request request = null;
        if (2 == which) {
            String id = StringUtil.isNullOrEmpty(mNurseRecord.bookedid) ? "" : mNurseRecord.bookedid;
            request = RequestMaker.getInstance().getAdmissionListRequest(id);// 获取预约详情
        } else {
            request = RequestMaker.getInstance().getAdmissionListRequest(reception.preorderid);// 获取预约详情

        }
        // Every callback branch dismisses this dialog first, whether the result is a success, an
        // error code or null.
        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AdmissionsDetailResponse>() {

            @Override
            public void onComplete(AdmissionsDetailResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    // Success needs both code 0 and a non-null detail; a code 0 with no detail
                    // also ends up showing result.msg.
                    if (result.code == 0 && result.mAdmissionsDetail != null) {
                        mAdmissionsDetail = result.mAdmissionsDetail;
                        // Rendering goes through handler message 0 instead of touching the views
                        // here.
                        handler.sendEmptyMessage(0);
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    // A null result means no parsed response came back, so a generic server-error
                    // toast is shown.
                    showToast("服务器异常");
                }
            }
        });

    }

    /**
     * Dispatches by mode: 1 accepts the patient, 2 starts nursing, and anything else, including 0
     * and 3, runs recheck with the current reception.
     */
    public void doConfirm(View v) {
        if (which == 1) {// 点击了接诊
            admissionsWaiting(reception);
        } else if (which == 2) {// 护士备产
            startNursing();
        } else {// 复诊
            recheck(reception);
        }

    }

    public void recheck(Reception reception) {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        // Sends the booking id, the logged-in user's staffid and accountid, and the reception's
        // begin and end times; in the push case only preorderid was filled on that reception.
        Request recheckRequest = RequestMaker.getInstance().getRecheckRequest(reception.preorderid,
                SoftApplication.softApplication.getUserInfo().staffid, SoftApplication.softApplication.getUserInfo().accountid,
                reception.begintime, reception.endtime);
        showProgressDialog();
        getNetWorkDate(recheckRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        Intent intent = new Intent(OrderDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("which", 0);
                        // Request code 0 and which 0 make SuccessActivity show the confirmation
                        // text with its close button.
                        startActivityForResult(intent, 0);
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });

    }

    /* 开始备产 */
    private void startNursing() {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        // Sends the nurse id, the nurse record's serviceid, and the latitude and longitude read
        // from SharedPrefHelper.
        Request startNursingRequest = RequestMaker.getInstance().getStartNursingRequest(SoftApplication.softApplication.getUserInfo().nurseid,
                mNurseRecord.serviceid, SharedPrefHelper.getInstance().getLatitude(), SharedPrefHelper.getInstance().getLongitude());
        showProgressDialog();
        getNetWorkDate(startNursingRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        // The nursing path skips the success screen and returns RESULT_OK to the
                        // caller directly.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });
    }

    private void admissionsWaiting(Reception reception) {
        if (!NetUtil.isNetDeviceAvailable(softApplication)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        Request admissionsWaitingRequest = RequestMaker.getInstance().getAdmissionsWaitingRequest(
                SoftApplication.softApplication.getUserInfo().staffid, reception.preorderid);
        showProgressDialog();
        getNetWorkDate(admissionsWaitingRequest, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result, String resultString) {
                dismissProgressDialog();
                if (result != null) {
                    if (result.code == 0) {
                        Intent intent = new Intent(OrderDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("which", 1);
                        // which 1 makes SuccessActivity show the accepted text and hide its
                        // button.
                        startActivityForResult(intent, 1);
                    } else {

                        showToast(result.msg);
                    }
                } else {
                    showToast("服务器异常");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_OK);
        finish();
    }

}
