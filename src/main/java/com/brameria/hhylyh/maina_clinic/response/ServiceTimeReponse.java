/*
 * Response body with two string fields, servertime and resultdata; only resultdata has a getter
 * and setter, although both fields are public.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class ServiceTimeReponse extends BaseResponse {

	private static final long serialVersionUID = 7327255223986920616L;

	public String servertime;
	public String resultdata;

	public String getResultdata() {
		return resultdata;
	}

	public void setResultdata(String resultdata) {
		this.resultdata = resultdata;
	}

}
