/*
 * Result object that RegisterParser fills with the staff id, the account id and the AccountInfo
 * from resultdata.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.AccountInfo;

public class RegisterResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String staffid;
	public String accountid;

	public AccountInfo resultData;
	/**
	 * newCode starts at -10000 and newMessage at null, and RegisterParser sets neither.
	 */
	public int newCode = -10000;
	public String newMessage;

	@Override
	public String toString() {
		return "RegisterResponse [staffid=" + staffid + ", accountid=" + accountid + ", resultData=" + resultData + "]";
	}

}
