/*
 * Parses JSON text into PhoneCallListResponse. It reads code and message, binds an optional
 * "orderlist" array to PhoneCallListBean items, and copies three read-status strings without
 * interpreting them.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.PhoneCallListBean;
import com.brameria.hhylyh.myshequ.response.PhoneCallListResponse;


public class PhoneCallListParser extends BaseParser<PhoneCallListResponse> {

	@Override
	public PhoneCallListResponse parse(String json) {
		// Only JSONException is caught. Without "orderlist", the list is left null
		// and the three read-status fields are still read.
		PhoneCallListResponse response = new PhoneCallListResponse();
		try {

			JSONObject object=JSONObject.parseObject(json);
			// The code is kept as a string here. SheQuCompanyListParser, ZhuanTiCommentParser and
			// SheQuRoomRandListParser instead read ERROR_CODE with getIntValue.
			response.code=object.getString(ERROR_CODE);
			response.msg=object.getString("msg");
			// Testing for null before calling toString keeps an absent "orderlist" from throwing a
			// NullPointerException, which the JSONException catch would not handle.
			if (object.getJSONArray("orderlist") != null) {
				response.orderlist = JSON.parseArray(object.getJSONArray("orderlist").toString(), PhoneCallListBean.class);
			}
			response.callreadstatus=object.getString("callreadstatus");
			response.canclereadstatus=object.getString("canclereadstatus");
			response.finishreadstatus=object.getString("finishreadstatus");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
