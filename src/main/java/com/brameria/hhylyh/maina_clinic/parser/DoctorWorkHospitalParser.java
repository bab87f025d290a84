/*
 * Parses a reply into a DoctorWorkHospitalReponse, binding the "datalist" array to
 * DoctorWorkHospitalBean elements.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DoctorWorkHospitalBean;
import com.brameria.hhylyh.maina_clinic.response.DoctorWorkHospitalReponse;

public class DoctorWorkHospitalParser extends
		BaseParser<DoctorWorkHospitalReponse> {
	@Override
	public DoctorWorkHospitalReponse parse(String paramString) {
		DoctorWorkHospitalReponse response =null;
		try {
			// The response is created inside the try but before any parsing, so it is already set
			// if a JSONException is caught.
			response = new DoctorWorkHospitalReponse();
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// The array is written back to text so that parseArray can bind each element to
			// DoctorWorkHospitalBean.
			response.datalist=JSON.parseArray(jsonObject.getJSONArray("datalist")
				.toJSONString(),DoctorWorkHospitalBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
