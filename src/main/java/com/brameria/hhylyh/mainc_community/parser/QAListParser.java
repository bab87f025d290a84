/*
 * Turns a JSON reply into a QAListResponse, reading code and msg and binding each element of the
 * resultdata array to a QABean.
 */
package com.brameria.hhylyh.mainc_community.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainc_community.bean.QABean;
import com.brameria.hhylyh.mainc_community.response.QAListResponse;

/**
 * 咨询服务的提问列表：resultdata数组读成QABean。
 */
public class QAListParser extends BaseParser<QAListResponse> {

	@Override
	public QAListResponse parse(String json) {
		QAListResponse result = new QAListResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONArray array = jsonObject.getJSONArray("resultdata");
			// A missing resultdata leaves qalist null, so callers must handle null as well as an
			// empty list.
			if (array != null) {
				result.qalist = JSON.parseArray(array.toJSONString(), QABean.class);
			}
		} catch (JSONException e) {
			// Parse errors are logged and then swallowed.
			e.printStackTrace();
		}
		return result;
	}

}
