/*
 * Reads a reject-query reply into a QueryRejectResponse, copying the code, the message and the
 * rejectnote text.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.response.QueryRejectResponse;

public class QueryRejectParser extends BaseParser<QueryRejectResponse> {

	@Override
	public QueryRejectResponse parse(String json) {
		QueryRejectResponse response = new QueryRejectResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			
			// A missing code reads as 0, while a missing msg or rejectnote stays null.
			response.code=object.getIntValue(ERROR_CODE);
			response.msg=object.getString("msg");
			response.rejectnote=object.getString("rejectnote");
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
