/*
 * Result of taking an order: a string code, a reminder text with its getter, the booking number
 * and the service id.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

/**
 * 接单结果
 */
public class RobOrderDetail2Response extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String code; // 接单接口的code按字符串返回
	public String remindMessage; // 接单成功的提醒
	public long bookedid; // 预约单号
	public int serviceid; // 服务id
	
	public String getRemindMessage() {
		return remindMessage;
	}
}
