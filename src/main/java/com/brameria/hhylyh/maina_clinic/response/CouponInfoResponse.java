/*
 * Response type that extends BaseResponse with dataList, a list of CouponInfo entries.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CouponInfo;

import java.util.List;

public class CouponInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public List<CouponInfo> dataList;

}
