/*
 * Shares through Android's ACTION_SEND with plain text. Each public entry point builds a text and
 * passes it to share along with an optional platform. packageOf maps the platform to a chat app's
 * package: when there is one, the intent goes only to that app; otherwise the system chooser
 * opens. shareToDownload reuses ShareProductHelper's background download to save an image to the
 * album.
 */
package com.pridatec.oasismedical.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridatec.oasismedical.share.ShareProductHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 分享：带分享面板的用系统的分享选择框；指定平台（微信、朋友圈、QQ）的直接交给该平台的应用，
 * 未安装时提示。分享的内容为标题、描述和链接（或图片地址）组成的文字。
 */
public class UMengShareHelper {

	/** 网页最近一次要求分享的参数 */
	public static JSONObject shareJsonObj;

	private static final String PACKAGE_WEIXIN = "com.tencent.mm";
	private static final String PACKAGE_QQ = "com.tencent.mobileqq";

	public UMengShareHelper(Activity activity) {
	}

	/**
	 * 带分享面板分享网页链接
	 */
	public static void shareWebLinkWithBoard(Context context, String title, String content, String url, String image) {
		share(context, null, buildText(title, content, url));
	}

	/**
	 * 带分享面板分享（小程序参数在系统分享中用不到）
	 */
	public static void commonShareWithBoard(Context context, String title, String content, String url, String image,
			String miniUserName, String miniPath) {
		share(context, null, buildText(title, content, url));
	}

	/**
	 * 直接分享到指定平台
	 */
	public static void commonShareWithoutBoard(Context context, SHARE_MEDIA platform, String title, String content,
			String url, String image, String miniUserName, String miniPath) {
		share(context, platform, buildText(title, content, url));
	}

	/**
	 * 把图片（地址）分享到指定平台
	 */
	public static void shareImage(Context context, SHARE_MEDIA platform, String imageUrl) {
		// The address itself is sent as text, not the image data.
		share(context, platform, imageUrl);
	}

	/**
	 * 把图片保存到相册
	 */
	public static void shareToDownload(final Activity activity, final String imageUrl) {
		// Runs on a new thread because saving includes a network download.
		new Thread() {
			@Override
			public void run() {
				ShareProductHelper.saveOnlineImageToAlbum(activity, imageUrl, "");
			}
		}.start();
	}

	static String buildText(String title, String content, String url) {
		StringBuilder sb = new StringBuilder();
		// Joins the non-empty parts with newlines: ("A", null, "B") gives "A\nB", and all-empty
		// parts give an empty string.
		for (String part : new String[] { title, content, url }) {
			if (!TextUtils.isEmpty(part)) {
				if (sb.length() > 0) {
					sb.append('\n');
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}

	static String packageOf(SHARE_MEDIA platform) {
		if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE
				|| platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
			return PACKAGE_WEIXIN;
		}
		if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
			return PACKAGE_QQ;
		}
		// Null, which is also the result for a null platform, means the chooser is used.
		return null;
	}

	private static void share(Context context, SHARE_MEDIA platform, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		String pkg = packageOf(platform);
		if (pkg != null) {
			intent.setPackage(pkg);
		}
		// The chooser wraps the intent only when no package is set, so a platform share opens that
		// app directly.
		Intent target = pkg == null ? Intent.createChooser(intent, "分享到") : intent;
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an Activity requires a new task.
			target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(target);
		} catch (ActivityNotFoundException e) {
			// The == check works because packageOf returns the constant itself. Every case other
			// than QQ shows the WeChat message.
			Toast.makeText(context, pkg == PACKAGE_QQ ? "请先安装QQ" : "请先安装微信", Toast.LENGTH_SHORT).show();
		}
	}
}
