/*
 * Keeps one-time display flags for message-notification prompts in a private preferences file. A
 * lazily created singleton opens the file through the application object. Each setter writes true
 * with a synchronous commit, each getter reads its flag with a default of false, and clearSP
 * resets all of them.
 */
package com.brameria.hhylyh.framework.spfs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.hhylyh.application.SoftApplication;

public class SPMessageNotifyfHelper {

	private static final String SP_FILE_NAME = "sp_message_notify";

	private static SharedPreferences sharedPreferences;
	private static SPMessageNotifyfHelper sharedPrefHelper;

	/**
	 * synchronized stops concurrent first calls from creating two instances.
	 */
	public static synchronized SPMessageNotifyfHelper getInstance() {
		if (sharedPrefHelper == null) {
			sharedPrefHelper = new SPMessageNotifyfHelper();
		}
		return sharedPrefHelper;
	}

	private SPMessageNotifyfHelper() {
		// SoftApplication.softApplication must be set before the first getInstance call, and the
		// handle goes into a static field that the single instance uses.
		sharedPreferences = SoftApplication.softApplication.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * 清除所备份的所有信息
	 */
	public void clearSP() {
		// Removes all three flags, so every getter reports false again and each prompt counts as
		// not yet shown.
		sharedPreferences.edit().clear().commit();
	}
	
	
	//自定义消息推送
	// 自定义弹框 只弹一次
	private static final String setting_message_notify_has_show = "setting_message_notify_has_show";
	
	/**
	 * The flags only ever move to true, and clearSP is the only way to reset them.
	 */
	public void setMessageNotifyHasSHow() {
		sharedPreferences.edit().putBoolean(setting_message_notify_has_show, true).commit();
	}
	
	public boolean isMessageNotifyHasShow() {
		return sharedPreferences.getBoolean(setting_message_notify_has_show, false);
	}
	
	private static final String setting_message_notify_has_show2 = "setting_message_notify_has_show2";
	
	public void setMessageNotifyHasSHow2() {
		sharedPreferences.edit().putBoolean(setting_message_notify_has_show2, true).commit();
	}
	
	public boolean isMessageNotifyHasShow2() {
		return sharedPreferences.getBoolean(setting_message_notify_has_show2, false);
	}
	
	private static final String setting_message_notify_has_show0 = "setting_message_notify_has_show0";
	
	public void setMessageNotifyHasSHow0() {
		sharedPreferences.edit().putBoolean(setting_message_notify_has_show0, true).commit();
	}
	
	public boolean isMessageNotifyHasShow0() {
		return sharedPreferences.getBoolean(setting_message_notify_has_show0, false);
	}
}
