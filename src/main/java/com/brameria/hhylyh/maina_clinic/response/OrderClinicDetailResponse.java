/*
 * Response type with one OrderClinicDetailBean plus its own code, msg and error fields, and
 * toString prints all four.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicDetailBean;

public class OrderClinicDetailResponse extends BaseResponse {

	private static final long serialVersionUID = 5696563842875185460L;

	public OrderClinicDetailBean orderClinicDetailBean;

	/**
	 * code is a boxed Integer, so it reads null when unset rather than 0.
	 */
	public Integer code;

	public String msg;

	public String error;

	@Override
	public String toString() {
		return "OrderClinicDetailResponse [orderClinicDetailBean="
				+ orderClinicDetailBean + ", code=" + code + ", msg=" + msg
				+ ", error=" + error + "]";
	}

}
