/*
 * Parses a JSON response string into an IsOpenPhoneResponse, copying the error code, msg and
 * isopen fields as strings.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.IsOpenPhoneResponse;

public class IsOpenPhoneParser extends BaseParser<IsOpenPhoneResponse>{

	@Override
	public IsOpenPhoneResponse parse(String paramString) {
		IsOpenPhoneResponse response = new IsOpenPhoneResponse();

		// When fastjson throws JSONException, the stack trace is printed and the response is
		// returned anyway, with only the fields set before the failure.
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getString(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			response.isopen = jsonObject.getString("isopen");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
