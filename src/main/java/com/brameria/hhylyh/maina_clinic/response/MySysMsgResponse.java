/*
 * Response type holding a list of SysMessageBean in sysMsg. MySysMsgDetailResponse uses the same
 * field name for a single bean.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SysMessageBean;

import java.util.List;

public class MySysMsgResponse extends BaseResponse {
	private static final long serialVersionUID = -7267967981809321881L;
	public List<SysMessageBean> sysMsg;

	@Override
	public String toString() {
		return "MySysMsgResponse [sysMsg=" + sysMsg + "]";
	}

}
