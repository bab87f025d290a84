/*
 * Parses a reply into a CurrentRiChengResponse whose riChengList holds the "resultdata" array
 * bound to MineSchedule beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.response.CurrentRiChengResponse;

public class CurrentRiChenParser extends BaseParser<CurrentRiChengResponse>
{

	@Override
	public CurrentRiChengResponse parse(String paramString)
	{
		CurrentRiChengResponse result = new CurrentRiChengResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The List that parseArray returns is assigned as it is, with no cast to ArrayList as
			// the sibling parsers use.
			result.riChengList = JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), MineSchedule.class);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;

	}
}
