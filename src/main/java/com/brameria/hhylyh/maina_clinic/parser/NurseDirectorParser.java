/*
 * Parses a manager-nurse reply: code and msg come from the top level, and the resultdata object is
 * bound into one NurseDirector.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.NurseDirector;
import com.brameria.hhylyh.maina_clinic.response.NurseDirectorResponse;

/**
 * 功能：获取经理护士信息
 */
public class NurseDirectorParser extends BaseParser<NurseDirectorResponse> {

	@Override
	public NurseDirectorResponse parse(String paramString) {
		NurseDirectorResponse mNurseDirectorResponse = new NurseDirectorResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mNurseDirectorResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mNurseDirectorResponse.msg = mJSONObject.getString("msg");
			// Here resultdata is a single object rather than an array, so getJSONObject is used
			// and one bean results.
			JSONObject mJsonArray = mJSONObject.getJSONObject("resultdata");
			string = mJsonArray.toJSONString();
			NurseDirector mNurseDirector = JSON.parseObject(string,
					NurseDirector.class);
			// This is set last, so a JSONException above leaves mNurseDirector unset.
			mNurseDirectorResponse.mNurseDirector = mNurseDirector;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mNurseDirectorResponse;
	}
}
