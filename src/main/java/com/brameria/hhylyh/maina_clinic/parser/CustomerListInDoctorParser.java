/*
 * Parses a doctor's customer list reply into a CustomerListInDoctorResponse, setting code, msg and
 * the "customerList" array as CustomerListInDoctorBean items. Failures are printed and swallowed.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CustomerListInDoctorBean;
import com.brameria.hhylyh.maina_clinic.response.CustomerListInDoctorResponse;

import java.util.ArrayList;

public class CustomerListInDoctorParser extends BaseParser<CustomerListInDoctorResponse> {

	@Override
	public CustomerListInDoctorResponse parse(String json) {
		CustomerListInDoctorResponse response = null;
		try {
			response = new CustomerListInDoctorResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// The parsed list is cast to ArrayList. If the array is missing or the cast fails, the
			// exception is caught, list stays unset, and code and msg are kept.
			response.list = (ArrayList<CustomerListInDoctorBean>) JSON.parseArray(jsonObject.getJSONArray("customerList").toString(), CustomerListInDoctorBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
