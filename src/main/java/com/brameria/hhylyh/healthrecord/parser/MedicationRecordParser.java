/*
 * Turns a medication-history reply into a MedicationRecordResponse: code (0 if absent), msg,
 * patientName, and the "drugsHistory" array as MedicationRecordBean items.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.MedicationRecordBean;
import com.brameria.hhylyh.healthrecord.response.MedicationRecordResponse;

import java.util.ArrayList;

public class MedicationRecordParser extends BaseParser<MedicationRecordResponse> {

	@Override
	public MedicationRecordResponse parse(String json) {
		MedicationRecordResponse response = null;
		try {
			response = new MedicationRecordResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			response.patientName = jsonObject.getString("patientName");
			// The array is written back to JSON text and parsed again into typed beans; if
			// "drugsHistory" is missing, getJSONArray yields null and the call throws.
			response.drugsHistory = (ArrayList<MedicationRecordBean>) JSON.parseArray(jsonObject.getJSONArray(
					"drugsHistory").toJSONString(), MedicationRecordBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
