/*
 * Response holder whose only added field, privateDoctorGetOrderTimeBean, is a String.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

/**
 * 查看时间
 * 
 */
public class PrivateDoctorGetOrderTimeResponse extends BaseResponse {
	
	public String privateDoctorGetOrderTimeBean;
}
