/*
 * Builds a MetricPageResponse from a JSON reply: code, msg, and the "datalist" array as an
 * ArrayList of MetricPageBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MetricPageBean;
import com.brameria.hhylyh.maina_clinic.response.MetricPageResponse;

import java.util.ArrayList;

public class MetricPageParser extends BaseParser<MetricPageResponse> {
	
	@Override
	public MetricPageResponse parse(String json) {
		
		MetricPageResponse response = null;
		
		try 
		{
			response = new MetricPageResponse();
			
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			
			// The key is the lowercase "datalist". When it is absent, toJSONString throws and the
			// exception is printed, so data stays unset while code and msg remain.
			response.data = (ArrayList<MetricPageBean>) JSON.parseArray(jsonObject.getJSONArray("datalist").toJSONString(), MetricPageBean.class);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return response;
	}

}
