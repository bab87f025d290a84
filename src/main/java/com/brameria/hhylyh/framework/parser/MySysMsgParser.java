/*
 * Turns a system-message response into a MySysMsgResponse holding the status code, the message
 * text and a list of SysMessageBean items parsed from the data array.
 */
package com.brameria.hhylyh.framework.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.maina_clinic.bean.SysMessageBean;
import com.brameria.hhylyh.maina_clinic.response.MySysMsgResponse;

public class MySysMsgParser extends BaseParser<MySysMsgResponse>
{

	@Override
	public MySysMsgResponse parse(String json) {
		MySysMsgResponse response = new MySysMsgResponse();
		JSONObject object = null;
		try {
			object = JSONObject.parseObject(json);
			// A null parse result returns the empty response, so callers get an object rather than
			// null.
			if (object == null) {
				return response;
			}

            response.code=object.getIntValue(ERROR_CODE);
            response.msg=object.getString(MSG);
			response.sysMsg = JSONArray.parseArray(object.getString(DATA),
					SysMessageBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
