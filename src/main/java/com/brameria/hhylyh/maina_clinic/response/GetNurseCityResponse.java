/*
 * Response type holding a list of NurseCityBean entries in data, and toString prints only that
 * list.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.NurseCityBean;

import java.util.List;

public class GetNurseCityResponse extends BaseResponse {
	private static final long serialVersionUID = 3L;
	public List<NurseCityBean> data;

	@Override
	public String toString() {
		return "GetNurseCityResponse [data=" + data + "]";
	}

}
