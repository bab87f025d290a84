/*
 * Parses a monthly income reply: code and msg come from the top level, and each element of the
 * resultdata array becomes a MonthlyIncome bean in the mMonthlyIncomes list.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MonthlyIncome;
import com.brameria.hhylyh.maina_clinic.response.MonthlyIncomeResponse;

import java.util.ArrayList;

/**
 * 功能：获取月度收入信息列表信息
 */
public class MonthlyIncomeParser extends BaseParser<MonthlyIncomeResponse> {

	@Override
	public MonthlyIncomeResponse parse(String paramString) {
		MonthlyIncomeResponse mMonthlyIncomeResponse = new MonthlyIncomeResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mMonthlyIncomeResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMonthlyIncomeResponse.msg = mJSONObject.getString("msg");
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			// The array is serialised back to text so JSON.parseArray can bind it to the
			// MonthlyIncome class.
			string = mJsonArray.toJSONString();
			ArrayList<MonthlyIncome> mMonthlyIncomes = (ArrayList<MonthlyIncome>) JSON.parseArray(string,
					MonthlyIncome.class);
			// This is assigned last, so a JSONException above leaves the list unset.
			mMonthlyIncomeResponse.mMonthlyIncomes = mMonthlyIncomes;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMonthlyIncomeResponse;
	}
}
