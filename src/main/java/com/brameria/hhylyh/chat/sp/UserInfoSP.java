/*
 * Lazily creates one wrapper over a private preferences file and writes three profile strings into
 * it from a Pinfo.
 */
package com.brameria.hhylyh.chat.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.mainc_community.bean.Pinfo;

/**
 * 本地保存的个人信息（手机号、头像、姓名），登录后由解析器写入。
 */
public class UserInfoSP {

	private static final String SP_NAME = "user_info";
	private static final String KEY_MOBILE = "usermobile";
	private static final String KEY_HEAD = "userhead";
	private static final String KEY_NAME = "username";

	private static UserInfoSP instance;
	private final SharedPreferences sharedPreferences;

	private UserInfoSP(Context context) {
		sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * @param context 为null时使用应用的context
	 */
	public static synchronized UserInfoSP getInstance(Context context) {
		if (instance == null) {
			// The application context is used, so the singleton never keeps an activity alive.
			// Only the first call's context matters; later arguments are ignored.
			Context ctx = context != null ? context.getApplicationContext() : SoftApplication.softApplication;
			instance = new UserInfoSP(ctx);
		}
		return instance;
	}

	public void saveUserInfo(Pinfo pinfo) {
		if (pinfo == null) {
			return;
		}
		// One editor writes all three keys together, and apply saves asynchronously. A null field
		// removes its key instead of storing a value.
		sharedPreferences.edit()
				.putString(KEY_MOBILE, pinfo.usermobile)
				.putString(KEY_HEAD, pinfo.userhead)
				.putString(KEY_NAME, pinfo.username)
				.apply();
	}
}
