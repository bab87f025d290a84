/*
 * Reads code, msg and "data" of the unread system message reply into a MyUnReadSysMsgResponse,
 * keeping "data" as a raw string rather than binding it to a bean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.MyUnReadSysMsgResponse;

/**
 * 我的系统内容
 *
 */
public class MyUnReadSysMsgParser extends BaseParser<MyUnReadSysMsgResponse> {

	@Override
	public MyUnReadSysMsgResponse parse(String json) {
		MyUnReadSysMsgResponse response = new MyUnReadSysMsgResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// getString yields an object or array as its JSON text, and null when the key is
			// absent.
			response.data = jsonObject.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
