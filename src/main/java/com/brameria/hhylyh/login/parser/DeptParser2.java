/*
 * Turns a JSON reply text into a DeptResponse: it copies the code and msg fields and maps the
 * resultdata array to a list of Dept beans.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.Dept;
import com.brameria.hhylyh.login.response.DeptResponse;

import java.util.List;

/**
 *  科室列表解析
 */
public class DeptParser2 extends BaseParser<DeptResponse> {

	@Override
	public DeptResponse parse(String paramString) {
		DeptResponse mResponse = new DeptResponse();
		// On a JSONException the trace is printed and the response is returned with whatever
		// fields were set before the failure.
		try {
			
			JSONObject obj = JSONObject.parseObject(paramString);
			mResponse.code = obj.getIntValue(ERROR_CODE);
			mResponse.msg = obj.getString("msg");
			// When resultdata is absent, depts keeps its default value.
			if (obj.getJSONArray("resultdata") != null) {
				List<Dept> parseArray = JSON.parseArray(obj.getJSONArray("resultdata").toJSONString(), Dept.class);
				mResponse.depts = parseArray;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mResponse;
	}

}
