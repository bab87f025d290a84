/*
 * Response type carrying totalprice as a string rather than a number, and toString prints only
 * that field.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class GetServiceMoneyResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public String totalprice;

	@Override
	public String toString() {
		return "GetServiceMoneyResponse [totalprice=" + totalprice + "]";
	}

}
