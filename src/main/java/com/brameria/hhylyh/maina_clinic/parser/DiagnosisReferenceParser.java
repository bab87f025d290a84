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
		
		// Only JSONException is caught here. A missing "resultdata" array, as in a failure reply,
		// leaves mDiagnosisReferences unset, and code and msg are still filled.
		try {
			JSONObject jsonObject=JSONObject.parseObject(json);
			response.code=jsonObject.getIntValue(ERROR_CODE);
			response.msg=jsonObject.getString("msg");
			if (jsonObject.getJSONArray("resultdata") != null) {
				response.mDiagnosisReferences=(ArrayList<DiagnosisReference>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),DiagnosisReference.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return response;
	}

}
