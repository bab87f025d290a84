/*
 * Wraps one ClinicManage object in a public field. toString joins it into the text by string
 * concatenation, so an unset field prints as null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;

public class ClinicManageResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ClinicManage clinicManage;
	@Override
	public String toString() {
		return "ClinicManageResponse [clinicManage=" + clinicManage + "]";
	}

}
