/*
 * Opens the dialer with a number filled in, and shows a toast instead when the input is missing or
 * no dialer can be started.
 */
package com.brameria.hhylyh.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话：打开拨号界面并填好号码，由用户确认拨出
 */
public class PhoneCallUtil {

    public static void call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, "电话号码为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(context, "无法拨打电话");
        }
    }
}
