/*
 * Parses an income reply into an IncomeDetailResponse. The item type for the "resultdata" array is
 * chosen from the logged-in user's staff type held by SoftApplication. Code and msg are set first,
 * and the chosen list is wrapped in a new IncomeDetail.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.IncomeDetail;
import com.brameria.hhylyh.maina_clinic.bean.IncomeDoctorDetail;
import com.brameria.hhylyh.maina_clinic.bean.IncomeNurseDetail;
import com.brameria.hhylyh.maina_clinic.response.IncomeDetailResponse;

public class IncomeDetailParser extends BaseParser<IncomeDetailResponse> {

	@Override
	public IncomeDetailResponse parse(String json) {
		IncomeDetailResponse response = new IncomeDetailResponse();
		// Only JSONException is caught. A missing "resultdata" array or missing user info throws a
		// different exception, which leaves parse.
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			IncomeDetail  mIncomeDetail = new IncomeDetail();
			// Staff type "1005" reads the array as IncomeDoctorDetail, and any other value reads
			// it as IncomeNurseDetail, so only one of the two lists is set.
			if(SoftApplication.softApplication.getUserInfo().stafftype.equals("1005")){
				mIncomeDetail.mDoctorDetail = JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), IncomeDoctorDetail.class);
			}else{
				mIncomeDetail.mNurseDetail = JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), IncomeNurseDetail.class);
			}
			response.mIncomeDetail = mIncomeDetail;
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return response;
	}

}
