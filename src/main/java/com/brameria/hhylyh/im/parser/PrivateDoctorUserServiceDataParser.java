/*
 * Turns a JSON reply into a PrivateDoctorUserServiceDataResponse. It reads the status under
 * ERROR_CODE_PHP and ERROR and maps the "data" object onto one PrivateDoctorUserServiceDataBean.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.PrivateDoctorUserServiceDataBean;
import com.brameria.hhylyh.im.response.PrivateDoctorUserServiceDataResponse;

public class PrivateDoctorUserServiceDataParser extends BaseParser<PrivateDoctorUserServiceDataResponse> {

	@Override
	public PrivateDoctorUserServiceDataResponse parse(String result) {
		PrivateDoctorUserServiceDataResponse response = null;
		try {
			// Creating the response inside the try means null is returned only when its
			// construction throws.
			response = new PrivateDoctorUserServiceDataResponse();
			JSONObject obj = JSONObject.parseObject(result);
			response.errorCode = obj.getIntValue(ERROR_CODE_PHP);
			response.error = obj.getString(ERROR);
			// If "data" is absent this throws; because every Exception is caught, errorCode and
			// error keep the values set above.
			response.privateDoctorUserServiceDataBean = JSON.parseObject(obj.getJSONObject("data").toJSONString(),
					PrivateDoctorUserServiceDataBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
