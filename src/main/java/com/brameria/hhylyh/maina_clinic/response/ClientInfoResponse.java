/*
 * Wraps one ClientInfo object in a public field. toString joins it into the text by string
 * concatenation, so an unset field shows as null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ClientInfo;

public class ClientInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ClientInfo clientInfo;
	@Override
	public String toString() {
		return "ClientInfoResponse [clientInfo=" + clientInfo + "]";
	}

}
