/*
 * Response type holding an ArrayList of DiagnosisIndex entries in diagnosisIndexs, and toString
 * prints only that list.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisIndex;

import java.util.ArrayList;

public class DiagnosisIndexResponse extends BaseResponse{
	private static final long serialVersionUID = 1L;
	public ArrayList<DiagnosisIndex> diagnosisIndexs;
	@Override
	public String toString() {
		return "DiagnosisIndexResponse [diagnosisIndexs=" + diagnosisIndexs
				+ "]";
	}

}
