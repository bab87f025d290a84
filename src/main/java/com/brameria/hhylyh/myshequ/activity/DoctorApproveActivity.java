/*
 * Shows a doctor's certification images and current hospital, and lets the doctor pick another
 * hospital and department and save them. dealLogicAfterInitView fetches the saved certification
 * data. The response fills the four image views, the hospital label and the deptid/clinicid
 * fields. Tapping the hospital or department rows opens picker screens, and onActivityResult
 * overwrites those same fields. Tapping save sends whatever deptid and clinicid hold at that
 * moment. The fields are the shared state between the network callback, the picker results and the
 * save call.
 */
package com.brameria.hhylyh.myshequ.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.login.activity.DeptListActivity;
import com.brameria.hhylyh.login.activity.HospitalGroupsActivity;
import com.brameria.hhylyh.login.bean.AuthDataBean;
import com.brameria.hhylyh.login.bean.HospitalGroupChildBean;
import com.brameria.hhylyh.login.bean.SecondLevelDeptByClinicBean;
import com.brameria.hhylyh.login.response.AuthDateResponse;
import com.brameria.hhylyh.utils.NormalDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能简要描述:
 *
 * <p>
 * 功能详细描述:认证管理
 *
 */
public class DoctorApproveActivity extends BaseActivity {

    private TextView tv_save, tv_keshi, belone_hos, tv_name;
    private ImageView iv_idcard_1, iv_idcard_2, iv_doctor1, iv_doctor2;
    /**
     * name is cached from the user info before the views exist and shown later by setData.
     * doctorid is kept so the save request can reuse it.
     */
    private String name, doctorid;
    private LinearLayout llHospital, llDept;
    /**
     * Starts as an empty list and is replaced wholesale by the server's list when the fetch
     * succeeds.
     */
    private List<AuthDataBean> mAuthDataList;

    @Override
    public void setContentLayout() {
         setContentView(R.layout.activity_doctor_approve);  
    }

    @Override
    public void dealLogicBeforeInitView() {
        showTitle(this,"认证管理");
        dealBack(this);
        name = softApplication.getUserInfo().name;
    }

    @Override
    public void initView() {
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        iv_idcard_1 = (ImageView) findViewById(R.id.iv_idcard_1);
        iv_idcard_2 = (ImageView) findViewById(R.id.iv_idcard_2);
        iv_doctor1 = (ImageView) findViewById(R.id.iv_doctor1);
        iv_doctor2 = (ImageView) findViewById(R.id.iv_doctor2);
        belone_hos = (TextView) findViewById(R.id.belone_hos);
        tv_keshi = (TextView) findViewById(R.id.tv_keshi);
        llHospital = (LinearLayout) findViewById(R.id.ll_hospital);
        tv_name = (TextView) findViewById(R.id.tv_name);
        llDept = (LinearLayout) findViewById(R.id.ll_dept);
        // The two rows and tv_save all route through onClickEvent, which tells them apart by view
        // id.
        llHospital.setOnClickListener(this);
        llDept.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        String accountid = softApplication.getUserInfo().accountid;
        doctorid = softApplication.getUserInfo().doctorid;
        // Gives the list a non-null value before the asynchronous response arrives.
        mAuthDataList = new ArrayList<AuthDataBean>();
        getAuthDataList(accountid, doctorid);
    }

