/*
 * Parses a status-style JSON reply into a SubBaseResponse and never returns null: empty or
 * malformed input leaves the remaining fields at their defaults.
 */
package com.brameria.hhylyh.framework.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;

/**
 * 只关心结果状态的接口用的通用解析器：读出code、msg、message、error和data（原文）；
 * data是对象时再读出其中的账号字段（accountid、idcard、match、status、isopenpushservice、usercount）。
 */
public class SubBaseParser extends BaseParser<SubBaseResponse> {

	@Override
	public SubBaseResponse parse(String json) {
		SubBaseResponse response = new SubBaseResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			if (object == null) {
				return response;
			}
			if (object.containsKey(ERROR_CODE)) {
				// code is set only when the key exists, so the bean's default survives; errorCode
				// uses getIntValue, which gives 0 when the key is absent.
				response.code = object.getIntValue(ERROR_CODE);
			}
			response.msg = object.getString(MSG);
			response.message = object.getString(MESSAGE);
			response.error = object.getString(ERROR);
			response.errorCode = object.getIntValue(ERROR_CODE_PHP);
			if (object.get(data) != null) {
				// data keeps its JSON text even when it is an object or an array.
				response.data = object.getString(data);
			}
			response.status = object.getString("status");
			// 账号相关的接口把结果放在data对象里
			Object dataValue = object.get(data);
			if (dataValue instanceof JSONObject) {
				JSONObject dataObject = (JSONObject) dataValue;
				response.accountid = dataObject.getString("accountid");
				response.idcard = dataObject.getString("idcard");
				response.match = dataObject.getString("match");
				response.isopenpushservice = dataObject.getString("isopenpushservice");
				response.usercount = dataObject.getString("usercount");
				// A status inside data replaces the top-level one only when that key is present.
				if (dataObject.containsKey("status")) {
					response.status = dataObject.getString("status");
				}
			}
		} catch (JSONException e) {
			// A malformed reply still returns the fields read before the exception.
			e.printStackTrace();
		}
		return response;
	}
}
