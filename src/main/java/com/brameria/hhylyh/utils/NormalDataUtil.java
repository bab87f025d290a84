/*
 * Derives the logged-in user's staff type as a code or a name, and turns professional-title codes
 * into names using DictionaryUtils tables.
 */
package com.brameria.hhylyh.utils;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.login.bean.UserInfo;
import com.brameria.hhylyh.util.DictionaryUtils;
import com.brameria.hhylyh.util.Utils;

/**
 * 常用数据：当前人员类型、职称
 */
public class NormalDataUtil {

	/**
	 * 当前用户的人员类型；isCode 为 true 时返回代码（如 "1005"），否则返回名称（如 “医生”）。
	 * 未登录或类型为空时按医生（DictionaryUtils.yishengType）
	 */
	public static String getStaffType(boolean isCode) {
		String type = null;
		UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
		if (userInfo != null) {
			type = userInfo.stafftype;
		}
		if (type == null || type.trim().length() == 0) {
			type = DictionaryUtils.yishengType;
		}
		if (isCode) {
			return type;
		}
		return Utils.getNameForType(type);
	}

	/**
	 * 职称代码（1081 起，按 DictionaryUtils.zhiChengArray 顺序）转为名称；不是职称代码时原样返回
	 */
	public static String getDoctorDept(String prof) {
		if (prof == null) {
			return "";
		}
		try {
			int code = Integer.parseInt(prof.trim());
			// Codes map by their offset from 1081, and surrounding spaces are trimmed: " 1083 "
			// gives index 2 and returns zhiChengArray[2]. A number outside the array or any
			// non-numeric text is returned unchanged.
			int index = code - 1081;
			if (index >= 0 && index < DictionaryUtils.zhiChengArray.length) {
				return DictionaryUtils.zhiChengArray[index];
			}
		} catch (NumberFormatException e) {
			// 已经是名称
		}
		return prof;
	}
}
