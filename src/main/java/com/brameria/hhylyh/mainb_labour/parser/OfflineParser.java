/*
 * Reads a JSON reply into an OfflineResponse: code and msg from the top level, and the resultdata
 * object, if present, mapped by fastjson into an OfflineBean holding the order id.
 */
package com.brameria.hhylyh.mainb_labour.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainb_labour.response.OfflineResponse;

/**
 * 线下收款：resultdata对象读成OfflineBean（订单号）。
 */
public class OfflineParser extends BaseParser<OfflineResponse> {

	@Override
	public OfflineResponse parse(String json) {
		OfflineResponse result = new OfflineResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONObject object = jsonObject.getJSONObject("resultdata");
			// No resultdata object leaves mOffline null, so callers must check it even when code
			// looks successful.
			if (object != null) {
				result.mOffline = JSON.parseObject(object.toJSONString(), OfflineResponse.OfflineBean.class);
			}
		} catch (JSONException e) {
			// A parse error is printed and the partly filled result is returned rather than null.
			e.printStackTrace();
		}
		return result;
	}

}
