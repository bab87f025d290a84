/*
 * Response holder that adds one PrivateDoctorOrderDetailBean to the inherited fields.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.PrivateDoctorOrderDetailBean;

/**
 * 私人医生订单详情
 * 
 */
public class PrivateDoctorDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 912558822523194458L;

	public PrivateDoctorOrderDetailBean privateDoctorOrderDetailBean;

}
