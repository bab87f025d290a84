/*
 * Base class for video-call screens that need camera and microphone permission. checkPermission
 * returns true when both are held, or below Android 6.0. Otherwise it requests only the missing
 * ones and returns false. The answer arrives in onRequestPermissionsResult, which calls
 * onPermissionGranted only when every requested permission was granted. Subclasses therefore start
 * the call both when checkPermission returns true and in onPermissionGranted.
 */
package com.brameria.hhylyh.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.brameria.hhylyh.framework.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话界面的基类：进房前要有摄像头和麦克风权限。checkPermission 已有权限时返回 true；
 * 否则申请权限，全部同意后调 onPermissionGranted。
 */
public abstract class TRTCBaseActivity extends BaseActivity {
    protected static final int REQ_PERMISSION_CODE = 0x1000;

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * 权限都已同意时调用（申请后才同意的情况）
     */
    protected abstract void onPermissionGranted();

    /**
     * 摄像头和麦克风权限是否都有；缺的会去申请，此时返回 false
     */
    protected boolean checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Only missing permissions are requested, so a user who already allowed the camera is
        // asked only for the microphone.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        requestPermissions(missing.toArray(new String[0]), REQ_PERMISSION_CODE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, such as a subclass's own requests, are left to the
        // superclass.
        if (requestCode != REQ_PERMISSION_CODE) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty result array, which the system returns when the request is interrupted, is not
        // treated as a grant.
        if (grantResults.length > 0) {
            onPermissionGranted();
        }
    }
}
