/*
 * Turns a JSON reply into an AlertActiveResponse, reading code (0 when absent), msg and the "data"
 * object mapped to UserAlertActiveBean.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.UserAlertActiveBean;
import com.brameria.hhylyh.healthrecord.response.AlertActiveResponse;

public class AlertActivePaser extends BaseParser<AlertActiveResponse> {

	@Override
	public AlertActiveResponse parse(String json) {
		AlertActiveResponse response = null;
		try {
			response = new AlertActiveResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(BaseParser.ERROR_CODE);
			response.msg = object.getString("msg");
			response.data = JSON.parseObject(object.getString("data").toString(), UserAlertActiveBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
