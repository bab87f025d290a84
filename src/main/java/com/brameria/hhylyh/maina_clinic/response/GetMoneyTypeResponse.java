/*
 * Response type wrapping one GetMoneyTypeBean in data, and toString prints only that field.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.GetMoneyTypeBean;

public class GetMoneyTypeResponse extends BaseResponse {
	private static final long serialVersionUID = -9139450374419969907L;

	public GetMoneyTypeBean data;

	@Override
	public String toString() {
		return "GetMoneyTypeResponse [data=" + data + "]";
	}

}
