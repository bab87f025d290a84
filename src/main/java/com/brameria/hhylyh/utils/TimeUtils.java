/*
 * Splits a number of seconds into hours, remaining minutes and remaining seconds using integer
 * division and remainders. Hours and minutes are padded to two characters for display.
 */
package com.brameria.hhylyh.utils;

/**
 * 把秒数拆成时、分、秒
 */
public class TimeUtils {

	/** 小时数 */
	public static int toTimeIntHour(int seconds) {
		return seconds / 3600;
	}

	/** 去掉整小时后的分钟数 */
	public static int toTimeIntMin(int seconds) {
		// For example, 3725 % 3600 = 125, and 125 / 60 = 2.
		return seconds % 3600 / 60;
	}

	/** 小时，两位（例如 3725 秒得 "01"） */
	public static String toTimeStrHour(int seconds) {
		return twoDigits(toTimeIntHour(seconds));
	}

	/** 分钟，两位（例如 3725 秒得 "02"） */
	public static String toTimeStrMin(int seconds) {
		return twoDigits(toTimeIntMin(seconds));
	}

	/** 去掉整分钟后的秒数（例如 3725 秒得 5），倒计时从它数起 */
	public static int toTimeStrSecond(int seconds) {
		return seconds % 60;
	}

	private static String twoDigits(int n) {
		// Hours of 100 or more keep all their digits; for example, 360000 seconds gives "100".
		return n < 10 ? "0" + n : String.valueOf(n);
	}
}
