/*
 * Reads code and msg of the order list reply, then opens the "data" object and binds its "list"
 * array to NurseNoServiceOrderInfoBean items in dataList.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.NurseNoServiceOrderInfoBean;
import com.brameria.hhylyh.maina_clinic.response.NurseNoServiceOrderInfoResponse;

/**
 * 抢单Parse
 *
 */
public class NurseNoServiceOrderInfoParser extends BaseParser<NurseNoServiceOrderInfoResponse> {

	@Override
	public NurseNoServiceOrderInfoResponse parse(String json) {
		NurseNoServiceOrderInfoResponse response = new NurseNoServiceOrderInfoResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			// "data" is taken as text and parsed again, so it must be an object holding "list".
			// Only JSONException is handled below.
			JSONObject jsonObject1 = JSONObject.parseObject(object.getString("data"));
			response.dataList = JSON.parseArray(jsonObject1.getString("list"), NurseNoServiceOrderInfoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
