/*
 * Response body carrying SicknessCatalog entries in a public ArrayList; toString prints the list,
 * which shows as null when the field was never set.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SicknessCatalog;

import java.util.ArrayList;

/**
 * @类描述：疾病目录response
 */

public class SicknessCatalogResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<SicknessCatalog> sicknessCatalogs;

	@Override
	public String toString() {
		return "SicknessCatalogResponse [sicknessCatalogs=" + sicknessCatalogs + "]";
	}

}
