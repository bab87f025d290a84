/*
 * Binds an SMS verification code reply straight onto GetSmsCodeResponse, matching fields by name
 * through fastjson.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.response.GetSmsCodeResponse;

/**
 * description: 获取短信验证码解析类GetSmsCodeResponse
 *
 */
public class GetSmsCodeParser extends BaseParser<GetSmsCodeResponse> {

	@Override
	public GetSmsCodeResponse parse(String result) {

		GetSmsCodeResponse response;
		try {
			response = JSONObject.parseObject(result, GetSmsCodeResponse.class);
		} catch (Exception e) {
			// Any failure yields null, so callers must check the result before use.
			response = null;
			e.printStackTrace();
		}
		return response;
	}
}
