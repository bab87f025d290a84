package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisReference;
import com.brameria.hhylyh.maina_clinic.response.DiagnosisReferenceResponse;

import java.util.ArrayList;

public class DiagnosisReferenceParser extends BaseParser<DiagnosisReferenceResponse>{


	@Override
	public DiagnosisReferenceResponse parse(String json) {
		// Created outside the try, so a JSONException still returns a response object with
		// whatever was set.
		DiagnosisReferenceResponse response=new DiagnosisReferenceResponse();
		
		// Only JSONException is caught here; any other exception, such as a missing "resultdata"
		// array, reaches the caller.
		try {
			JSONObject jsonObject=JSONObject.parseObject(json);
			response.code=jsonObject.getIntValue(ERROR_CODE);
			response.msg=jsonObject.getString("msg");
			response.mDiagnosisReferences=(ArrayList<DiagnosisReference>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),DiagnosisReference.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return response;
	}

}
