/*
 * Builds a CouponInfoResponse from a JSON reply, filling msg, code and the "dataList" array as
 * CouponInfo items.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CouponInfo;
import com.brameria.hhylyh.maina_clinic.response.CouponInfoResponse;

public class CouponInfoParser extends BaseParser<CouponInfoResponse> {

	@Override
	public CouponInfoResponse parse(String json) {

		/** 解析后台返回的json */
		CouponInfoResponse module = new CouponInfoResponse();
		// Any exception is dropped without logging, so a malformed reply returns whatever fields
		// were set before the failure.
		try {

			JSONObject object = JSON.parseObject(json);
			module.msg = object.getString("msg");
			module.code = object.getInteger(ERROR_CODE);
			module.dataList = JSON.parseArray(object.getJSONArray("dataList").toString(), CouponInfo.class);

		} catch (Exception e) {

		}
		return module;
	}

}
