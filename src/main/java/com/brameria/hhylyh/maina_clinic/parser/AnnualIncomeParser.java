/*
 * Turns a JSON reply text into an AnnualIncomeResponse. The code and message are copied from the
 * top level, and the "resultdata" array, when it is present, becomes a list of AnnualIncome beans.
 * A JSONException is printed and swallowed, so the caller gets back a response filled only as far
 * as parsing got.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncome;
import com.brameria.hhylyh.maina_clinic.response.AnnualIncomeResponse;

import java.util.ArrayList;

public class AnnualIncomeParser extends BaseParser<AnnualIncomeResponse>
{

	@Override
	public AnnualIncomeResponse parse(String paramString)
	{
		AnnualIncomeResponse result = new AnnualIncomeResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// A missing "resultdata" gives null here, and the list is then left unset.
			JSONArray resultData = jsonObject.getJSONArray("resultdata");
			if (resultData != null)
			{
				// The array is written back to JSON text so that parseArray can bind each element
				// to an AnnualIncome bean.
				ArrayList<AnnualIncome> parserList = (ArrayList<AnnualIncome>) JSON.parseArray(resultData.toJSONString(),
						AnnualIncome.class);
				result.mAnnualIncomes = parserList;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;

	}
}
