/*
 * Wraps one NurseDirector object in mNurseDirector. toString joins it into the text by
 * concatenation, so an unset field shows as null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.NurseDirector;

public class NurseDirectorResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public NurseDirector mNurseDirector;

	@Override
	public String toString() {
		return "NurseDirectorResponse [mNurseDirector=" + mNurseDirector + "]";
	}
}
