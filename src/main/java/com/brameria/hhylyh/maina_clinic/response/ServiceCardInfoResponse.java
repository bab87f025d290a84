/*
 * Response body holding a list of service cards in data, plus a separate cardruledesc string, on
 * top of the BaseResponse fields.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ServiceCardInfo;

import java.util.List;

/**
 * @类描述： 服务卡多种返回
 */
public class ServiceCardInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<ServiceCardInfo> data;// 所有服务卡信息

	public String cardruledesc;
}
