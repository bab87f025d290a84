/*
 * Carries an order list reply; OrderListParser fills results and leaves it null when the results
 * array is absent.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myhuizhen.bean.OrderListBean;

import java.util.List;

public class OrderListResponse extends BaseResponse {

	private static final long serialVersionUID = 912558822523194458L;

	public List<OrderListBean> results;

}
