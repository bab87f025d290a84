// Replacement for okhttputils' com.lzy.okhttputils.OkHttpUtils: getContext() gives the running application (the
// program never calls init(), so it is not kept here).
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

public class OkHttpUtils {
    private static Application context;

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    context = (Application) app;
                }
            } catch (Exception e) {
                context = null;
            }
        }
        if (context == null) {
            throw new IllegalStateException("no running application");
        }
        return context;
    }
}
