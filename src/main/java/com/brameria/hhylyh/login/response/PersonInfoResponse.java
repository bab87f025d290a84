/*
 * Result object that PersonInfoParser fills with the user, account, token and messaging
 * credentials taken from a login reply.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.bean.UserInfo;

public class PersonInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public AccountInfo accountInfo;
	public UserInfo userInfo;
	public String token;
	public String accountid;
	public String firstflag;
	
	public String stafftype;
	public String hxaccount;
	public String hxpassword;

	/**
	 * Starts at -10000, and PersonInfoParser never sets it, so that value remains unless other
	 * code assigns it.
	 */
	public int newcode = -10000;

	public String tencentImAppId;//String 腾讯云注册成功后的appid
	public String tencentImUserId;//用户在腾讯云上的id
	public String tencentImUserSign;//用户在腾讯云上的签名

	@Override
	public String toString() {
		// accountid and the hx and Tencent IM fields are not printed.
		return "PersonInfoResponse [accountInfo=" + accountInfo + ", userInfo=" + userInfo + ", token=" + token
				+ ", firstflag=" + firstflag+", stafftype=" + stafftype + "]";
	}

}
