/*
 * Parses a reply into a DoctorReportResponse, binding the "data" object to one DoctorReportBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DoctorReportBean;
import com.brameria.hhylyh.maina_clinic.response.DoctorReportResponse;

public class DcotorReportParser extends BaseParser<DoctorReportResponse>{
	@Override
	public DoctorReportResponse parse(String paramString) {
		DoctorReportResponse response = new  DoctorReportResponse();
		try {
				JSONObject jsonobj = JSONObject.parseObject(paramString);
				// The status is read from the literal key "code" as a string, not through
				// ERROR_CODE with an int conversion as the other parsers do.
				response.code = jsonobj.getString("code");
				response.msg = jsonobj.getString("msg");
			    response.data = JSON.parseObject(jsonobj.getJSONObject("data").toJSONString(), DoctorReportBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return response;
	}

}
