/*
 * Parses a bank-card reply into a BackCardResponse, mapping the "reasonList" array to
 * BcakCardListBean items along with code and msg. Exceptions are printed, and the partly filled
 * response is returned.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.BcakCardListBean;
import com.brameria.hhylyh.maina_clinic.response.BackCardResponse;

public class BackCardParser extends BaseParser<BackCardResponse> {

	/**
	 * 解析后台返回的数据
	 */
	@Override
	public BackCardResponse parse(String json) {
		BackCardResponse response = null;
		try {
			response = new BackCardResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");	
			// With no "reasonList" array, getJSONArray yields null and toString throws, so list
			// stays unset.
			response.list = JSON.parseArray(jsonObject.getJSONArray("reasonList").toString(),BcakCardListBean.class);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
