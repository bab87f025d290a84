/*
 * Shows a map in a centered window on the device's current position and lets a staff member
 * confirm arrival for a booking. Location permissions are checked first. The map and a single
 * location request start only once those permissions are granted, either at once or from the
 * permission callback. The location listener stores the latest latitude and longitude in fields
 * that the confirm request later posts to the server, together with the booking id from the
 * intent. A successful reply is broadcast on the EventBus tag confirm_arrival, which this activity
 * also subscribes to so that it closes itself.
 */
package com.brameria.hhylyh.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ArrivedLocationActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView baiduMapView;
    @BindView(R.id.tv_location_wrong)
    TextView tvLocationWrong;
    @BindView(R.id.tv_has_no_arrival)
    TextView tvHasNoArrival;
    @BindView(R.id.tv_confirm_arrival)
    TextView tvConfirmArrival;

    private LocationClient locationClient;
    BaiduMap baiduMapMap;
    /**
     * Both coordinates stay 0.0 until the first location fix arrives, and comfirmArrival sends
     * whatever values they hold at that moment.
     */
    private double latitude;
    private double longitude;
    /**
     * Replaced in dealLogicBeforeInitView by the intent extra, which becomes null if the extra is
     * absent.
     */
    private String bookedId = "";


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_arrived_location);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus a 30dp margin and height is three quarters of the
        // screen. For example, on a 1080x2400 px screen where dip2px gives 90, the window is 990
        // by 1800 px.
        params.width = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 30);
        params.height = DisplayUtil.getScreenHeight(this) * 3 / 4;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setconfig(BaiduMap map) {//参数一：定位的类型、是否允许方向信息、定位的指定图标
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        map.setMyLocationConfiguration(config);
    }

    @Override
    public void dealLogicBeforeInitView() {
        bookedId = getIntent().getStringExtra("bookedId");
        Log.e("ArrivedLocationActivity", "------bookedId-----" + bookedId);

    }

    @Override
    public void initView() {
        // When permissions are still missing, map setup is deferred to onRequestPermissionsResult
        // instead of being done here.
        if (checkPermission(this)) {
            initBaiduMap();
        }
    }

    Dialog dialog = null;
    public static final int REQ_PERMISSION_CODE = 0x1001;

    /**
     * On Android 6.0 (API 23) and later, only the missing location permissions are requested. A
     * false return means a request is pending, and the dialog opened here stays up until the
     * result arrives. Below API 23 the method returns true without checking.
     */
    private boolean checkPermission(ArrivedLocationActivity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permissionsNeeded.size() != 0) {
                dialog = DialogUtil.showPermissionDialog(context, getString(R.string.permission_location));
                ActivityCompat.requestPermissions(context, permissionsNeeded.toArray(new String[0]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQ_PERMISSION_CODE) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The result length matches the number of permissions requested: two when both were
            // missing, one when only one was. Every requested permission must be granted. For
            // example, requesting both and granting only fine location gives a two-element result
            // with one denial, which falls to the else branch and closes the activity.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initBaiduMap();
            } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBaiduMap();
            } else {
                ToastUtil.showToast(this, "用户没有允许地图权限，使用会受到限制！");
                finish();
            }
        }


    }

    private void initBaiduMap() {
        // Declares privacy agreement to the location SDK before initLocationOption constructs the
        // LocationClient.
        LocationClient.setAgreePrivacy(true);
        baiduMapMap = baiduMapView.getMap();
        baiduMapView.showZoomControls(false);
        //开启图层定位
        baiduMapMap.setMyLocationEnabled(true);
        //设置定位图层的显示方式
        setconfig(baiduMapMap);
        initLocationOption();
    }

    private void initLocationOption() {
        // If construction throws, locationClient stays null and the method returns, so no fix
        // arrives and latitude and longitude remain 0.0.
        try {
            locationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient == null) {
            return;
        }
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        // The listener is registered before start() so that it receives the result of that start.
        locationClient.registerLocationListener(myLocationListener);
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0, together with setOnceLocation(true) below, asks for one fix instead of
        // periodic updates.
        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms
        //需要地址信息
        option.setIsNeedAddress(true);
        //需要地址描述
        option.setIsNeedLocationDescribe(true);
        //不需要设备方向结果
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        //stop时不杀死定位进程
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //开启Gps定位
        option.setOpenGps(true);
        //不需要海拔信息
        option.setIsNeedAltitude(false);
        //打开自动回调位置模式
        option.setOpenAutoNotifyMode();
        //以指定参数打开自动回调位置模式
        option.setOpenAutoNotifyMode(3000, 1, 1);
        //只定位一次
        option.setOnceLocation(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @OnClick({R.id.tv_location_wrong, R.id.tv_has_no_arrival, R.id.tv_confirm_arrival})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_arrival:
                // The button stays disabled until either network callback re-enables it, so
                // repeated taps cannot send duplicate arrival requests while one is in flight.
                tvConfirmArrival.setEnabled(false);
                comfirmArrival();
                break;
            case R.id.tv_has_no_arrival:
                finish();
                break;
            case R.id.tv_location_wrong:
                // Forwards the same booking id to the wrong-location screen.
                Intent intent = new Intent(this, LocationWrongActivity.class);
                intent.putExtra("bookedId", bookedId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 确认已到达
     */
    private void comfirmArrival() {
        showProgressDialog();
        // The base URL comes from the app info held by SoftApplication. Coordinates are sent as
        // strings built from the doubles, for example "31.23" and not a JSON number.
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/homecare/staff/arriveLocation";
        JSONObject parmsMap = new JSONObject();
        parmsMap.put("staffId", SoftApplication.softApplication.getUserInfo().staffid);
        parmsMap.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        parmsMap.put("bookedId", bookedId);
        parmsMap.put("latitude", "" + latitude);
        parmsMap.put("longitude", "" + longitude);
        NetExecutor.getInstance().jsonRequestPost(url, null, parmsMap.toString(), 0, "", null, new NetResponseListener() {
            @Override
            public void onNetResponse(BaseNetResponse baseNetResponse) {
                Log.i("netdebug", "========comfirmArrival=========" + baseNetResponse);
                dismissProgressDialog();
                // Only a response whose extra is a JSON string with code 0 counts as success. A
                // null response, a null extra or a body that parses to null ends without any
                // message, and only the button is re-enabled.
                if (baseNetResponse != null && baseNetResponse.getExtra() != null) {
                    JSONObject jsonObject = JSON.parseObject((String) baseNetResponse.getExtra());
                    if (jsonObject != null) {
                        if (jsonObject.getIntValue("code") == 0) {
                            //返回成功，发送到达确认事件
                            EventBus.getDefault().post(true, "confirm_arrival");
                        } else {
                            Toast.makeText(ArrivedLocationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs on every path through this callback, including success after the event has
                // been posted.
                tvConfirmArrival.setEnabled(true);
            }

            @Override
            public void onNetError(BaseNetResponse baseNetResponse) {
                dismissProgressDialog();
                Toast.makeText(ArrivedLocationActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                tvConfirmArrival.setEnabled(true);
            }
        });
    }


    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //如果还没显示在百度地图上则返回
            if (baiduMapMap == null) {
                return;
            }
            // Overwritten on each callback, so the latest fix is the one a confirmation sends.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            location.getRadius();    // 获取定位精度
            location.getCoorType();
            location.getLocType();  // 获取定位类型、定位错误返回码
            Log.e("BDLocation", String.valueOf(location.getLocationDescribe()));
            MyLocationData locationData = new MyLocationData.Builder().
                    accuracy(location.getRadius()).
                    direction(location.getDirection()).
                    latitude(location.getLatitude()).
                    longitude(location.getLongitude()).
                    build();
            baiduMapMap.setMyLocationData(locationData);
            // The map status is rebuilt from the fix itself, so the view recenters on each new
            // position.
            MapStatus.Builder builder = new MapStatus.Builder();
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            builder.target(ll);
            builder.zoom(19);
            //改变地图的状态
            baiduMapMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }
    }


    @Override
    protected void onResume() {
        // The Baidu MapView must receive the activity's lifecycle events; here it resumes before
        // the activity's super call.
        baiduMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        baiduMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 未授权时定位和地图都没有初始化
        if (locationClient != null) {
            // Stopping the client ends location requests, and the location layer is switched off
            // before the map view is destroyed.
            locationClient.stop();
        }
        if (baiduMapMap != null) {
            baiduMapMap.setMyLocationEnabled(false);
        }
        baiduMapView.onDestroy();
        // The field is cleared after onDestroy so the destroyed MapView is not referenced again.
        baiduMapView = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "confirm_arrival")
    public void confirmArrival(boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }


}
