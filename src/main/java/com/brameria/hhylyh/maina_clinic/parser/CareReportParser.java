package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CareReportBean;
import com.brameria.hhylyh.maina_clinic.response.CareReportResponse;

import java.util.ArrayList;

public class CareReportParser extends BaseParser<CareReportResponse> {

	@Override
	public CareReportResponse parse(String paramString) {
		CareReportResponse result = new CareReportResponse();
		// Every exception is logged and not rethrown, so a bad reply returns a response with
		// only the fields read before the failure.
		try {
			JSONObject jo = JSONObject.parseObject(paramString);
			result.code = jo.getIntValue(ERROR_CODE);
			result.msg = jo.getString("msg");
			// The list sits under "data", not "resultdata".
			result.dataList = (ArrayList<CareReportBean>) JSON.parseArray(
					jo.getJSONArray("data").toJSONString(), CareReportBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
