/*
 * Parses a reply into a PatientResponse, taking code and msg from the top level and mapping the
 * resultdata array to a list of Patient beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.maina_clinic.response.PatientResponse;

import java.util.ArrayList;

public class PatientParser extends BaseParser<PatientResponse>{

	@Override
	public PatientResponse parse(String json) {
		PatientResponse result = new PatientResponse();
        try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// getIntValue yields 0 when the code key is absent.
			result.code = jsonObject.getIntValue(ERROR_CODE);
            result.msg = jsonObject.getString("msg");
            // resultdata must be present. If it is missing, getJSONArray returns null and
            // toJSONString throws a NullPointerException, which the JSONException catch does not
            // cover.
            ArrayList<Patient> parseArray = (ArrayList<Patient>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),Patient.class);
            result.patients = parseArray;
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
