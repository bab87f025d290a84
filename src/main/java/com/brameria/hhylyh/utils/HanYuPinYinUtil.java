/*
 * Maps each character to a lowercase initial by encoding it in GB2312 and finding which
 * SECTION_START range its two-byte code falls in. ASCII characters, characters that are not two
 * bytes in GB2312, and codes outside the table are kept unchanged.
 */
package com.brameria.hhylyh.utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（按 GB2312 一级汉字的拼音分区查表），其他字符原样保留
 */
public class HanYuPinYinUtil {

	/** 各拼音首字母在 GB2312 中的起始区位码（两字节合成的整数） */
	private static final int[] SECTION_START = {
			0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
			0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
			0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
	/**
	 * Letter i covers codes from SECTION_START[i] up to but not including SECTION_START[i + 1].
	 * That is why this array has one entry fewer than the start table, and why the last start
	 * value serves only as the upper bound.
	 */
	private static final char[] SECTION_LETTER = {
			'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
			'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
			't', 'w', 'x', 'y', 'z'};
	private static final Charset GB2312 = Charset.forName("GB2312");

	/**
	 * 每个汉字取拼音首字母（小写），例如 “张三” 得 "zs"；非汉字原样保留，二级汉字等查不到的也原样保留
	 */
	public static String converterToFirstSpell(String chines) {
		if (chines == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (char c : chines.toCharArray()) {
			sb.append(firstLetter(c));
		}
		return sb.toString();
	}

	private static char firstLetter(char c) {
		if (c < 0x80) {
			return c;
		}
		byte[] bytes = String.valueOf(c).getBytes(GB2312);
		if (bytes.length != 2) {
			return c;
		}
		// Both bytes are masked to unsigned values before they are combined, because Java bytes
		// are signed.
		int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		if (code < SECTION_START[0] || code >= SECTION_START[SECTION_START.length - 1]) {
			return c;
		}
		for (int i = 0; i < SECTION_LETTER.length; i++) {
			if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
				return SECTION_LETTER[i];
			}
		}
		return c;
	}
}
