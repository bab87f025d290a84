/*
 * Reports whether the active network is connected, and returns false whenever the context, the
 * connectivity service or the active network info is missing.
 */
package com.brameria.hhylyh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * 判断是否有可用的网络连接（由 ConnectivityManager 给出当前活动网络）
     *
     * @return true：网络已连接；false：无网络或无法获取网络状态
     */
    public static boolean isNetDeviceAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network can be active without being connected yet, so the null check and isConnected
        // are both needed.
        return info != null && info.isConnected();
    }
}
