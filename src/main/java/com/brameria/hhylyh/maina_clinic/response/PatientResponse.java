/*
 * Carries Patient entries in the public list patients beside the BaseResponse fields. toString
 * prints the list after its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Patient;

import java.util.ArrayList;

public class PatientResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<Patient> patients;

	@Override
	public String toString() {
		return "PatientResponse [patients=" + patients + "]";
	}
	
}
