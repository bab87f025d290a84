/*
 * Holds one MineIntegral object in the field mDiseases. toString prints it under a DiseaseResponse
 * label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MineIntegral;

public class DiseaseResponse1 extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public MineIntegral mDiseases;

	@Override
	public String toString() {
		return "DiseaseResponse [mDiseases=" + mDiseases + "]";
	}

}
