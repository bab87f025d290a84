/*
 * Response type wrapping one DataBean in dataBean, and toString prints only that field.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DataBean;

public class RoomDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 4516751578164189867L;
	public DataBean dataBean;

	@Override
	public String toString() {
		return "RoomDetailResponse [dataBean=" + dataBean + "]";
	}



}
