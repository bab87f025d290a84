/*
 * Turns a JSON reply into a HealthKnowledgeResponse: status code, msg and, when the "teachTypes"
 * array exists, a list of HealthKnowledgeBean.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.HealthKnowledgeBean;
import com.brameria.hhylyh.im.response.HealthKnowledgeResponse;

public class HealthKnowledgeParser extends BaseParser<HealthKnowledgeResponse> {

	@Override
	public HealthKnowledgeResponse parse(String result) {
		HealthKnowledgeResponse response = new HealthKnowledgeResponse();
		try {
			JSONObject object = JSONObject.parseObject(result);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			// The null check means a reply without "teachTypes" leaves healthList at its default
			// instead of failing.
			if (object.getJSONArray("teachTypes") != null) {
				response.healthList = JSON.parseArray(object.getJSONArray("teachTypes").toJSONString(),
						HealthKnowledgeBean.class);
			}
		} catch (JSONException e) {
			// A JSONException leaves the fields assigned so far and returns the response anyway.
			e.printStackTrace();
		}
		return response;
	}
}
