/*
 * Reads msg, code and cardruledesc of the service-card reply, then binds the "data" array to
 * ServiceCardInfo items.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ServiceCardInfo;
import com.brameria.hhylyh.maina_clinic.response.ServiceCardInfoResponse;

/**
 * 服务卡信息查询parser
 *
 */

public class ServiceCardInfoParser extends BaseParser<ServiceCardInfoResponse> {

	@Override
	public ServiceCardInfoResponse parse(String json) {
		ServiceCardInfoResponse response=new ServiceCardInfoResponse();
		try {
			JSONObject jsonObject= JSON.parseObject(json);
			response.msg=jsonObject.getString("msg");
			response.code=jsonObject.getInteger(ERROR_CODE);
			response.cardruledesc=jsonObject.getString("cardruledesc");
			// Read last, so a missing or malformed "data" array still leaves msg, code and
			// cardruledesc set. Its exception is dropped by the empty catch.
			response.data=JSON.parseArray(jsonObject.getJSONArray("data").toString(),ServiceCardInfo.class);
		} catch (Exception e) {
		}
		return response;
	}

}
