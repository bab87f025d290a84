/*
 * Response type holding an ArrayList of DiagnosisCatalog entries, and toString prints that list
 * under its field name.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisCatalog;

import java.util.ArrayList;

public class DiagnosisCatalogResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<DiagnosisCatalog> diagnosisCatalogs;

	@Override
	public String toString() {
		return "DiagnosisCatalogResponse [diagnosisCatalogs="
				+ diagnosisCatalogs + "]";
	}

	
}
