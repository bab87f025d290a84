/*
 * Opens the app's own details page in a store app through a lazily created singleton, and reports
 * false when no store app can handle the link or starting it fails.
 */
package com.brameria.hhylyh.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开应用市场中本应用的详情页
 */
public class MarketTools {

	private static MarketTools tools;

	public static synchronized MarketTools getTools() {
		if (tools == null) {
			tools = new MarketTools();
		}
		return tools;
	}

	/**
	 * 用 market:// 打开应用市场，没有可处理的市场时返回 false
	 */
	public boolean startMarket(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// NEW_TASK is always added because the context passed in may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return false;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
