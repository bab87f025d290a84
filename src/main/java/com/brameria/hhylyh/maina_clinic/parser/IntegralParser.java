/*
 * Parses a reply into a DiseaseResponse1, binding the "resultdata" object to a single
 * MineIntegral.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MineIntegral;
import com.brameria.hhylyh.maina_clinic.response.DiseaseResponse1;

/**
 * 我的积分信息返回解析
 * 
 */
public class IntegralParser extends BaseParser<DiseaseResponse1> {

	@Override
	public DiseaseResponse1 parse(String paramString) {
		DiseaseResponse1 resut = new DiseaseResponse1();
		try {
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			resut.code = jsonObject.getIntValue(ERROR_CODE);
			resut.msg = jsonObject.getString("msg");
			// Here "resultdata" is an object, not an array, so getJSONObject and parseObject are
			// used. The bean goes into the field named mDiseases.
			resut.mDiseases = JSON.parseObject(jsonObject.getJSONObject("resultdata").toJSONString(),
					MineIntegral.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resut;
	}

}
