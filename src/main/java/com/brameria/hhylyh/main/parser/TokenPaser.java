/*
 * Parses a JSON response into a TokenResponse: the error code, "msg" and the "data" text parsed as
 * a TokenBean.
 */
package com.brameria.hhylyh.main.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.main.bean.TokenBean;
import com.brameria.hhylyh.main.response.TokenResponse;

public class TokenPaser extends BaseParser<TokenResponse> {
	@Override
	public TokenResponse parse(String content) {
		TokenResponse response = null;
		try {
			response = new TokenResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			response.data = JSON.parseObject(jsonObject.getString("data").toString(), TokenBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
