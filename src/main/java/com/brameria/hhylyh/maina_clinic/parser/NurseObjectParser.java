/*
 * Parses a reply whose resultdata is one nurse object, binding it into a Nurse bean stored as
 * nurse2 on a NurseResponse.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;
import com.brameria.hhylyh.maina_clinic.response.NurseResponse;

public class NurseObjectParser extends BaseParser<NurseResponse> {

	@Override
	public NurseResponse parse(String paramString) {
		NurseResponse mNurseResponse = new NurseResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mNurseResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mNurseResponse.msg = mJSONObject.getString("msg");
			JSONObject mJsonArray = mJSONObject.getJSONObject("resultdata");
			string = mJsonArray.toJSONString();
			Nurse nurse = JSON.parseObject(string,
					Nurse.class);
			// NurseParser fills the nurses list of this same response type, while this parser
			// fills only nurse2.
			mNurseResponse.nurse2 =nurse;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mNurseResponse;
	}

}
