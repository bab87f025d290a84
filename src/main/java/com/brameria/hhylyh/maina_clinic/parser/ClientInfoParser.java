/*
 * Parses a reply into a ClientInfoResponse. Here "resultdata" is a single JSON object, not an
 * array, and it is bound to one ClientInfo bean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ClientInfo;
import com.brameria.hhylyh.maina_clinic.response.ClientInfoResponse;

/**
 * 就诊人信息返回解析
 * 
 */
public class ClientInfoParser extends BaseParser<ClientInfoResponse> {

	@Override
	public ClientInfoResponse parse(String paramString) {
		ClientInfoResponse result = new ClientInfoResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The nested object is written back to text and parsed again so that fastjson can bind
			// it to the ClientInfo class.
			ClientInfo parserObject = JSON.parseObject(
					jsonObject.getJSONObject("resultdata").toJSONString(),
					ClientInfo.class);
			result.clientInfo = parserObject;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}
}
