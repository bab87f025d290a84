package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisIndex;
import com.brameria.hhylyh.maina_clinic.response.DiagnosisIndexResponse;

import java.util.ArrayList;

public class DiagnosisIndexParser extends BaseParser<DiagnosisIndexResponse>{


	@Override
	public DiagnosisIndexResponse parse(String json) {
		// Created outside the try, so a JSONException still returns a response object.
		DiagnosisIndexResponse response=new DiagnosisIndexResponse();
		
		// Only JSONException is caught here. A missing "resultdata" array, as in a failure reply,
		// leaves diagnosisIndexs unset, and code and msg are still filled.
		try {
			JSONObject jsonObject=JSONObject.parseObject(json);
			response.code=jsonObject.getIntValue(ERROR_CODE);
			response.msg=jsonObject.getString("msg");
			if (jsonObject.getJSONArray("resultdata") != null) {
				response.diagnosisIndexs=(ArrayList<DiagnosisIndex>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),DiagnosisIndex.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return response;
	}

}
