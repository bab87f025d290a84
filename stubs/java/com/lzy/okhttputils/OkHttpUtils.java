// Replacement for okhttputils' com.lzy.okhttputils.OkHttpUtils: holds the application context given to init()
// (before that, the running application's).
package com.lzy.okhttputils;

import android.app.Application;
import android.content.Context;

public class OkHttpUtils {
    private static Application context;

    public static void init(Application app) {
        context = app;
    }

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
            throw new IllegalStateException("请先在全局Application中调用 OkHttpUtils.init() 初始化！");
        }
        return context;
    }
}
