/*
 * Parses a city list reply into a GetNurseCityResponse. The cities sit two levels down, in the
 * "list" array inside the "data" object, and become NurseCityBean items.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.NurseCityBean;
import com.brameria.hhylyh.maina_clinic.response.GetNurseCityResponse;

public class GetNurseCityParser extends BaseParser<GetNurseCityResponse> {

	@Override
	public GetNurseCityResponse parse(String json) {
		GetNurseCityResponse response = new GetNurseCityResponse();

		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// The "data" value is read as text and parsed again. An absent "data" ends in an
			// exception that is printed, leaving data unset.
			JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("data"));
			response.data = JSON.parseArray(jsonObject1.getString("list"), NurseCityBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
}
