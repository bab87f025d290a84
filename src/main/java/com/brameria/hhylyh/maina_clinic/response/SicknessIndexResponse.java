/*
 * Response body carrying SicknessIndex entries in a public ArrayList; toString prints that list,
 * which shows as null when the field was never set.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SicknessIndex;

import java.util.ArrayList;

/**
 * @类描述：疾病索引response
 */

public class SicknessIndexResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public ArrayList<SicknessIndex> mSicknessIndexs;

	@Override
	public String toString() {
		return "SicknessIndexResponse [mSicknessIndexs=" + mSicknessIndexs + "]";
	}

}
