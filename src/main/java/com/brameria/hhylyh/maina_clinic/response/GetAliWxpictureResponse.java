/*
 * Response type with four string fields: two image URLs, msg and code.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class GetAliWxpictureResponse extends BaseResponse {
	
	public String imgurlAli;
	public String imgurlWx;
	public String msg;
	public String code;
	
}
