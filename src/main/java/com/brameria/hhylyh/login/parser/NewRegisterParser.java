/*
 * Parses a registration reply into RegisterResponse. It reads the top-level code and message, and
 * when a "data" object is present, also its message, staff and account ids, and an AccountInfo
 * from "resultdata".
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.response.RegisterResponse;

/**
 * description: 注册解析RegisterResponse
 */
public class NewRegisterParser extends BaseParser<RegisterResponse> {

	@Override
	public RegisterResponse parse(String result) {
		RegisterResponse response = new RegisterResponse();
		try {
			JSONObject obj = JSONObject.parseObject(result);

			response.code = obj.getIntValue(ERROR_CODE);
			response.message = obj.getString("message");

			if (obj.getJSONObject("data") != null) {
				JSONObject json1 = obj.getJSONObject("data");
				response.newCode = obj.getIntValue(ERROR_CODE);
				response.newMessage = json1.getString("message");
				response.staffid = json1.getString("staffid");
				response.accountid = json1.getString("accountid");
				// "resultdata" is read as text and then bound onto AccountInfo by field name.
				response.resultData = JSON.parseObject(json1.getString("resultdata"), AccountInfo.class);
			}
		} catch (JSONException e) {
			// Only JSON errors are caught, and fields set before the failure remain on the
			// returned response.
			e.printStackTrace();
		}
		return response;
	}

}
