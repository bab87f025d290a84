/*
 * Parses JSON text into TimeIdsResponse. It reads the code as a boxed Integer and the message,
 * then binds the "data" object to DataBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.DataBean;
import com.brameria.hhylyh.myshequ.response.TimeIdsResponse;

public class TimeIdsParser extends BaseParser<TimeIdsResponse>{

	@Override
	public TimeIdsResponse parse(String json) {
		TimeIdsResponse response = null;
		try {
			response = new TimeIdsResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code=object.getInteger(ERROR_CODE);
			response.msg=object.getString("msg");
			// All exceptions are caught, so a missing "data" object leaves data unassigned while
			// code and msg are already set.
			response.data=JSON.parseObject(object.getJSONObject("data").toJSONString(), DataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
