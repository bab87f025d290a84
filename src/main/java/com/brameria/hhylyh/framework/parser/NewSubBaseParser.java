/*
 * Parses an account response into a SubBaseResponse, first the top-level code and message, then
 * the account fields read from the personAccount object nested inside data.
 */
package com.brameria.hhylyh.framework.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;

public class NewSubBaseParser extends BaseParser<SubBaseResponse>{

	@Override
	public SubBaseResponse parse(String json) {
		SubBaseResponse response = null;
		try {
			
			response = new SubBaseResponse();
			JSONObject object = JSONObject.parseObject(json);
			// Reads the literal keys code and message instead of the ERROR_CODE constant, so
			// reassigning ERROR_CODE does not affect this parser.
			response.code = object.getIntValue("code");
			response.message = object.getString("message");
			// When data or data.personAccount is missing, the six account fields are left unset
			// and only code and message are filled.
			if (object.getJSONObject(data)!=null && object.getJSONObject(data).getJSONObject("personAccount")!=null) {
				JSONObject dataobject=object.getJSONObject(data).getJSONObject("personAccount");
				response.accountid = dataobject.getString("accountid");
				response.usercount = dataobject.getString("usercount");
				response.status = dataobject.getString("status");
				response.isopenpushservice = dataobject.getString("isopenpushservice");
				response.idcard = dataobject.getString("idcard");
				response.match = dataobject.getString("match");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
