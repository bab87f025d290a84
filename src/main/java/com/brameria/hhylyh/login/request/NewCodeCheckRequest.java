/*
 * Holds the fields sent to check a verification code: phone number, code, role and the inviter's
 * phone number.
 */
package com.brameria.hhylyh.login.request;

import com.brameria.hhylyh.request.BaseRequest;

/**
 * 验证码校验请求
 * 
 */
public class NewCodeCheckRequest extends BaseRequest {

	/** 手机号码 */
	public String mobile;
	/** 验证码 */
	public String verifyCode;
	//角色
	public String stafftype;
	//邀请人手机号
	public String invitemobile;
	
	public NewCodeCheckRequest(String mobile, String captcha,String stafftype, String invitemobile) {
		super();
		this.mobile = mobile;
		// The constructor's captcha argument is stored in verifyCode.
		this.verifyCode = captcha;
		this.stafftype = stafftype;
		this.invitemobile = invitemobile;
	}


}
