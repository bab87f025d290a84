/*
 * Response wrapping a single PrivateDoctorUserServiceDataBean, an id with its isServing flag,
 * alongside the base response fields.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.PrivateDoctorUserServiceDataBean;

/**
 * 私人医生：用户的服务数据
 */
public class PrivateDoctorUserServiceDataResponse extends BaseResponse {

	public PrivateDoctorUserServiceDataBean privateDoctorUserServiceDataBean;
}
