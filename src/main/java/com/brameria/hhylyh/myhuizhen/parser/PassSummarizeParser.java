/*
 * Reads only status and message from a pass-summary reply; passSummarizeBean on the response is
 * not filled here.
 */
package com.brameria.hhylyh.myhuizhen.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myhuizhen.response.PassSummarizeResponse;

public class PassSummarizeParser extends BaseParser<PassSummarizeResponse> {

	@Override
	public PassSummarizeResponse parse(String result) {
		PassSummarizeResponse response = null;
		// Only JSONException is caught, so any other runtime exception thrown in this block
		// reaches the caller.
		try {
			response = new PassSummarizeResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.message = jsonObject.getString("message");
			response.status = jsonObject.getString("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
