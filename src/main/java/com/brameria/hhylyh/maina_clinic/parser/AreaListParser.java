/*
 * Turns a JSON reply into an AreaListReponse: code from the ERROR_CODE key, msg, and a list of
 * CityItemBean from "data". Any parse failure is printed and swallowed, and the partly filled
 * response is returned.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CityItemBean;
import com.brameria.hhylyh.maina_clinic.response.AreaListReponse;

public class AreaListParser extends BaseParser<AreaListReponse> {

	@Override
	public AreaListReponse parse(String json) {
		AreaListReponse response = null;
		try {
			response = new AreaListReponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// A reply without a "data" key leaves dataList unset instead of failing.
			if (jsonObject.containsKey("data")) {
				
				response.dataList = JSON.parseArray(jsonObject.getString("data"), CityItemBean.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
