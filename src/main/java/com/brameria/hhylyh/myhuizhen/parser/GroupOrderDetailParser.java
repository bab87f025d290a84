/*
 * Maps the group order detail reply into a GroupOrderDetailResponse, binding the whole results
 * value to one OrderDetailAllBean.
 */
package com.brameria.hhylyh.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.hhylyh.myhuizhen.response.GroupOrderDetailResponse;

public class GroupOrderDetailParser extends BaseParser<GroupOrderDetailResponse> {

	@Override
	public GroupOrderDetailResponse parse(String result) {
		// Built outside the try, so the method never returns null, and on a parse failure the
		// fields stay unset.
		GroupOrderDetailResponse response = new GroupOrderDetailResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(result);
			// Status is read from the key named by the inherited ERROR_CODE constant, not from a
			// literal status key.
			response.status = jsonObject.getString(ERROR_CODE);
			response.message = jsonObject.getString("message");
			response.orderDetailAllBean = JSON.parseObject(jsonObject.getString("results"), OrderDetailAllBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
