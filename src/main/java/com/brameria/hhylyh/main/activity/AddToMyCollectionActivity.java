/*
 * Opens a QR scanner as soon as the camera permission is held, then routes the scanned text and
 * closes itself. Text containing "organ" opens the organization join screen with that marker
 * removed as the clinic id. Text containing "&type=1" opens a team invite page in a web screen.
 * Any other text shows a "not found" toast. When the permission still has to be requested,
 * dealLogicBeforeInitView only asks for it, and onRequestPermissionsResult later either starts the
 * scan or finishes the activity.
 */
package com.brameria.hhylyh.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.baidu.mapapi.BMapManager;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.zxing.acitivity.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

public class AddToMyCollectionActivity extends BaseActivity {
    /**
     * Ties the scanner launch in turnToScan to the branch that reads its result in
     * onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1500;
    private String result;
    /**
     * Marker whose presence selects the organization route. Every occurrence is stripped by
     * replaceAll; "organ" has no regex metacharacters, so it matches literally.
     */
    private final String ORGAN_TYPE = "organ";

    /**
     * Sent to the scanner under the "ERROR" extra on each launch.
     */
    private String error = null;
    /**
     * Matched in onRequestPermissionsResult so that only the camera request started here is
     * handled there.
     */
    public static final int REQ_PERMISSION_CODE = 4097;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_to_collection);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicBeforeInitView() {
        // The scan starts here only when the permission is already granted; otherwise it starts
        // from onRequestPermissionsResult once the user allows it.
        if(checkPermission(this)){
            turnToScan();
        }
    }

    private void turnToScan() {
        Intent intent = new Intent();
        intent.putExtra("ERROR",error);
        intent.setClass(this, MipcaActivityCapture.class);
        // CLEAR_TOP reuses an existing scanner instance in the task and drops the activities above
        // it, instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The scanned text comes back through onActivityResult under SCANNIN_GREQUEST_CODE.
        startActivityForResult(intent,SCANNIN_GREQUEST_CODE);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * 接收二维码扫描结果
     * 二维码的解析结果可能是 （1）机构的二维码
     * （2）就医团队的二维码
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理扫描结果
        switch (resultCode) {
            // The result code is tested before the request code. A RESULT_OK from any other
            // request leaves this screen open, while RESULT_CANCELED closes it whatever the
            // request.
            case Activity.RESULT_OK: {
                if (requestCode == SCANNIN_GREQUEST_CODE) {
                    // Assumes the scanner returns an Intent with extras holding a "result" string;
                    // a null Intent, extras or result would throw here.
                    Bundle bundle = data.getExtras();
                    result = bundle.getString("result");
                    Log.i("zhuds", "----二维码扫描结果---" + result);
                    boolean containsOrgan = result.contains(ORGAN_TYPE);
                    //跳转到申请加入机构页面
                    if (containsOrgan) {
                        // For example, "organ42" becomes clinic id "42".
                        String clinicId = result.replaceAll(ORGAN_TYPE, "");
                        Intent intent = new Intent(AddToMyCollectionActivity.this, ApplyOrganActivity.class);
                        intent.putExtra(ApplyOrganActivity.CLINICID, clinicId);
                        startActivity(intent);
                        Log.i("zhuds", "======clinicId======" + clinicId);
                        // Returns right after finishing so the shared finish() below is not
                        // reached a second time.
                        finish();
                        return;
                    }else if(result.contains("&type=1")){
                        //就医团队
                        String teamId = result.replaceAll("&type=1", "");
                        // teamId is the scan text with "&type=1" removed, e.g. "t7&type=1" gives
                        // "t7", so the page path becomes dn_video + "/joinInvite?teamId=t7".
                        String url=SoftApplication.softApplication.getAppInfo().dn_video;
                        String path=  url+"/joinInvite"+"?teamId="+teamId;
                        Intent intent = new Intent(this, WebActivityForHome.class);
                         intent.putExtra("webInfo", path);
                         intent.putExtra("ifNavigation", "0");
                        startActivity(intent);
                    }else{
                        ToastUtil.showToast(this,"未找到该二维码信息");
                    }

                    // Closes the screen after both the team route and the unknown-code toast.
                    finish();

                }
                break;
            }
            case Activity.RESULT_CANCELED:
                // Backing out of the scanner also closes this screen, so the user never sees its
                // empty layout.
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 检测是否有相机的权限
     *
     * @return
     */
    private boolean checkPermission(Activity context) {
        // Below Android M, permissions are granted at install time, so the method returns true
        // without checking.
        boolean flag = true;
        // 判断相机的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED)
                mPermissionList.add(Manifest.permission.CAMERA);
            // 权限是否已经 都授予了，授予了就直接表示通过
            if (mPermissionList.size() != 0) {
                // 请求权限
                permissionDialog = DialogUtil.showPermissionDialog(context, context.getString(R.string.permission_phone));
                // The explanatory dialog stays on screen next to the system prompt until
                // onRequestPermissionsResult dismisses it.
                ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[0]), REQ_PERMISSION_CODE);
                flag = false;
            }
            return flag;

        }
        return flag;
    }

    /**
     * Stays null when the permission was already granted, which is why it is null-checked before
     * dismiss.
     */
    Dialog permissionDialog = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (REQ_PERMISSION_CODE == requestCode) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            // 权限检测
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first result is read because only CAMERA is requested. An empty
                // grantResults, as from an interrupted request, is treated as a denial and closes
                // the screen.
                turnToScan();
            } else {
                ToastUtil.showToast(this, "用户没有允许相机权限，使用会受到限制！");
                finish();
            }
        }
    }


}
