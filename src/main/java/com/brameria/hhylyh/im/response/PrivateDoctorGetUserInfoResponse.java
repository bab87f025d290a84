/*
 * Response wrapping a single PrivateDoctorGetUserInfoBean, which holds an account id, alongside
 * the base response fields.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.PrivateDoctorGetUserInfoBean;

/**
 * 私人医生：聊天对象的用户信息
 */
public class PrivateDoctorGetUserInfoResponse extends BaseResponse {

	public PrivateDoctorGetUserInfoBean privateDoctorGetUserInfoBean;
}
