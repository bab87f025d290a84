/*
 * Requests a single Baidu location and stores the coordinates, city and address in
 * SharedPrefHelper. getLocation configures a new LocationClient for one high-accuracy bd09ll
 * result with an address, and its listener detaches and stops the client on the first callback
 * before anything is saved.
 */
package com.brameria.hhylyh.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;

/**
 * 定位并把结果（经纬度、省市、详细地址）存到 SharedPrefHelper
 */
public class LocationUtil {

	public LocationClient locationClient;
	private final Context context;

	public LocationUtil(Context context) {
		// Only the application context is kept, not the caller's Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 开始一次定位，结果由 onUpLoadLocation 保存
	 */
	public void getLocation() {
		try {
			locationClient = new LocationClient(context);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The listener captures this client rather than the field, so if a later getLocation
		// replaces the field, the client that delivered the result is still the one stopped.
		final LocationClient client = locationClient;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		// A scan span of 0 requests a single location instead of periodic updates.
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new BDAbstractLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				client.unRegisterLocationListener(this);
				client.stop();
				if (location == null) {
					return;
				}
				onUpLoadLocation(new LatLng(location.getLatitude(), location.getLongitude()));
				// City and address are saved only when present, so a result without them leaves
				// the previously stored values in place.
				if (location.getCity() != null) {
					SharedPrefHelper.getInstance().setCityProvince(location.getCity());
				}
				if (location.getAddrStr() != null) {
					SharedPrefHelper.getInstance().setCityDetail(location.getAddrStr());
				}
			}
		});
		locationClient.start();
	}

	/**
	 * 保存最新的经纬度
	 */
	public void onUpLoadLocation(LatLng latLng) {
		if (latLng == null) {
			return;
		}
		SharedPrefHelper.getInstance().setLatitude(String.valueOf(latLng.latitude));
		SharedPrefHelper.getInstance().setLongitude(String.valueOf(latLng.longitude));
	}
}
