/*
 * Turns a JSON reply into a StatementResponse holding code, msg and the data object mapped to a
 * Statement through fastjson. A JSONException is printed, and the response built so far is
 * returned.
 */
package com.brameria.hhylyh.maind_manage.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maind_manage.bean.Statement;
import com.brameria.hhylyh.maind_manage.response.StatementResponse;

public class StatementParser extends BaseParser<StatementResponse> {

	@Override
	public StatementResponse parse(String result) {
		StatementResponse stateRes = new StatementResponse();
		try {
			JSONObject object = JSONObject.parseObject(result);
			stateRes.code = object.getIntValue(BaseParser.ERROR_CODE);
			stateRes.msg = object.getString("msg");
			JSONObject jsb = object.getJSONObject("data");
			// Re-serializes the data object and parses it into a Statement, matching fields by
			// name.
			stateRes.statement = JSON.parseObject(jsb.toJSONString(), Statement.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return stateRes;
	}

}
