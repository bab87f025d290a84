/*
 * Carries MedicationHistory entries in medicationHistories beside the BaseResponse fields.
 * toString joins the label and the list's text by concatenation, so an unset list prints as null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MedicationHistory;

import java.util.ArrayList;

public class MedicationHistoryResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<MedicationHistory> medicationHistories;
	@Override
	public String toString() {
		return "MedicationHistoryResponse [medicationHistories="
				+ medicationHistories + "]";
	}
	
}
