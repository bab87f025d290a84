/*
 * Parses a reply into an AttentionNurseResponse, copying the code and message and binding the
 * "resultdata" array to Nurse beans stored in mAttentionNurses.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;
import com.brameria.hhylyh.maina_clinic.response.AttentionNurseResponse;

import java.util.ArrayList;

public class AttentionNurseParser extends BaseParser<AttentionNurseResponse> {

	@Override
	public AttentionNurseResponse parse(String paramString) {
		AttentionNurseResponse result = new AttentionNurseResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The array is written back to JSON text so that parseArray can bind each element to
			// Nurse. Only a JSONException is caught around this step.
			ArrayList<Nurse> parserList = (ArrayList<Nurse>) JSON.parseArray(
					jsonObject.getJSONArray("resultdata").toJSONString(),
					Nurse.class);
			result.mAttentionNurses = parserList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}
}
