/*
 * Parses a reply into a ScheudleDetailInfoResponse holding msg, code and the data object mapped to
 * a single ScheudleDetailInfo.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ScheudleDetailInfo;
import com.brameria.hhylyh.maina_clinic.response.ScheudleDetailInfoResponse;

/**
 * 类描述：ScheudleDetailInfoParser 日程详情
 */

public class ScheudleDetailInfoParser extends BaseParser<ScheudleDetailInfoResponse>{

	@Override
	public ScheudleDetailInfoResponse parse(String json) {
		ScheudleDetailInfoResponse result = new ScheudleDetailInfoResponse();
        try {
        	JSONObject jo = JSON.parseObject(json);
        	result.msg = jo.getString("msg");
        	result.code = jo.getInteger(ERROR_CODE);
			result.data = JSON.parseObject(jo.getJSONObject("data").toJSONString(), ScheudleDetailInfo.class);
		} catch (Exception e) {}
		return result;
	}

}
