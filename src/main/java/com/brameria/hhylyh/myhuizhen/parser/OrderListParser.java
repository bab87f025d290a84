/*
 * Converts the order list reply into an OrderListResponse, binding each results element to an
 * OrderListBean.
 */
package com.brameria.hhylyh.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myhuizhen.bean.OrderListBean;
import com.brameria.hhylyh.myhuizhen.response.OrderListResponse;

public class OrderListParser extends BaseParser<OrderListResponse> {

	@Override
	public OrderListResponse parse(String result) {
		OrderListResponse response = null;
		try {
			response = new OrderListResponse();
			JSONObject.parseObject(result);
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// The array is written back to text and handed to fastjson for bean binding; if
			// results is absent this throws and results stays null.
			response.results = JSON.parseArray(jsonObject.getJSONArray("results").toJSONString(), OrderListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
