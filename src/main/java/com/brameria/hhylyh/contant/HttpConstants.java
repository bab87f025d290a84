package com.brameria.hhylyh.contant;

/**
 * 网络请求参数的键名
 */
public class HttpConstants {

	/** 获取验证码时的手机号参数 */
	public static final String REQUEST_CAPTCHA_MOBILE = "mobile";
}
