/*
 * Response type wrapping one SysMessageBean in sysMsg. Its serialVersionUID value is the same as
 * in MySysMsgResponse and MyUnReadSysMsgResponse.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SysMessageBean;

public class MySysMsgDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -7267967981809321881L;
	public SysMessageBean sysMsg;

	@Override
	public String toString() {
		return "MySysMsgDetailResponse [sysMsg=" + sysMsg + "]";
	}

}
