/*
 * Turns a JSON reply into a GetsubjectDetailResponse. The status code and msg go into the base
 * fields, and the resultdata object is bound to one SubjectDetailBean.
 */
package com.brameria.hhylyh.mainc_community.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainc_community.bean.SubjectDetailBean;
import com.brameria.hhylyh.mainc_community.response.GetsubjectDetailResponse;

/**
 * 专题详情：resultdata对象读成SubjectDetailBean。
 */
public class GetsubjectDetailParser extends BaseParser<GetsubjectDetailResponse> {

	@Override
	public GetsubjectDetailResponse parse(String json) {
		GetsubjectDetailResponse result = new GetsubjectDetailResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// getIntValue yields 0 when the key named by ERROR_CODE is absent.
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONObject object = jsonObject.getJSONObject("resultdata");
			if (object != null) {
				result.subjectlist = JSON.parseObject(object.toJSONString(), SubjectDetailBean.class);
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and the partly filled response is still returned.
			e.printStackTrace();
		}
		return result;
	}

}
