/*
 * Parses a reply into a TopicResponse, taking code and msg from the top level and mapping the
 * resultdata array to a list of Topic beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Topic;
import com.brameria.hhylyh.maina_clinic.response.TopicResponse;

import java.util.ArrayList;

public class TopicParser extends BaseParser<TopicResponse>{

	@Override
	public TopicResponse parse(String json) {
		TopicResponse result = new TopicResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// If resultdata is absent, this line throws a NullPointerException that escapes the
			// JSONException catch. If an element cannot bind to Topic, mTopics stays unset.
			ArrayList<Topic> parserList = (ArrayList<Topic>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),Topic.class);
			result.mTopics = parserList;
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
