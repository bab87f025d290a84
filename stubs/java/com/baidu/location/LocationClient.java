// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient. There is no positioning service:
// start() reports, on the main thread, the location named by the system property "baidu.location"
// ("latitude,longitude[,province,city,district,street,streetNumber]"); without it, the fixed point
// 39.915119,116.403963 (Tian'anmen, Beijing, bd09ll) with its address. A scan span of 1000 ms or more repeats
// the fix until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String PROPERTY = "baidu.location";
    public static final String DEFAULT_LOCATION = "39.915119,116.403963,北京市,北京市,东城区,东长安街,1号";

    private static boolean agreePrivacy;

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<BDAbstractLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation(option);
            for (BDAbstractLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000 && !option.onceLocation) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * Reads the system property afresh on each report rather than any positioning source, so
     * changing it alters the next repeated fix.
     */
    static BDLocation currentLocation(LocationClientOption option) {
        String setting = System.getProperty(PROPERTY, DEFAULT_LOCATION);
        String[] parts = setting.split(",", -1);
        BDLocation location = new BDLocation();
        location.setCoorType(option.coorType);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setLocType(BDLocation.TypeNetWorkLocation);
            // A fixed 30 m accuracy radius, where the SDK reports each fix's own radius.
            location.setRadius(30f);
        } catch (RuntimeException e) {
            location.setLatitude(Double.MIN_VALUE);
            location.setLongitude(Double.MIN_VALUE);
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        // With only coordinates in the property, no address is set even when one is requested,
        // whereas the SDK looks the address up.
        if (option.isNeedAddress && parts.length >= 7) {
            location.setAddress(parts[2], parts[3], parts[4], parts[5], parts[6]);
        }
        if (option.isNeedLocationDescribe && parts.length >= 6) {
            location.setLocationDescribe("在" + parts[5] + "附近");
        }
        return location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
