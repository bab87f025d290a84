/*
 * Parses the drug-guide home reply into a MedicineIndexResponse, copying code and msg and binding
 * each resultdata element to a MedicineIndex bean through fastjson.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MedicineIndex;
import com.brameria.hhylyh.maina_clinic.response.MedicineIndexResponse;

import java.util.ArrayList;

/**
 * 功能：获取药品指南首页信息
 */
public class MedicineIndexParser extends BaseParser<MedicineIndexResponse> {

	@Override
	public MedicineIndexResponse parse(String paramString) {
		MedicineIndexResponse mMedicineIndexResponse = new MedicineIndexResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			// ERROR_CODE is the key for the numeric status; it is read with getIntValue, so a
			// missing key yields 0 rather than null.
			mMedicineIndexResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMedicineIndexResponse.msg = mJSONObject.getString("msg");
			// 获取解析的药品指南列表
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			string = mJsonArray.toJSONString();
			ArrayList<MedicineIndex> mMedicineIndexs = (ArrayList<MedicineIndex>) JSON.parseArray(string,
					MedicineIndex.class);
			// The list field is assigned only when every step above succeeds.
			mMedicineIndexResponse.medicineIndexs = mMedicineIndexs;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMedicineIndexResponse;
	}
}
