/*
 * Builds a BasicalPersonHealthDataResponse from a JSON reply: code through getIntValue (0 if
 * absent), msg, and the "data" text mapped to BasicalPersonHealthDataBean.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.BasicalPersonHealthDataBean;
import com.brameria.hhylyh.healthrecord.response.BasicalPersonHealthDataResponse;

public class BasicalPersonHealthDataParser extends BaseParser<BasicalPersonHealthDataResponse> {

	@Override
	public BasicalPersonHealthDataResponse parse(String json) {
		BasicalPersonHealthDataResponse response = null;
		try {
			response = new BasicalPersonHealthDataResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(BaseParser.ERROR_CODE);
			response.msg = object.getString("msg");
			response.data = JSON.parseObject(object.getString("data"), BasicalPersonHealthDataBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
