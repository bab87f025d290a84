/*
 * Carries the fields of a send-verification-code request as public fields on a BaseRequest:
 * mobile, staff type and channel, plus an optional app type and captcha verification.
 */
package com.brameria.hhylyh.login.parser;

import com.brameria.hhylyh.request.BaseRequest;

public class NewSendCodeRequest extends BaseRequest {

	public String mobile;
	public String channel;
	public String stafftype;
	public String appType;
	public String captchaVerification;

	/**
	 * The parameter order is mobile, stafftype, channel, which differs from the field order. Since
	 * all three are strings, swapped arguments still compile. This form leaves appType and
	 * captchaVerification null.
	 */
	public NewSendCodeRequest(String mobile, String stafftype, String channel) {
		this.mobile = mobile;
		this.channel = channel;
		this.stafftype = stafftype;
	}

	public NewSendCodeRequest(String mobile, String stafftype, String channel, String appType, String captchaVerification) {
		this.mobile = mobile;
		this.channel = channel;
		this.stafftype = stafftype;
		this.appType = appType;
		this.captchaVerification = captchaVerification;
	}
}
