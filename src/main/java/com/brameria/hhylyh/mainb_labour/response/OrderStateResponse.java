/*
 * Result holder for OrderStateParser: the inherited code and msg plus one OrderState, null when
 * the body has no "resultdata".
 */
package com.brameria.hhylyh.mainb_labour.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainb_labour.bean.OrderState;

public class OrderStateResponse extends BaseResponse
{

	private static final long serialVersionUID = 1L;

	/**
	 * 类属性
	 */
	public OrderState orderState;

	@Override
	public String toString()
	{
		return "OrderStateResponse [orderState=" + orderState + "]";
	}

}
