/*
 * Parses a reply into a DcotorReport2Response. The code, message and "modifyflg" string come from
 * the top level, and the "medDiagnosisReport" object is bound to one DoctorReport2Bean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DoctorReport2Bean;
import com.brameria.hhylyh.maina_clinic.response.DcotorReport2Response;

public class DcotorReport2Parser extends BaseParser<DcotorReport2Response>{

	@Override
	public DcotorReport2Response parse(String paramString) {
		DcotorReport2Response response = new DcotorReport2Response();
		try {
				JSONObject jsonobj = JSONObject.parseObject(paramString);
				// getInteger returns an Integer that is null when the key is absent, unlike the
				// getIntValue used by most other parsers.
				response.code = jsonobj.getInteger(ERROR_CODE);
				response.msg = jsonobj.getString("msg");
				response.modifyflg = jsonobj.getString("modifyflg");
				response.data = JSON.parseObject(jsonobj.getJSONObject("medDiagnosisReport").toJSONString(), DoctorReport2Bean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	

}
