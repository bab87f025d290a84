/*
 * Parses a room-detail reply into a RoomDetailResponse, taking code and msg from the top level and
 * a DataBean from the "data" object.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DataBean;
import com.brameria.hhylyh.maina_clinic.response.RoomDetailResponse;

public class RoomDetailParser extends BaseParser<RoomDetailResponse>{

	@Override
	public RoomDetailResponse parse(String result) {
		RoomDetailResponse response = new RoomDetailResponse();
		try {
			response  = new RoomDetailResponse();		
			JSONObject jsonObj  = JSONObject.parseObject(result);
			response.code = jsonObj.getInteger(ERROR_CODE);
			response.msg = jsonObj.getString("msg");
			DataBean dataBean = JSON.parseObject(jsonObj.getJSONObject("data").toJSONString(), DataBean.class);
			response.dataBean = dataBean;
		} catch (Exception e) {
			// Every exception is caught here, including one from a missing "data" object, so the
			// caller still gets a response holding the fields set before the failure.
			e.printStackTrace();
		}
		return response;
	}

}
