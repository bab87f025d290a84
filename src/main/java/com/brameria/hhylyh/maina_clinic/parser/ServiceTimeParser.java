/*
 * Reads code, msg and the optional strings resultdata and servertime into a ServiceTimeReponse.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.ServiceTimeReponse;

public class ServiceTimeParser extends BaseParser<ServiceTimeReponse> {
	@Override
	public ServiceTimeReponse parse(String json) {
		ServiceTimeReponse reponse=null;
		try {
			reponse= new ServiceTimeReponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			reponse.code = jsonObject.getIntValue(ERROR_CODE);
			reponse.msg = jsonObject.getString("msg");
			// Each optional key is copied only when present. An absent key leaves the field at its
			// initial value instead of writing null.
			if (jsonObject.getString("resultdata")!=null){
				reponse.resultdata = jsonObject.getString("resultdata");
			}

			if (jsonObject.getString("servertime")!=null){
				reponse.servertime = jsonObject.getString("servertime");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