    /**
     * @Title: getAuthDataList
     * @Description: 获取认证过的所有数据
     * @param: @param accountid
     * @param: @param doctorid
     * @return: void
     * @throws
     */
    private void getAuthDataList(String accountid, String doctorid) {
        // Builds the request, shows the progress dialog, and hands the result to the callback
        // below, which updates the views on success.
        Request request = RequestMaker.getInstance().getAuthDataRequest(
                accountid, doctorid);
        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<AuthDateResponse>() {

            @Override
            public void onComplete(AuthDateResponse result, String resultStr) {
                // Dismissed first, so the dialog goes away whatever the outcome, including a null
                // result.
                dismissProgressDialog();
                // Only code 0 counts as success. On any other result the labels, images and
                // deptid/clinicid keep their previous values.
                if (result != null && result.code == 0) {
                    mAuthDataList = result.authDataList;
                    // Images are filled only when the server sent a list, but the hospital info
                    // below is applied either way.
                    if (mAuthDataList != null) {
                        setData();
                    }
                    // These seed the values that save sends. Saving without using either picker
                    // resubmits the department and hospital the server just returned.
                    deptid= result.hospitalInfo.deptid;
                    clinicid =  result.hospitalInfo.clinicid;
                    belone_hos.setText(result.hospitalInfo.hospital);
                }

            }
        });
    }

    private void setData() {
        tv_name.setText(name);
        // Every record is tested against all four codes, and records with other codes are ignored.
        // Two records with the same code each start a load into the same view.
        for (AuthDataBean authDataBean : mAuthDataList) {
            if ("1144".equals(authDataBean.filecode)) {// 身份证正面
                RoundBitmapUtil.getInstance().displayImageNormal(
                        authDataBean.filepath, iv_idcard_1, this);
            }
            if ("1152".equals(authDataBean.filecode)) {// 身份证反面
                RoundBitmapUtil.getInstance().displayImageNormal(
                        authDataBean.filepath, iv_idcard_2, this);
            }
            if ("1146".equals(authDataBean.filecode)) {// 医生资格证
                RoundBitmapUtil.getInstance().displayImageNormal(
                        authDataBean.filepath, iv_doctor1, this);
            }
            if ("1147".equals(authDataBean.filecode)) {// 执业证书
                RoundBitmapUtil.getInstance().displayImageNormal(
                        authDataBean.filepath, iv_doctor2, this);
            }
        }
    }

    /**
     * 更换所选医院科室
     */
    private void changeHospitalAndDept(String doctorid, String deptId,
                                       String hospitalId) {
        String staffType = NormalDataUtil.getStaffType(true);
        // deptId and hospitalId come from the current fields; the caller passes clinicid as the
        // hospital id.
        Request request = RequestMaker.getInstance().changeHospitalAndDept(
                doctorid, staffType, deptId, hospitalId);
        showProgressDialog();
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

            @Override
            public void onComplete(SubBaseResponse result, String resultStr) {
                dismissProgressDialog();
                // Only code 0 shows the success toast; any other outcome just closes the progress
                // dialog.
                if (result != null && result.code == 0) {
                    showToast("保存成功");
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_hospital:// 所属医院
                Intent intent3 = new Intent(DoctorApproveActivity.this,
                        HospitalGroupsActivity.class);
                // Both pickers use request code 101, so onActivityResult tells them apart by
                // result code instead.
                startActivityForResult(intent3, 101);
                break;
            case R.id.ll_dept:// 所属科室
                Intent intent = new Intent(DoctorApproveActivity.this,
                        DeptListActivity.class);
                // The department list is scoped to whichever clinic is current, from the server
                // response or a hospital picked earlier.
                intent.putExtra("clinicid", clinicid);// 诊所id
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_save:
                // 保存
                changeHospitalAndDept(doctorid, deptid, clinicid);
                break;

            default:
                break;
        }
    }

    /**
     * Written by the fetch callback and by onActivityResult, and read by the department picker and
     * by save.
     */
    public HospitalGroupChildBean hospitalBean;
    public String deptid;
    public String deptName;
    public String clinicid;
    public String belongHos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1016 and 1015 update the department from plain extras or a serialized bean.
        // Codes 1017 and 1018 update the hospital the same two ways. Any other code changes
        // nothing.
        if (requestCode == 101) {
            switch (resultCode) {

                case 1016:
                    deptName = data.getStringExtra("deptName");
                    deptid = data.getStringExtra("deptid");
                    tv_keshi.setText(deptName);
                    break;
                case 1015:
                    SecondLevelDeptByClinicBean deptBean = (SecondLevelDeptByClinicBean) data
                            .getSerializableExtra("deptBean");
                    deptid = deptBean.deptid;
                    deptName = deptBean.name;
                    tv_keshi.setText(deptName);
                    break;
                // Choosing a hospital updates clinicid and its label but leaves deptid as it was.
                case 1017:
                    hospitalBean = (HospitalGroupChildBean) data
                            .getSerializableExtra("hospitalBean");
                    belone_hos.setText(hospitalBean.name);
                    clinicid = hospitalBean.clinicid;
                    belongHos = hospitalBean.name;
                    break;
                case 1018:
                    belongHos = data.getStringExtra("hospitalName");
                    clinicid = data.getStringExtra("clinicid");
                    belone_hos.setText(belongHos);
                    break;
                default:
                    break;
            }
        }
    }

}
