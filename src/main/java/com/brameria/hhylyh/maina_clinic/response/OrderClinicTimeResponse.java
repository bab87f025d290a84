/*
 * Response type wrapping one OrderClinicTimeBean, and toString prints only that field under its
 * own name.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicTimeBean;

public class OrderClinicTimeResponse extends BaseResponse {
	private static final long serialVersionUID = -9188908385628011004L;

	public OrderClinicTimeBean orderClinicTimeBean;

	@Override
	public String toString() {
		return "OrderClinicTimeResponse [orderClinicTimeBean="
				+ orderClinicTimeBean + "]";
	}
	
	

}
