/*
 * Static-only wrapper around the Java MIME Base64 decoder that returns null for null or malformed
 * input instead of throwing.
 */
package com.brameria.hhylyh.pay;

/**
 * Base64 解码（RFC 2045 字母表，忽略换行等空白）。
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * 解码；内容不是合法的Base64时返回null。
	 */
	public static byte[] decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			return java.util.Base64.getMimeDecoder().decode(encoded);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
