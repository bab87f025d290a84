/*
 * Holds code, msg and data as text. These String fields hide the inherited code and msg, and
 * toString leaves out data.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class DoCallResponse extends BaseResponse{

	private static final long serialVersionUID = 1738585875586357883L;

	public String code;
	
	public String msg;
	
	public String data;


	@Override
	public String toString() {
		return "DoCallResponse [code=" + code + ", msg=" + msg + "]";
	}


	
}
