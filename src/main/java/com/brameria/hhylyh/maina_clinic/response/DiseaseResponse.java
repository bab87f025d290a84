/*
 * Holds a list of Patient entries in mDiseases. toString prints it with its label, and shows null
 * when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Patient;

import java.util.ArrayList;

public class DiseaseResponse extends BaseResponse {

	public ArrayList<Patient> mDiseases;

	@Override
	public String toString() {
		return "DiseaseResponse [mDiseases=" + mDiseases + "]";
	}

}
