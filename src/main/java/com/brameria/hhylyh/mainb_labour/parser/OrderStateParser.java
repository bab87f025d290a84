/*
 * Turns order status JSON into an OrderStateResponse by reading code and msg and mapping
 * "resultdata", when present, onto one OrderState.
 */
package com.brameria.hhylyh.mainb_labour.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainb_labour.bean.OrderState;
import com.brameria.hhylyh.mainb_labour.response.OrderStateResponse;

public class OrderStateParser extends BaseParser<OrderStateResponse>
{

	@Override
	public OrderStateResponse parse(String json)
	{
		OrderStateResponse response = new OrderStateResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(json);
			// The code is read as a string and parsed to an int.
			response.code = Integer.parseInt(jsonObject.getString(ERROR_CODE));
			response.msg = jsonObject.getString("msg");
			// Without "resultdata", orderState stays null and only code and msg are set.
			if (jsonObject.getJSONObject("resultdata") != null)
			{
				response.orderState = JSON.parseObject(jsonObject.getJSONObject("resultdata").toJSONString(),
						OrderState.class);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// After a JSONException the response is still returned as filled so far.
		return response;
	}

}
