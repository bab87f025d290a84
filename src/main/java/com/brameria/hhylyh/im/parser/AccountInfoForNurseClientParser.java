/*
 * Turns a nurse-client account reply from JSON text into an AccountInfoForNurseClientResponse. It
 * copies the status code, msg and medrecoderurl first, then fills up to five optional sections,
 * each only when its key is present. A caller must expect any section to be left at the response's
 * default.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBean;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBookinfoBean;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientRecordBean;
import com.brameria.hhylyh.im.response.AccountInfoForNurseClientResponse;

public class AccountInfoForNurseClientParser extends BaseParser<AccountInfoForNurseClientResponse> {

	@Override
	public AccountInfoForNurseClientResponse parse(String result) {
		AccountInfoForNurseClientResponse response = new AccountInfoForNurseClientResponse();
		try {
			JSONObject object = JSONObject.parseObject(result);
			// getIntValue yields 0 when the key named by ERROR_CODE is missing, so an absent code
			// reads as 0.
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			response.medrecoderurl = object.getString("medrecoderurl");

			if (object.containsKey("bookinfo")) {
				// The array is pulled back out as text and parsed again into typed beans; if this
				// throws, the fields set above stay filled.
				response.bookinfo = JSON.parseArray(object.getString("bookinfo"), AccountInfoForNurseClientBookinfoBean.class);
			}

			if (object.containsKey("medstaffrecord")) {
				response.medstaffrecord = JSON.parseArray(object.getString("medstaffrecord"),
						AccountInfoForNurseClientRecordBean.class);
			}

			if (object.containsKey("patientinfo")) {
				// patientinfo, measuredata and customerinfo all map onto the same
				// AccountInfoForNurseClientBean class, each through a round trip via JSON text.
				response.patientinfo = JSON.parseObject(object.getJSONObject("patientinfo").toJSONString(),
						AccountInfoForNurseClientBean.class);
			}

			if (object.containsKey("measuredata")) {
				response.measuredata = JSON.parseObject(object.getJSONObject("measuredata").toJSONString(),
						AccountInfoForNurseClientBean.class);
			}

			if (object.containsKey("customerinfo")) {
				response.customerinfo = JSON.parseObject(object.getJSONObject("customerinfo").toJSONString(),
						AccountInfoForNurseClientBean.class);
			}

		} catch (JSONException e) {
			// Only JSONException is caught, and the partly filled response is still returned.
			e.printStackTrace();
		}

		return response;
	}
}
