/*
 * Builds its layout in code: a line naming the destination and a button that hands a geo URI to
 * whichever map app the system picks. The coordinates and name read in onCreate feed both the
 * label and getNavigationUri.
 */
package com.brameria.hhylyh.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 到目的地的路线：显示目的地，点“开始导航”交给手机上的地图应用规划路线。
 * Intent参数：latitude、longitude（目的地坐标）和 destination（目的地名称），三者至少有一个。
 */
public class RoutePlanActivity extends Activity {

	private String latitude;
	private String longitude;
	private String destination;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
		destination = getIntent().getStringExtra("destination");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Converts 16dp to pixels; at density 2.0 this is 32.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);

		TextView tv_destination = new TextView(this);
		// Without a name, the label falls back to the raw coordinates.
		tv_destination.setText("目的地：" + (TextUtils.isEmpty(destination) ? latitude + "," + longitude : destination));
		root.addView(tv_destination);

		Button btn_navi = new Button(this);
		btn_navi.setText("开始导航");
		btn_navi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startNavigation();
			}
		});
		root.addView(btn_navi);
		setContentView(root);
	}

	/**
	 * 有坐标时按坐标导航（带上名称），只有名称时按名称搜索
	 */
	Uri getNavigationUri() {
		// Both coordinates must be non-empty; one alone counts as no location.
		boolean hasLocation = !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude);
		String query = TextUtils.isEmpty(destination) ? "" : Uri.encode(destination);
		if (hasLocation) {
			// For 31.2, 121.5 and the name West Gate this gives
			// geo:31.2,121.5?q=31.2,121.5(West%20Gate); the name is encoded first so that spaces
			// and non-ASCII text survive inside the query.
			return Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
					+ (query.length() > 0 ? "(" + query + ")" : ""));
		}
		// With a name only, geo:0,0?q=West%20Gate asks the map app to search by text.
		return Uri.parse("geo:0,0?q=" + query);
	}

	private void startNavigation() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, getNavigationUri()));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有找到可以导航的地图应用", Toast.LENGTH_SHORT).show();
		}
	}
}
