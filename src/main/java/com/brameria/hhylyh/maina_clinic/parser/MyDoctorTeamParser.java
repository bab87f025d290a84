/*
 * Parses a nurse-workbench doctor-team reply: code and msg come from the top level, and the
 * datalist array is bound into a list of MyDoctorTeamBean entries.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MyDoctorTeamBean;
import com.brameria.hhylyh.maina_clinic.response.MyDoctorTeamResponse;

import java.util.ArrayList;

/**
 * 功能：护士工作台我的医生团队
 */
public class MyDoctorTeamParser extends BaseParser<MyDoctorTeamResponse> {
	@Override
	public MyDoctorTeamResponse parse(String paramString) {
		MyDoctorTeamResponse rsp=new MyDoctorTeamResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			rsp.code = mJSONObject.getIntValue(ERROR_CODE);
			rsp.msg = mJSONObject.getString("msg");
			// This reply keeps its list under datalist, not under resultdata as several sibling
			// parsers read.
			JSONArray mJsonArray = mJSONObject.getJSONArray("datalist");
			string = mJsonArray.toJSONString();
			ArrayList<MyDoctorTeamBean> MyDoctorTeamBeans = (ArrayList<MyDoctorTeamBean>) JSON.parseArray(string,
					MyDoctorTeamBean.class);
			// This is assigned last, so the list stays unset if a JSONException is thrown above.
			rsp.datalist = MyDoctorTeamBeans;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rsp;
	}
}
