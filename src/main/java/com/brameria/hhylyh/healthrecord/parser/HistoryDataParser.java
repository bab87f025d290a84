/*
 * Fills a HistoryDataResponse from a JSON reply: code (0 when absent), msg, and the "data" object
 * bound to HistoryDataBean.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.HistoryDataBean;
import com.brameria.hhylyh.healthrecord.response.HistoryDataResponse;

public class HistoryDataParser extends BaseParser<HistoryDataResponse> {

	@Override
	public HistoryDataResponse parse(String json) {
		HistoryDataResponse response = null;
		try {
			response = new HistoryDataResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			response.historyDataBean = JSONObject.parseObject(object.getString("data"), HistoryDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
