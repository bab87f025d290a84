/*
 * Parses a record reply into a BingLingMessageResponse. The "advices" and "erms" arrays become
 * ArrayLists of AnnualIncomeNew, stored in advices and ermsmessage.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncomeNew;
import com.brameria.hhylyh.maina_clinic.response.BingLingMessageResponse;

import java.util.ArrayList;

public class MedicalRecordNewParser extends BaseParser<BingLingMessageResponse> {

	@Override
	public BingLingMessageResponse parse(String json) {
		BingLingMessageResponse response = new BingLingMessageResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// Both arrays are read as text and parsed in order. Only JSONException is caught, so
			// any other failure, such as a failed cast, leaves parse.
			response.advices = (ArrayList<AnnualIncomeNew> ) JSON.parseArray(jsonObject.getString("advices"), AnnualIncomeNew.class);
			response.ermsmessage = (ArrayList<AnnualIncomeNew> ) JSON.parseArray(jsonObject.getString("erms"), AnnualIncomeNew.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
