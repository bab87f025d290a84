/*
 * Parses a reply into an IntegralDetialResponse whose result field holds the "resultdata" array
 * bound to IntegralDetial beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.IntegralDetial;
import com.brameria.hhylyh.maina_clinic.response.IntegralDetialResponse;

import java.util.ArrayList;

public class IntegralDetailParser extends BaseParser<IntegralDetialResponse>
{

	@Override
	public IntegralDetialResponse parse(String paramString)
	{
		IntegralDetialResponse result = new IntegralDetialResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// The array goes through JSON text so that it can be bound to typed beans. Only a
			// JSONException from this step is caught and printed.
			result.result= (ArrayList<IntegralDetial>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),IntegralDetial.class);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	return result;
	}

}
