/*
 * Reads a team-member reply: code and msg come from the top level, then the resultdata array is
 * turned back into JSON text and bound by fastjson into a list of MedicalTeamMember beans kept on
 * the response.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeamMember;
import com.brameria.hhylyh.maina_clinic.response.MedicalTeamMemberResponse;

import java.util.ArrayList;

/**
 * 功能：获取团队成员信息
 */
public class MedicalTeamMemberParser extends BaseParser<MedicalTeamMemberResponse> {

	@Override
	public MedicalTeamMemberResponse parse(String paramString) {
		MedicalTeamMemberResponse mMedicalTeamMemberResponse = new MedicalTeamMemberResponse();
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mMedicalTeamMemberResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMedicalTeamMemberResponse.msg = mJSONObject.getString("msg");
			// 获取解析的团队成员列表
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			// Round-tripping through text lets JSON.parseArray map each element onto the bean's
			// fields.
			String string = mJsonArray.toJSONString();
			ArrayList<MedicalTeamMember> mMedicalTeamMembers = (ArrayList<MedicalTeamMember>) JSON.parseArray(string,
					MedicalTeamMember.class);
			mMedicalTeamMemberResponse.mMedicalTeamMembers = mMedicalTeamMembers;
		} catch (JSONException e) {
			// The exception is printed and the response is returned with whatever fields were set
			// before the failure.
			e.printStackTrace();
		}
		return mMedicalTeamMemberResponse;
	}
}
