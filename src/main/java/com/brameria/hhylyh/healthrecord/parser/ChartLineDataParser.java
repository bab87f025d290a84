/*
 * Maps a JSON reply into a ChartLineDataResponse: code (0 when absent), msg, and the "data" object
 * bound to ChartLineDataBean for the chart.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.ChartLineDataBean;
import com.brameria.hhylyh.healthrecord.response.ChartLineDataResponse;

public class ChartLineDataParser extends BaseParser<ChartLineDataResponse> {

	@Override
	public ChartLineDataResponse parse(String json) {
		ChartLineDataResponse response = null;
		try {
			response = new ChartLineDataResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			response.chartLineDataBean = JSONObject.parseObject(object.getString("data"), ChartLineDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
