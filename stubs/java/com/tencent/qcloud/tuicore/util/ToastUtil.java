// Stand-in for TUIKit's com.tencent.qcloud.tuicore.util.ToastUtil: short toasts from anywhere, on the main thread.
// It uses the context given at TUILogin.login; before that, the message is only logged.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {
    public static void toastShortMessage(final String message) {
        final Context context = TUILogin.getAppContext();
        if (context == null) {
            Log.w("ToastUtil", message);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
