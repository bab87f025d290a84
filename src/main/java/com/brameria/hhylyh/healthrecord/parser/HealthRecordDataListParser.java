/*
 * Reads the health-record list reply into a HealthRecordDataResponse: code, msg, the isOpen string
 * and the "dataList" array as HealthRecordBean items.
 */
package com.brameria.hhylyh.healthrecord.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordBean;
import com.brameria.hhylyh.healthrecord.response.HealthRecordDataResponse;

/**
 * 健康记录list接口的解析
 */
public class HealthRecordDataListParser extends BaseParser<HealthRecordDataResponse> {

	@Override
	public HealthRecordDataResponse parse(String json) {
		HealthRecordDataResponse response = null;
		try {
			response = new HealthRecordDataResponse();
			JSONObject json2 = JSONObject.parseObject(json);
			// Unlike the sibling parsers, this uses getInteger, which gives null rather than 0
			// when the key is absent.
			response.code = json2.getInteger(BaseParser.ERROR_CODE);
			response.msg = json2.getString("msg");
			response.isOpen = json2.getString("isOpen");
			response.healthRecordDataList = JSON.parseArray(
					json2.getString("dataList"), HealthRecordBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
