/*
 * Parses a my-team reply into a MedicalTeamResponse: code and msg come from the top level, and the
 * resultdata array is bound by fastjson, through its JSON text, into a list of MedicalTeam beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;
import com.brameria.hhylyh.maina_clinic.response.MedicalTeamResponse;

import java.util.ArrayList;

/**
 * 功能：获取我的团队信息
 */
public class MedicalTeamParser extends BaseParser<MedicalTeamResponse> {

	@Override
	public MedicalTeamResponse parse(String paramString) {
		MedicalTeamResponse mMedicalTeamResponse = new MedicalTeamResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mMedicalTeamResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMedicalTeamResponse.msg = mJSONObject.getString("msg");
			// 获取解析的医疗团队列表
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			// The array is written back to text so JSON.parseArray can bind each element to
			// MedicalTeam.
			string = mJsonArray.toJSONString();
			ArrayList<MedicalTeam> mMedicalTeams = (ArrayList<MedicalTeam>) JSON.parseArray(string, MedicalTeam.class);
			// This is set last, so a JSONException earlier leaves medicalTeams unset while code
			// and msg may already be filled.
			mMedicalTeamResponse.medicalTeams = mMedicalTeams;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMedicalTeamResponse;
	}
}
