/*
 * Parses a reply into a CustomServiceResponse. It binds the "resultdata" array to CustomService
 * beans only when that key holds an array.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CustomService;
import com.brameria.hhylyh.maina_clinic.response.CustomServiceResponse;

import java.util.ArrayList;

/**
 * 专业预约排班
 * 
 * 
 */
public class CustomServiceParser extends BaseParser<CustomServiceResponse> {

	@Override
	public CustomServiceResponse parse(String paramString) {
		CustomServiceResponse result = new CustomServiceResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			// getIntValue gives 0 when the code key is missing.
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// Requires "resultdata" to be an array; a missing key leaves mCustomServices unset,
			// and the cast needs parseArray to give an ArrayList.
			if (jsonObject.getJSONArray("resultdata") != null) {
				// getJSONArray is called a second time here. Both calls read the same parsed
				// object, so the array is the one just checked for null.
				ArrayList<CustomService> parserList = (ArrayList<CustomService>) JSON
						.parseArray(jsonObject.getJSONArray("resultdata")
								.toJSONString(), CustomService.class);
				result.mCustomServices = parserList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;

	}
}
