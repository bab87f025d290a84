/*
 * Request body that carries only the account id; toString reports only that field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import com.brameria.hhylyh.request.BaseRequest;

public class GetMyUnReadSysMsgRequest extends BaseRequest {
	public String accountid;

	public GetMyUnReadSysMsgRequest(String accountid) {
		super();
		this.accountid = accountid;
	}

	@Override
	public String toString() {
		return "GetMyUnReadSysMsgRequest [accountid=" + accountid + "]";
	}
	
	
	
}
