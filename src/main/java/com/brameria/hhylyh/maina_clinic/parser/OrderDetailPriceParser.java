/*
 * Copies the fee and time fields of the order price reply into an OrderDetailPriceResponse. All of
 * them are read from the top level, with no "data" wrapper. servicefee is the only value read as a
 * number; the others, code included, are kept as strings.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.OrderDetailPriceResponse;

/**
 * 订单费用
 *
 */
public class OrderDetailPriceParser extends BaseParser<OrderDetailPriceResponse> {

	@Override
	public OrderDetailPriceResponse parse(String json) {
		OrderDetailPriceResponse response = new OrderDetailPriceResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			response.msg = object.getString("msg");
			response.ispaidservicefee = object.getString("ispaidservicefee");
			response.overtimefee = object.getString("overtimefee");
			response.servicefee = object.getDouble("servicefee");
			response.totalprice = object.getString("totalprice");
			// code is read under the literal key "code" rather than ERROR_CODE.
			response.code = object.getString("code");
			response.overtimefeeString = object.getString("overtimefeeString");
			response.overtimeString = object.getString("overtimeString");
			response.servicefeeString = object.getString("servicefeeString");
			response.begintime = object.getString("begintime");
			response.endtime = object.getString("endtime");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
