package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.response.MineCalendarResponse;

import java.util.ArrayList;

public class MineCalendarParser extends BaseParser<MineCalendarResponse> {

	@Override
	public MineCalendarResponse parse(String json) {
		MineCalendarResponse response = new MineCalendarResponse();

		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// The key is "dataList" in camel case; a missing array leaves the list unset and
			// the response still carries code and msg.
			if (jsonObject.getJSONArray("dataList") != null) {
				response.dateScheduleList = (ArrayList<MineSchedule>) JSON.parseArray(jsonObject.getJSONArray("dataList")
						.toJSONString(), MineSchedule.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return response;
	}

}
