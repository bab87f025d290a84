/*
 * Parses a schedule reply that carries three arrays: resultdata becomes a list of MineArrange,
 * while result and dateList both become lists of MineSchedule. Each array is serialised back to
 * text and bound by fastjson, and the three lists are stored on the response together.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MineArrange;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;
import com.brameria.hhylyh.maina_clinic.response.MineCalendarResponse;

import java.util.ArrayList;

/**
 * 功能：获取我的日程信息
 */
public class MyCalendarParser extends BaseParser<MineCalendarResponse> {

	@Override
	public MineCalendarResponse parse(String paramString) {
		MineCalendarResponse mMineCalendarResponse = new MineCalendarResponse();
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mMineCalendarResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMineCalendarResponse.msg = mJSONObject.getString("msg");
			String json1 = mJSONObject.getJSONArray("resultdata").toJSONString();
			ArrayList<MineArrange> mineArrangeList = (ArrayList<MineArrange>) JSON.parseArray(json1, MineArrange.class);
			// result and dateList share the MineSchedule class but are kept in separate fields,
			// mineSchedules and dateScheduleList.
			String json = mJSONObject.getJSONArray("result").toJSONString();
			ArrayList<MineSchedule> mineScheduleList = (ArrayList<MineSchedule>) JSON.parseArray(json, MineSchedule.class);
			String json22 = mJSONObject.getJSONArray("dateList").toJSONString();
			ArrayList<MineSchedule> dateScheduleList = (ArrayList<MineSchedule>) JSON.parseArray(json22, MineSchedule.class);

			// The three fields are set only after all three arrays parse, so a JSONException in
			// any one of them leaves all three unset.
			mMineCalendarResponse.mineArranges = mineArrangeList;
			mMineCalendarResponse.mineSchedules = mineScheduleList;
			mMineCalendarResponse.dateScheduleList = dateScheduleList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMineCalendarResponse;
	}
}
