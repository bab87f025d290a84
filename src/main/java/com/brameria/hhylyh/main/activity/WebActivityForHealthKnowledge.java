package com.brameria.hhylyh.main.activity;

import android.content.Context;
import android.content.Intent;

import com.brameria.hhylyh.maina_clinic.activity.WebActivity2;

import java.io.Serializable;

/**
 * 健康知识文章的网页：显示与 WebActivity2 相同，另外带着文章条目（shareBean）。
 */
public class WebActivityForHealthKnowledge extends WebActivity2 {

	public static final String SHARE_BEAN = "shareBean";

	/**
	 * @param webInfo   网址（isUrl 为 true）或 HTML 内容
	 * @param title     标题，为 null 时显示网页自己的标题
	 * @param shareBean 文章条目，可以为 null
	 */
	public static void jumpWebActivity(Context context, String webInfo, boolean isUrl, String title,
			Serializable shareBean) {
		Intent intent = new Intent();
		intent.setClass(context, WebActivityForHealthKnowledge.class);
		intent.putExtra("webInfo", webInfo);
		intent.putExtra("isUrl", isUrl);
		intent.putExtra("title", title);
		intent.putExtra(SHARE_BEAN, shareBean);
		context.startActivity(intent);
	}

}
