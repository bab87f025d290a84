package com.brameria.hhylyh.main.activity;

import android.content.Context;
import android.content.Intent;

import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;

import java.io.Serializable;

/**
 * 可分享内容（专题等）的网页：显示与 WebActivity2 相同，另外带着要分享的内容（shareBean）。
 */
public class WebActivityForShare extends WebActivity2 {

	public static final String SHARE_BEAN = "shareBean";

	/**
	 * @param webInfo   网址（isUrl 为 true）或 HTML 内容
	 * @param title     标题，为 null 时显示网页自己的标题
	 * @param shareBean 要分享的内容，可以为 null
	 */
	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, String title,
			Serializable shareBean) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivityForShare.class);
		intent.putExtra("webInfo", webInfo);
		intent.putExtra("isUrl", isUrl);
		intent.putExtra("title", title);
		intent.putExtra(SHARE_BEAN, shareBean);
		context.startActivity(intent);
	}

}
