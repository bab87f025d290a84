/*
 * Response type carrying a single string in data, and toString prints only that field.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class MyUnReadSysMsgResponse extends BaseResponse {
	private static final long serialVersionUID = -7267967981809321881L;
	public String data;
	@Override
	public String toString() {
		return "MyUnReadSysMsgResponse [data=" + data + "]";
	}
	

}
