/*
 * Parses a reply into a YuYueResponseHuiFu. It copies the code and message, then binds four nested
 * sections, "booked", "order", "service" and "orderDetails", to their bean types.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailBooked;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailOrder;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailOrderDetail;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailService;
import com.brameria.hhylyh.maina_clinic.response.YuYueResponseHuiFu;

public class AnnualIncomeParserMessage extends BaseParser<YuYueResponseHuiFu>
{

	@Override
	public YuYueResponseHuiFu parse(String paramString)
	{
		YuYueResponseHuiFu result = new YuYueResponseHuiFu();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			
			 // "booked" is read twice, once here as a YuYueBean and again below as a
			 // YuYueDetailBooked, so both fields come from the same JSON object.
			 result.result = JSON.parseObject(jsonObject.getString("booked"), YuYueBean.class);
            result.booked = JSON.parseObject(jsonObject.getString(
                    "booked"), YuYueDetailBooked.class);
            result.order = JSON.parseObject(jsonObject.getString(
                    "order"), YuYueDetailOrder.class);
             result.service = JSON.parseObject(jsonObject.getString("service"), YuYueDetailService.class);
            // getString hands each nested value over as JSON text. An absent key gives null text,
            // which fastjson parses to null, so that field stays null and no exception is thrown.
            result.orderDetail = JSON.parseArray(jsonObject.getString("orderDetails"), YuYueDetailOrderDetail.class);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;

	}
}
