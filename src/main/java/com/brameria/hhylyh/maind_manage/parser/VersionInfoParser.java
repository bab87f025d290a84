/*
 * Turns a JSON reply into a VersionInfoResponse. The code and msg come from the top-level object,
 * and fastjson rebinds the nested resultdata object to VersionInfo.
 */
package com.brameria.hhylyh.maind_manage.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maind_manage.bean.VersionInfo;
import com.brameria.hhylyh.maind_manage.response.VersionInfoResponse;

/**
 * 版本更新的解析
 */
public class VersionInfoParser extends BaseParser<VersionInfoResponse> {

	@Override
	public VersionInfoResponse parse(String json) {
		VersionInfoResponse response = new VersionInfoResponse();
		JSONObject jsonObject = null;
		try {
			jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");

			JSONObject json2 = jsonObject.getJSONObject("resultdata");
			// Re-serializes the nested object so fastjson can map it onto VersionInfo by field
			// name.
			VersionInfo parseObject = JSON.parseObject(json2.toJSONString(), VersionInfo.class);
			response.versionInfo = parseObject;
		} catch (JSONException e) {
			// Only JSONException is caught, and the partly filled response is still returned.
			e.printStackTrace();
		}
		return response;
	}

}
