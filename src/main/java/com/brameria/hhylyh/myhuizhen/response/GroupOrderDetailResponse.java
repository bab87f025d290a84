/*
 * Carries a group order detail reply; GroupOrderDetailParser fills orderDetailAllBean from the
 * results value.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;

public class GroupOrderDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -5246835159817284704L;
	public OrderDetailAllBean orderDetailAllBean;
}
