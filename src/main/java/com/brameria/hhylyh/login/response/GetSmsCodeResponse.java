/*
 * Response holding a captcha string and an invite-code string alongside the BaseResponse fields.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class GetSmsCodeResponse extends BaseResponse {

	private static final long serialVersionUID = 4481657865404487705L;
	public String captcha;
	public String useinvitecode;//使用的邀请码
	
	@Override
	public String toString() {
		// Only the captcha is printed, not useinvitecode.
		return "GetSmsCodeResponse [captcha=" + captcha + "]";
	}

}
