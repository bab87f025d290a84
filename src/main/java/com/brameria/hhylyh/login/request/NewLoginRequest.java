/*
 * Carries the login request fields. The constructor fills mobile, password, verification code,
 * role and app type, while the coordinates, key and hxaccount/hxpassword start null and must be
 * assigned directly.
 */
package com.brameria.hhylyh.login.request;

import com.brameria.hhylyh.request.BaseRequest;

/**
 * 用户登陆请求
 * 
 */
public class NewLoginRequest extends BaseRequest {

	/** 用户名 */
	public String mobile;
	/** 用户密码 */
	public String password;
	/**
	 * 经度
	 */
	public String longitude = null;
	/**
	 * 纬度
	 */
	public String latitude = null;
	public String key;
	/** 验证码 */
	public String verifyCode;
	//角色
	public String stafftype;
	
	public String appType;
	/**环信account*/
	public String hxaccount;
	/**环信密码*/
	public String hxpassword;

	
	public NewLoginRequest(String mobile, String password,String captcha,String stafftype,String appType) {
		super();
		this.mobile = mobile;
		this.password = password;
		this.verifyCode = captcha;
		this.stafftype = stafftype;
		this.appType = appType;
	}

	@Override
	public String toString() {
		// Prints only mobile, code, coordinates and key; password, role, app type and the hx pair
		// are not included.
		return "LoginRequest [mobile=" + mobile + ", captcha=" + verifyCode + ", latitude=" + latitude + ", longitude="
				+ longitude + ", key=" + key + "]";
	}

}
