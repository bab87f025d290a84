/*
 * Parses a reply into a PrdProductClinicResponse, keeping code and msg and mapping the resultdata
 * array to PrdProductClinic beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.PrdProductClinic;
import com.brameria.hhylyh.maina_clinic.response.PrdProductClinicResponse;

import java.util.ArrayList;

public class PrdProductClinicParser extends BaseParser<PrdProductClinicResponse>{

	@Override
	public PrdProductClinicResponse parse(String json) {
		PrdProductClinicResponse result = new PrdProductClinicResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The array is serialized back to text and parsed again against the bean class. The
			// cast relies on parseArray building an ArrayList.
			ArrayList<PrdProductClinic> parserList = (ArrayList<PrdProductClinic>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),PrdProductClinic.class);
			result.mPrdProductClinics = parserList;
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
