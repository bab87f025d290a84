/*
 * Turns a JSON reply into HuShiPingLun using fastjson. It copies code, msg and the total count
 * (kept as a string) from the top level, and turns the dataList array, when present, into a list
 * of UserAuleComment. A JSONException is only printed, so the caller receives whatever fields were
 * filled before the error.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;
import com.brameria.hhylyh.maina_clinic.response.HuShiPingLun;

/**
 * 用户评价：评价总数count，dataList数组读成UserAuleComment。
 */
public class HuShiPingLunParser extends BaseParser<HuShiPingLun> {

	@Override
	public HuShiPingLun parse(String json) {
		HuShiPingLun result = new HuShiPingLun();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			result.count = jsonObject.getString("count");
			JSONArray array = jsonObject.getJSONArray("dataList");
			// When dataList is missing, the result's list keeps its default value.
			if (array != null) {
				result.dataList = JSON.parseArray(array.toJSONString(), UserAuleComment.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
