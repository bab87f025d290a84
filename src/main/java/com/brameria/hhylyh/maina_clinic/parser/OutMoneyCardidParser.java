/*
 * Turns a JSON reply into an OutMoneyCardidResponse, copying the status code, msg and content, and
 * reading datalist as a single OutMoneyCardidBean object rather than as a list.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.OutMoneyCardidBean;
import com.brameria.hhylyh.maina_clinic.response.OutMoneyCardidResponse;

public class OutMoneyCardidParser extends BaseParser<OutMoneyCardidResponse>{

	@Override
	public OutMoneyCardidResponse parse(String json) {
		OutMoneyCardidResponse result = new OutMoneyCardidResponse();
		// Any exception is caught here, so fields set before a failure keep their values and the
		// rest stay at their defaults.
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getInteger(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			result.content = jsonObject.getString("content");
			result.outMoneyCardidBean = JSON.parseObject(jsonObject.getString("datalist"), OutMoneyCardidBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
