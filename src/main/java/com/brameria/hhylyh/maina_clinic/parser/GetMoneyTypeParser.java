/*
 * Parses a reply into a GetMoneyTypeResponse. Code and msg come from the top level, and the "data"
 * object becomes a GetMoneyTypeBean through a round trip via JSON text.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.GetMoneyTypeBean;
import com.brameria.hhylyh.maina_clinic.response.GetMoneyTypeResponse;

public class GetMoneyTypeParser extends BaseParser<GetMoneyTypeResponse> {

	@Override
	public GetMoneyTypeResponse parse(String json) {
		GetMoneyTypeResponse response = new GetMoneyTypeResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// A missing "data" object leaves itemObj null. The exception is printed and data stays
			// unset.
			JSONObject itemObj = jsonObject.getJSONObject("data");
			response.data = JSON.parseObject(itemObj.toJSONString(), GetMoneyTypeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
