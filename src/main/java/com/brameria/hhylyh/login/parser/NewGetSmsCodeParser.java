/*
 * Binds an SMS verification code reply directly onto GetSmsCodeResponse, matching fields by name
 * through fastjson.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.response.GetSmsCodeResponse;

/**
 * description: 获取短信验证码解析类GetSmsCodeResponse
 */
public class NewGetSmsCodeParser extends BaseParser<GetSmsCodeResponse> {

	@Override
	public GetSmsCodeResponse parse(String result) {

		GetSmsCodeResponse response;
		try {
			response = JSONObject.parseObject(result, GetSmsCodeResponse.class);
		} catch (Exception e) {
			// Any failure yields null, so callers must check the returned value before using it.
			response = null;
			e.printStackTrace();
		}
		return response;
	}
}
