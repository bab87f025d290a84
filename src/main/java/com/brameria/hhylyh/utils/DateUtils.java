/*
 * Builds day labels for today and the six days after it, and parses strings into dates with a
 * pattern the caller supplies.
 */
package com.brameria.hhylyh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

	private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * 从今天起 7 天的日期文字，形如 "2025年08月25日周一"
	 */
	public static List<String> getNextSevenData() {
		List<String> list = new ArrayList<String>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < 7; i++) {
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK.
			// Adding one day per pass lets Calendar roll over month and year ends.
			list.add(format.format(c.getTime()) + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return list;
	}

	/**
	 * 按给定格式把字符串解析为日期，失败返回 null
	 */
	public static Date getStringToDate1(String dateStr, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
