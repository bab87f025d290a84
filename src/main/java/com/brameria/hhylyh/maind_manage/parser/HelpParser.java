/*
 * Turns a JSON reply into a HelpResponse: the code read under BaseParser.ERROR_CODE, msg, and the
 * resultdata array mapped to HelpBean objects through fastjson. A JSONException is printed, and
 * the partly filled response is still returned, so the result is never null.
 */
package com.brameria.hhylyh.maind_manage.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maind_manage.bean.HelpBean;
import com.brameria.hhylyh.maind_manage.response.HelpResponse;

import java.util.ArrayList;

public class HelpParser extends BaseParser<HelpResponse> {

	@Override
	public HelpResponse parse(String result) {
		HelpResponse helpRes = new HelpResponse();
		try {
			JSONObject object = JSONObject.parseObject(result);
			helpRes.code = object.getIntValue(BaseParser.ERROR_CODE);
			helpRes.msg = object.getString("msg");
			// helpList stays null when resultdata is absent, so readers must handle null as well
			// as an empty list.
			if (object.getJSONArray("resultdata") != null) {
				helpRes.helpList = (ArrayList<HelpBean>) JSON.parseArray(object.getJSONArray("resultdata").toJSONString(), HelpBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return helpRes;
	}

}
