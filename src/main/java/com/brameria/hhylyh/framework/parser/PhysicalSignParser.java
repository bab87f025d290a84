/*
 * Parses a health-record response into a PhysicalSignResponse: a status code and message, plus
 * weight, pressure, temperature and blood sugar records, each mapped from its own top-level key
 * into its bean.
 */
package com.brameria.hhylyh.framework.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.healthrecord.bean.BloodSugarBean;
import com.brameria.hhylyh.healthrecord.bean.PressureBean;
import com.brameria.hhylyh.healthrecord.bean.TemperatureBean;
import com.brameria.hhylyh.healthrecord.bean.WeightBean;
import com.brameria.hhylyh.healthrecord.response.PhysicalSignResponse;

public class PhysicalSignParser extends BaseParser<PhysicalSignResponse>{

	@Override
	public PhysicalSignResponse parse(String json) {
		PhysicalSignResponse response = null;
		try {
			
			// The response is built before parsing, so any exception still returns a non-null
			// object with the fields set before the failure; a failure while reading pressure, for
			// example, leaves pressure, temperature and bloodSugar unset.
			response = new PhysicalSignResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			// Each record is read back as text and then parsed again into its bean type.
			response.weight = JSONObject.parseObject(object.getString("weight"), WeightBean.class);
			response.pressure = JSONObject.parseObject(object.getString("pressure"), PressureBean.class);
			response.temperature = JSONObject.parseObject(object.getString("temperature"), TemperatureBean.class);
			response.bloodSugar = JSONObject.parseObject(object.getString("bloodSugar"), BloodSugarBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
