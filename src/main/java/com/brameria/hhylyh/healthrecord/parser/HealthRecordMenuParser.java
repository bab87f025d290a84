/*
 * Parses the menu reply into a HealthRecordMenuResponse: code (0 if absent), msg, and the
 * "dataList" array as HealthRecordMenuBean entries, which is the list the menu fragment receives.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordMenuBean;
import com.brameria.hhylyh.healthrecord.response.HealthRecordMenuResponse;

import java.util.ArrayList;

public class HealthRecordMenuParser extends BaseParser<HealthRecordMenuResponse> {

	@Override
	public HealthRecordMenuResponse parse(String json) {

		HealthRecordMenuResponse response = null;
		try {
			response = new HealthRecordMenuResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");

			// Cast to ArrayList because the field holds that type, the same type the fragment puts
			// into its arguments with putParcelableArrayList.
			response.dataList = (ArrayList<HealthRecordMenuBean>) JSONArray.parseArray(jsonObject.getString("dataList"),
					HealthRecordMenuBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
