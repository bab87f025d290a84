/*
 * Turns a JSON reply into a PrivateDoctorGetUserInfoResponse. The status is read under
 * ERROR_CODE_PHP and ERROR rather than ERROR_CODE and "msg", and the "data" object is mapped onto
 * one PrivateDoctorGetUserInfoBean.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.PrivateDoctorGetUserInfoBean;
import com.brameria.hhylyh.im.response.PrivateDoctorGetUserInfoResponse;

public class PrivateDoctorGetUserInfoParser extends BaseParser<PrivateDoctorGetUserInfoResponse> {

	@Override
	public PrivateDoctorGetUserInfoResponse parse(String result) {
		PrivateDoctorGetUserInfoResponse response = null;
		try {
			// The response is built inside the try, so null comes back only if its construction
			// throws.
			response = new PrivateDoctorGetUserInfoResponse();
			JSONObject obj = JSONObject.parseObject(result);
			response.errorCode = obj.getIntValue(ERROR_CODE_PHP);
			response.error = obj.getString(ERROR);
			// A missing "data" object makes this step throw; the catch below swallows it, leaving
			// errorCode and error already set.
			response.privateDoctorGetUserInfoBean = JSON.parseObject(obj.getJSONObject("data").toJSONString(),
					PrivateDoctorGetUserInfoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
