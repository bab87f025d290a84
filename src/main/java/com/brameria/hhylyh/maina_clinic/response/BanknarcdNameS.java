/*
 * Response type that extends BaseResponse with a single string field, banlname.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class BanknarcdNameS extends BaseResponse {

	private static final long serialVersionUID = 5466750961990064971L;
	public String banlname;
}
