/*
 * Reads code and "message" from the send-order reply, then binds the "list" array inside the
 * "data" object to SendOrderBean items in results.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.SendOrderBean;
import com.brameria.hhylyh.maina_clinic.response.SendOrderReponse;

import java.util.ArrayList;

public class SendOrderParser extends BaseParser<SendOrderReponse> {

	@Override
	public SendOrderReponse parse(String json) {
		SendOrderReponse reponse = new SendOrderReponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// getIntValue gives 0 when the code key is missing.
			reponse.code= jsonObject.getIntValue(ERROR_CODE);
			// This reply carries its text under "message", not "msg".
			reponse.message= jsonObject.getString("message");
			// "data" is an object whose "list" array holds the orders; if either is missing the
			// results are left unset.
			JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("data"));
			if (jsonObject1 != null && jsonObject1.getJSONArray("list") != null) {
				// The list is turned back into text and bound to SendOrderBean. The cast relies on
				// parseArray building an ArrayList.
				ArrayList<SendOrderBean> sendOrderBeans = (ArrayList<SendOrderBean>) JSON.parseArray(jsonObject1.getJSONArray("list").toJSONString(), SendOrderBean.class);
				reponse.results=sendOrderBeans;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
