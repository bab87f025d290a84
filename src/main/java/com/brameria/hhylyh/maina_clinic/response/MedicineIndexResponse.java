/*
 * Carries MedicineIndex entries in the public list medicineIndexs. toString prints the list after
 * its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MedicineIndex;

import java.util.ArrayList;

public class MedicineIndexResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<MedicineIndex> medicineIndexs;
	@Override
	public String toString() {
		return "MedicineIndexResponse [medicineIndexs=" + medicineIndexs + "]";
	}
	
}
