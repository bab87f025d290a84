/*
 * Parses a reply into a ZiXun_JieShou, keeping code and msg and mapping the nurse object to a
 * TreatmentSet stored in zhenliaobean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.TreatmentSet;
import com.brameria.hhylyh.maina_clinic.response.ZiXun_JieShou;

public class ZhenLiaoSheZhi extends BaseParser<ZiXun_JieShou>{

	@Override
	public ZiXun_JieShou parse(String json) {
		ZiXun_JieShou result = new ZiXun_JieShou();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			// nurse must be present. A missing object makes toJSONString throw a
			// NullPointerException, which falls outside the JSONException catch.
			result.zhenliaobean = JSON.parseObject(jsonObject.getJSONObject("nurse").toJSONString(), TreatmentSet.class);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
