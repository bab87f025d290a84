/*
 * Holds an order list reply without paging, with results typed as MyIndentBean from the myshequ
 * bean package.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.MyIndentBean;

import java.util.List;

/**
 * 不带分页的订单列表
 */
public class DoctorOrderListResponse extends BaseResponse {

	private static final long serialVersionUID = 912558822523194458L;

	public List<MyIndentBean> results;

}
