/*
 * Parses a reply into a YiShengRiChengResponse with code, msg and two YiShengRiChengBean lists:
 * beans from datalist and beans2 from schedules.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.YiShengRiChengBean;
import com.brameria.hhylyh.maina_clinic.response.YiShengRiChengResponse;

public class YiShengRiChengParser extends BaseParser<YiShengRiChengResponse> {

	@Override
	public YiShengRiChengResponse parse(String json) {

		YiShengRiChengResponse reponse = null;

		try {

			reponse = new YiShengRiChengResponse();

			JSONObject object = JSONObject.parseObject(json);

			// 获取错误编号
			reponse.code = object.getInteger(ERROR_CODE);

			// 获取错误描述
			reponse.msg = object.getString("msg");
			
			// Both arrays are read as raw strings and parsed afterwards. Because beans is assigned
			// before beans2, a failure while parsing datalist leaves beans2 unset.
			String datalist = object.getString("datalist");
			
			String schedules = object.getString("schedules");
			reponse.beans = JSONArray.parseArray(datalist, YiShengRiChengBean.class);
			reponse.beans2 = JSONArray.parseArray(schedules, YiShengRiChengBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}

}
