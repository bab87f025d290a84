/*
 * Response type wrapping a single CancleSubtBean in the result field, and toString prints only
 * that field.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CancleSubtBean;

public class CancleSubResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public CancleSubtBean result;

	@Override
	public String toString() {
		return "CancleSubResponse [result=" + result + "]";
	}

	
}
