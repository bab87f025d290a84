/*
 * Activity popup response: the base response fields plus a UserAlertActiveBean named data.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.UserAlertActiveBean;

/**
 * 活动弹窗
 */
public class AlertActiveResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public UserAlertActiveBean data;
}
