/*
 * Response body carrying SicknessReference entries in a public ArrayList; toString prints that
 * list, which shows as null when the field was never filled.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SicknessReference;

import java.util.ArrayList;

/**
 * @类描述：疾病参考response
 */

public class SicknessReferenceResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<SicknessReference> mSicknessReferences;

	@Override
	public String toString() {
		return "SicknessReferenceResponse [mSicknessReferences=" + mSicknessReferences + "]";
	}

}
