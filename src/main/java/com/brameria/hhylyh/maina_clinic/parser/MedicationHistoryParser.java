/*
 * Parses a medication-pickup history reply: the status code and msg are copied from the top level,
 * and the resultdata array is converted to JSON text and bound into a list of MedicationHistory
 * beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MedicationHistory;
import com.brameria.hhylyh.maina_clinic.response.MedicationHistoryResponse;

import java.util.ArrayList;

/**
 * 功能：获取取药史记录信息
 */
public class MedicationHistoryParser extends BaseParser<MedicationHistoryResponse> {

	@Override
	public MedicationHistoryResponse parse(String paramString) {
		MedicationHistoryResponse mMedicationHistoryResponse = new MedicationHistoryResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mMedicationHistoryResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMedicationHistoryResponse.msg = mJSONObject.getString("msg");
			// 获取解析的取药史列表
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			// Serialising the array and re-reading it with a target class turns each raw
			// JSONObject into a typed bean.
			string = mJsonArray.toJSONString();
			ArrayList<MedicationHistory> mMedicationHistories = (ArrayList<MedicationHistory>) JSON.parseArray(string,
					MedicationHistory.class);
			mMedicationHistoryResponse.medicationHistories = mMedicationHistories;
		} catch (JSONException e) {
			// The exception is only printed, and the partly filled response still goes back to the
			// caller.
			e.printStackTrace();
		}
		return mMedicationHistoryResponse;
	}
}
