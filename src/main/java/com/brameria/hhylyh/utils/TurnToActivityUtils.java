/*
 * Starts other screens from a context. One method passes caller-supplied extras, and two wait for
 * a result, one of them passing a serializable under the key "bean". The chat method checks the
 * chat-service login unless the caller already did. It then combines the logged-in user's profile
 * with the stored phone number and password and hands them to the chat library's screen.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.util.ToastUtil;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.util.LoginUtil;

import java.io.Serializable;

/**
 * 界面跳转
 */
public class TurnToActivityUtils {

	/**
	 * 带着 intent 里的参数打开 cls
	 */
	public static void turnToActivty(Context context, Intent intent, Class<?> cls) {
		// A null intent starts the screen with no extras.
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(context, cls);
		// Starting an activity from a context that is not an activity requires NEW_TASK; without
		// it, startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 把 bean 放在 "bean" 下，打开 cls 并等待结果
	 */
	public static void turnToActivtyForResult(Activity activity, Serializable bean, Class<?> cls, int requestCode) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra("bean", bean);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void turnToActivtyForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	/**
	 * 打开与 mobile 的单聊界面。imLoginChecked 为 true 表示调用方已确认登录了聊天服务；
	 * 为 false 时这里检查，未登录则提示“暂未开通聊天功能”
	 */
	public static void turnToLiaoTianActivty(Context context, String mobile, String name, boolean imLoginChecked, String head) {
		if (!imLoginChecked && !LoginUtil.isLogin()) {
			ToastUtil.showToast(context, "暂未开通聊天功能");
			return;
		}
		// The chat library needs an activity, so with any other context nothing happens and no
		// message is shown.
		if (!(context instanceof Activity)) {
			return;
		}
		// If no user profile is loaded, the user's own head, name and account id are passed as
		// empty strings.
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		String myHead = userInfo == null ? "" : userInfo.head_url;
		String myName = userInfo == null ? "" : userInfo.name;
		String myAccountId = userInfo == null ? "" : userInfo.accountid;
		IMUtil.intoChartActivity((Activity) context, SharedPrefHelper.getInstance().getPhoneNumber(),
				SharedPrefHelper.getInstance().getCurrentPassword(), mobile, myHead, myName, name,
				myAccountId, head);
	}
}
