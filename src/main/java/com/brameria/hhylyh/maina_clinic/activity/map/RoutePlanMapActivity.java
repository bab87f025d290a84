/*
 * Shows the service location's coordinates from the "latitude" and "longitude" extras and, on
 * tapping navigate, hands them to an installed map app through a geo URI.
 */
package com.brameria.hhylyh.maina_clinic.activity.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.brameria.hhylyh.R;
import com.brameria.hhylyh.framework.activity.BaseActivity;

/**
 * 路线规划：显示服务地址坐标，点“导航”交给手机上的地图应用
 */
public class RoutePlanMapActivity extends BaseActivity {

	private String latitude;
	private String longitude;
	private TextView tv_route_target;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_route_plan_map);
		dealBack(this);
		showTitle(this, "路线规划");
	}

	@Override
	public void dealLogicBeforeInitView() {
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
	}

	@Override
	public void initView() {
		tv_route_target = (TextView) findViewById(R.id.tv_route_target);
		findViewById(R.id.tv_route_navigate).setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The coordinates are concatenated as strings, so a missing extra appears as "null".
		tv_route_target.setText("服务地址坐标：" + latitude + "," + longitude);
	}

	/** geo:纬度,经度 */
	static Uri geoUri(String latitude, String longitude) {
		// Example: "30.5" and "114.3" give "geo:30.5,114.3?q=30.5,114.3"; the q part repeats the
		// point as the query.
		return Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.tv_route_navigate) {
			// ACTION_VIEW throws ActivityNotFoundException when no app handles geo URIs; catching
			// it turns that into a toast.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, geoUri(latitude, longitude)));
			} catch (ActivityNotFoundException e) {
				showToast("未找到地图应用");
			}
		}
	}
}
