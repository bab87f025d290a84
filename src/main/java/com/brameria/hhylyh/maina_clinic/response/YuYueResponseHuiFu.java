/*
 * Response for one booking's details, split into the booking bean, the booked info, the order, the
 * service and a list of order lines. Each part is a separate public field that may be null until
 * assigned, so readers must check each one.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailBooked;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailOrder;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailOrderDetail;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailService;
import java.util.List;

/**
 * 预约详情（含订单与服务）
 */
public class YuYueResponseHuiFu extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public YuYueBean result;
	public YuYueDetailBooked booked;
	public YuYueDetailOrder order;
	public YuYueDetailService service;
	public List<YuYueDetailOrderDetail> orderDetail;
}
