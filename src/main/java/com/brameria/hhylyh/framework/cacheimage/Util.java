/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.brameria.hhylyh.framework.cacheimage;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 工具方法：MD5摘要（密码加密、图片缓存文件名）。
 */
public class Util {

	/**
	 * 字符串（UTF-8）的MD5，32位小写十六进制；参数为null时返回null
	 */
	public static String MD5(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			// Each byte gives two lowercase hex digits, high nibble first; masking with 0xf
			// handles negative bytes, e.g. -1 (0xff) gives "ff", so the result is always 32
			// characters.
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
