/*
 * Reads code, msg and the "totalprice" value, kept as a string, from a JSON reply into a
 * GetServiceMoneyResponse.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.GetServiceMoneyResponse;

public class GetServiceMoneyParser extends BaseParser<GetServiceMoneyResponse> {

	@Override
	public GetServiceMoneyResponse parse(String json) {

		GetServiceMoneyResponse response = new GetServiceMoneyResponse();
		// Exceptions are swallowed with no trace, so a bad reply returns only the fields set
		// before the failure.
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			response.totalprice = jsonObject.getString("totalprice");
		} catch (Exception e) {

		}

		return response;
	}
}
