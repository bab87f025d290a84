/*
 * Parses a my-appointments reply into a YuYueResponse: code and msg come from the top level, and
 * the resultdata array is bound into a list of YuYueBean stored in the result field.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.response.YuYueResponse;

import java.util.ArrayList;

/**
* @ClassName: MineAppointParser
* @Description: 我的预约
 */
public class MineAppointParser extends BaseParser<YuYueResponse> {

	@Override
	public YuYueResponse parse(String json) {
		YuYueResponse mYuYueResponse = new YuYueResponse();
		String string;
		try {
			JSONObject mJSONObject = JSONObject.parseObject(json);
			mYuYueResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mYuYueResponse.msg = mJSONObject.getString("msg");
			JSONArray mJsonArray = mJSONObject.getJSONArray("resultdata");
			// The array goes back to text so fastjson can map each element onto YuYueBean by field
			// name.
			string = mJsonArray.toJSONString();
			ArrayList<YuYueBean> mYuYueBeans = (ArrayList<YuYueBean>) JSON.parseArray(string,
					YuYueBean.class);
			mYuYueResponse.result = mYuYueBeans;
		} catch (JSONException e) {
			// The stack trace is printed and the partly filled response is returned.
			e.printStackTrace();
		}
		return mYuYueResponse;
	}
}
