/*
 * Parses a reply into a DiseaseResponse, binding the "resultdata" array to Patient beans stored in
 * mDiseases.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Patient;
import com.brameria.hhylyh.maina_clinic.response.DiseaseResponse;

import java.util.ArrayList;

public class DiseaseParser extends BaseParser<DiseaseResponse>
{

	@Override
	public DiseaseResponse parse(String paramString)
	{
		DiseaseResponse resut=new DiseaseResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			// A missing code reads as 0 through getIntValue.
			resut.code=jsonObject.getIntValue(ERROR_CODE);
			resut.msg=jsonObject.getString("msg");
			// Each array element is bound to Patient. The ArrayList cast depends on the concrete
			// list that parseArray returns.
			resut.mDiseases= (ArrayList<Patient>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),Patient.class);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	return resut;
	}

}
