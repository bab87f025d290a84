// Stand-in for TUIKit's com.tencent.qcloud.tuicore.TUILogin: logs in to the IM stand-in (V2TIMManager), which
// accepts any user id and signature.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static Context appContext;

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /** The application context given at login, or null before. */
    public static Context getAppContext() {
        return appContext;
    }
}
