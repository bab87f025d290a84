/*
 * Turns a JSON reply into a HealthKnowledgeListResponse, copying the status code, msg and infourl,
 * and converting the "teachs" array, when present, into a list of HealthKnowledgeListInfoBean.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.HealthKnowledgeListInfoBean;
import com.brameria.hhylyh.im.response.HealthKnowledgeListResponse;

public class HealthKnowledgeListParser extends BaseParser<HealthKnowledgeListResponse> {

	@Override
	public HealthKnowledgeListResponse parse(String result) {
		HealthKnowledgeListResponse response = new HealthKnowledgeListResponse();
		try {
			JSONObject object = JSONObject.parseObject(result);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			response.infourl = object.getString("infourl");
			// getJSONArray returns null for a missing key, which leaves teachsList untouched.
			// Otherwise the array is fetched again and turned back into text for typed parsing.
			if (object.getJSONArray("teachs") != null) {
				response.teachsList = JSON.parseArray(object.getJSONArray("teachs").toJSONString(),
						HealthKnowledgeListInfoBean.class);
			}
		} catch (JSONException e) {
			// Only JSONException is caught; the partly filled response is still returned.
			e.printStackTrace();
		}
		return response;
	}
}
