// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer: keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
