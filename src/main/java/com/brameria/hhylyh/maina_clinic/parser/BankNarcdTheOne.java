/*
 * Reads code, msg and the "bankName" string from a JSON reply into a BanknarcdNameS. Parse
 * failures are printed, and the partly filled response is returned.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.BanknarcdNameS;

public class BankNarcdTheOne extends BaseParser<BanknarcdNameS> {

	@Override
	public BanknarcdNameS parse(String json) {

		BanknarcdNameS response = null;
		try {
			response = new BanknarcdNameS();
			JSONObject jsonObject = JSONObject.parseObject(json);

			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// The bank name lands in the field named banlname.
			response.banlname = jsonObject.getString("bankName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

}
