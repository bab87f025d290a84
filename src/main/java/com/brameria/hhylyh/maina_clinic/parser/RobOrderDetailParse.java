/*
 * Reads the order-taking reply into a RobOrderDetail2Response: code as a string, msg,
 * remindMessage, and both ids when a booking id is present.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.RobOrderDetail2Response;

/**
 * 接单
 *
 */
public class RobOrderDetailParse extends BaseParser<RobOrderDetail2Response> {

	@Override
	public RobOrderDetail2Response parse(String json) {
		RobOrderDetail2Response response = new RobOrderDetail2Response();
		try {
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getString(ERROR_CODE);
			response.msg = object.getString("msg");
			response.remindMessage= object.getString("remindMessage");
			// bookedid gates both ids, so a reply with serviceid but no bookedid leaves both
			// fields unset.
			if (object.getString("bookedid")!=null){
				response.bookedid = object.getLong("bookedid");
				response.serviceid=object.getInteger("serviceid");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
