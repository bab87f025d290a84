/*
 * Sorts day-name strings in place into Monday-to-Sunday order. Each string's rank is its position
 * in the fixed seven-entry list after trimming. Null or unknown entries rank after Sunday.
 */
package com.brameria.hhylyh.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排序工具
 */
public class SortUtils {

	private static final List<String> WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");

	/**
	 * 把“周一”…“周日”按一周的顺序就地排序，不认识的文字排在最后
	 */
	public static void weekSort(List<String> list) {
		if (list == null) {
			return;
		}
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return index(a) - index(b);
			}
		});
	}

	private static int index(String day) {
		int i = WEEK.indexOf(day == null ? "" : day.trim());
		// Unknown names get rank 7, so they sort last. For example, "周三" ranks 2 and "abc" ranks
		// 7.
		return i < 0 ? WEEK.size() : i;
	}
}
