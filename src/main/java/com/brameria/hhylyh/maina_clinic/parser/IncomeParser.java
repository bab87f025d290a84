/*
 * Parses a reply into an IncomeResponse. It copies the code, the message and three top-level
 * totals kept as strings, then binds the "datalist" array to Income beans in mIncome.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Income;
import com.brameria.hhylyh.maina_clinic.response.IncomeResponse;

import java.util.ArrayList;

public class IncomeParser extends BaseParser<IncomeResponse>
{

	@Override
	public IncomeResponse parse(String paramString)
	{
		IncomeResponse result = new IncomeResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The totals are read with getString, so numeric JSON values arrive in their text form
			// and absent keys arrive as null.
			result.allEarns=jsonObject.getString("allEarns");
			result.allWithdraw=jsonObject.getString("allWithdraw");
			result.allDaybook=jsonObject.getString("allDaybook");
			// The list key here is "datalist", not the "resultdata" used by AnnualIncomeParser.
			ArrayList<Income> parserList = (ArrayList<Income>) JSON.parseArray(jsonObject.getJSONArray("datalist").toJSONString(),
					Income.class);
			result.mIncome = parserList;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;

	}
}
