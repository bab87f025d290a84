/*
 * Starts a single Baidu location request as soon as it is constructed. The request asks for high
 * accuracy, bd09ll coordinates and an address. The first fix stops the client and goes to the
 * listener. If the client cannot be created, the listener gets null at once, from inside the
 * constructor.
 */
package com.brameria.hhylyh.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：创建即开始定位，结果回调 onGetLocationListener；定位客户端创建失败时回调 null
 */
public class BDLocationUtil {

    /**
     * Stays null when LocationClient creation threw. Callers that touch it directly must check for
     * that.
     */
    public LocationClient mLocationClient;
    private final onGetLocationListener listener;

    public interface onGetLocationListener {
        void onGetLocation(BDLocation location);
    }

    public BDLocationUtil(Context context, onGetLocationListener listener) {
        this.listener = listener;
        try {
            mLocationClient = new LocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            // This callback fires before the constructor returns, so a caller's field that will
            // hold this object is not yet assigned when the listener runs.
            if (listener != null) {
                listener.onGetLocation(null);
            }
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);// 只定位一次
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping before calling the listener keeps this to a single fix, even if the
                // client delivers another result.
                mLocationClient.stop();
                if (BDLocationUtil.this.listener != null) {
                    BDLocationUtil.this.listener.onGetLocation(location);
                }
            }
        });
        mLocationClient.start();
    }
}
