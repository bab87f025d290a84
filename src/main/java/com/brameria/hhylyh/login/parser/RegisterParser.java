/*
 * Maps a registration reply onto a RegisterResponse, taking the code, message, staff id and
 * account id from the top level and an AccountInfo from "resultdata".
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.AccountInfo;
import com.brameria.hhylyh.login.response.RegisterResponse;

public class RegisterParser extends BaseParser<RegisterResponse> {

	@Override
	public RegisterResponse parse(String json) {
		RegisterResponse response = new RegisterResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			response.code=object.getIntValue(ERROR_CODE);
			response.msg=object.getString("msg");
			response.staffid = object.getString("staffid");
			response.accountid=object.getString("accountid");
			// The resultdata value is read as a string and deserialized straight to AccountInfo,
			// so a missing key leaves resultData null; a JSONException here keeps the fields
			// already set.
			AccountInfo account=JSON.parseObject(object.getString("resultdata"), AccountInfo.class);
			response.resultData = account;				
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
