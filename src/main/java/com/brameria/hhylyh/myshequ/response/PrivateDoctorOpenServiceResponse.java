/*
 * Response holder that adds one PrivateDoctorOpenServiceBean to the inherited fields.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.PrivateDoctorOpenServiceBean;

/**
 * 私人医生开通服务反馈
 * 
 */
public class PrivateDoctorOpenServiceResponse extends BaseResponse {
	private static final long serialVersionUID = 912558822523194458L;

	public PrivateDoctorOpenServiceBean privateDoctorOpenServiceBean;

}
