/*
 * Maps a JSON reply into a GetRegularLocationResponse: code, msg, and the "data" array as an
 * ArrayList of RegularLocationBean. Failures are printed, and the partly filled response is
 * returned.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.RegularLocationBean;
import com.brameria.hhylyh.maina_clinic.response.GetRegularLocationResponse;

import java.util.ArrayList;

public class GetRegularLocationParser extends BaseParser<GetRegularLocationResponse> {

	@Override
	public GetRegularLocationResponse parse(String json) 
	{
		GetRegularLocationResponse response = new GetRegularLocationResponse();
		
		try 
		{
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// A reply without a "data" array throws on toJSONString, but code and msg are already
			// set by then.
			response.data = (ArrayList<RegularLocationBean>) JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), RegularLocationBean.class);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	
		return response;
	}
}
