/*
 * Parses a nurse-list reply: code and msg come from the top level, and each element of the
 * resultdata array is bound to a Nurse bean in the nurses list.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;
import com.brameria.hhylyh.maina_clinic.response.NurseResponse;

import java.util.ArrayList;

/**
 * 功能：获取护士列表信息
 */
public class NurseParser extends BaseParser<NurseResponse> {

	@Override
	public NurseResponse parse(String paramString) {
		NurseResponse mNurseResponse = new NurseResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mNurseResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mNurseResponse.msg = mJSONObject.getString("msg");
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			// The array is serialised back to text so fastjson can bind it to Nurse by field name.
			string = mJsonArray.toJSONString();
			ArrayList<Nurse> mNurses = (ArrayList<Nurse>) JSON.parseArray(string,
					Nurse.class);
			mNurseResponse.nurses = mNurses;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mNurseResponse;
	}
}
