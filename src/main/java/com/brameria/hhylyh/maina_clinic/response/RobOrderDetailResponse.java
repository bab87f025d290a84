/*
 * Response type holding a list of OrderRecommendBean in recommendBeanList and a single
 * RobOrderDetailBean in data. It does not override toString.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.OrderRecommendBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailBean;

import java.util.ArrayList;

public class RobOrderDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public ArrayList<OrderRecommendBean> recommendBeanList;

	/** 抢单页的回复（data为对象时）：广告、服务类型、日期、排序条件与订单 */
	public RobOrderDetailBean data;

}
