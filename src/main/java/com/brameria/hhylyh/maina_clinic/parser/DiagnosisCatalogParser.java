package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DiagnosisCatalog;
import com.brameria.hhylyh.maina_clinic.response.DiagnosisCatalogResponse;

import java.util.ArrayList;

public class DiagnosisCatalogParser extends BaseParser<DiagnosisCatalogResponse>{


	@Override
	public DiagnosisCatalogResponse parse(String json) {
		// Created outside the try, so a JSONException still returns a response object.
		DiagnosisCatalogResponse response=new DiagnosisCatalogResponse();
		
		// Only JSONException is caught here. A missing "resultdata" array, as in a failure reply,
		// leaves diagnosisCatalogs unset, and code and msg are still filled.
		try {
			JSONObject jsonObject=JSONObject.parseObject(json);
			response.code=jsonObject.getIntValue(ERROR_CODE);
			response.msg=jsonObject.getString("msg");
			if (jsonObject.getJSONArray("resultdata") != null) {
				response.diagnosisCatalogs=(ArrayList<DiagnosisCatalog>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),DiagnosisCatalog.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return response;
	}

}
