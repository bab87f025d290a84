// Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager: the context SDKInitializer.initialize was given
// (before that, the running application's).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context context;

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return context;
    }
}
