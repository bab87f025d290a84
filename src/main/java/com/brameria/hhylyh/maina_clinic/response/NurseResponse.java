/*
 * Holds a list of Nurse entries and, separately, one Nurse in nurse2. toString prints only the
 * list, so nurse2 never appears in its text.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;

import java.util.ArrayList;

public class NurseResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<Nurse> nurses;
	public Nurse nurse2;

	@Override
	public String toString() {
		return "NurseResponse [nurses=" + nurses + "]";
	}

}
