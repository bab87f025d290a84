/*
 * Holds the Activities opened during registration in a static list, so removeRegisterList can
 * finish them all together and then empty the list.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册流程中打开的界面，注册提交后一起关闭
 */
public class PublicWay {

	public static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * 关闭并移除注册流程中的所有界面
	 */
	public static void removeRegisterList() {
		for (Activity activity : activityList) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
