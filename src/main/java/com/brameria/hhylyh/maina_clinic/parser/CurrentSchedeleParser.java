/*
 * Parses a reply into a CurrentSchedeleResponse. It copies the code and message, then binds the
 * "resultdata" array to CurrentSchedele beans in mCurrentSchedeles.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CurrentSchedele;
import com.brameria.hhylyh.maina_clinic.response.CurrentSchedeleResponse;

import java.util.ArrayList;

public class CurrentSchedeleParser extends BaseParser<CurrentSchedeleResponse> {

	@Override
	public CurrentSchedeleResponse parse(String paramString) {
		CurrentSchedeleResponse result = new CurrentSchedeleResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The array goes through JSON text so that each element binds to CurrentSchedele. The
			// ArrayList cast depends on the list class that parseArray builds.
			ArrayList<CurrentSchedele> parserList = (ArrayList<CurrentSchedele>) JSON.parseArray(
					jsonObject.getJSONArray("resultdata").toJSONString(), CurrentSchedele.class);
			result.mCurrentSchedeles = parserList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}
}
