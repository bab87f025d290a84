/*
 * Reads a JSON reply into a GetInfoResponse: code and msg from the top level, and the resultdata
 * object, if present, mapped by fastjson into a Pinfo.
 */
package com.brameria.hhylyh.mainc_community.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainc_community.bean.Pinfo;
import com.brameria.hhylyh.mainc_community.response.GetInfoResponse;

/**
 * 个人信息：resultdata对象读成Pinfo。
 */
public class GetInfoParser extends BaseParser<GetInfoResponse> {

	@Override
	public GetInfoResponse parse(String json) {
		GetInfoResponse result = new GetInfoResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONObject object = jsonObject.getJSONObject("resultdata");
			// No resultdata object leaves pi null, so callers must check it before reading its
			// fields.
			if (object != null) {
				result.pi = JSON.parseObject(object.toJSONString(), Pinfo.class);
			}
		} catch (JSONException e) {
			// A parse error is printed and the partly filled result is returned rather than null.
			e.printStackTrace();
		}
		return result;
	}

}
