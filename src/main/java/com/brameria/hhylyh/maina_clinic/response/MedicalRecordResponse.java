/*
 * Carries MedicalRecord entries in the public list mMedicalRecords beside the BaseResponse fields.
 * toString prints the list after its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MedicalRecord;

import java.util.ArrayList;

public class MedicalRecordResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<MedicalRecord> mMedicalRecords;
	@Override
	public String toString() {
		return "MedicalRecordResponse [mMedicalRecords=" + mMedicalRecords + "]";
	}

}
