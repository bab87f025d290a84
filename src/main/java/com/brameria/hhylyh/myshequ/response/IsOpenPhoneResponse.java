/*
 * Holds the code, msg and isopen strings that IsOpenPhoneParser fills in; toString prints all
 * three.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class IsOpenPhoneResponse extends BaseResponse {
	private static final long serialVersionUID = 7080088006281788636L;
	
	public String code;
	public String msg;
	public String isopen;
	@Override
	public String toString() {
		return "IsOpenPhoneResponse [code=" + code + ", msg=" + msg + ", isopen=" + isopen + "]";
	}

}
