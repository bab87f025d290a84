/*
 * Reads a JSON reply into a ZhiFuResponse: code and msg from the top level, and the resultdata
 * object, if present, mapped by fastjson into a ZhiFuDetail holding the signed order string.
 */
package com.brameria.hhylyh.mainb_labour.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainb_labour.response.ZhiFuResponse;

/**
 * 支付宝支付签名：resultdata对象读成ZhiFuDetail（签名后的订单串）。
 */
public class ZhiFuParser extends BaseParser<ZhiFuResponse> {

	@Override
	public ZhiFuResponse parse(String json) {
		ZhiFuResponse result = new ZhiFuResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONObject object = jsonObject.getJSONObject("resultdata");
			// No resultdata object leaves zhiFuDetail null, so callers must check it before
			// reading sign.
			if (object != null) {
				result.zhiFuDetail = JSON.parseObject(object.toJSONString(), ZhiFuResponse.ZhiFuDetail.class);
			}
		} catch (JSONException e) {
			// A parse error is printed and the partly filled result is returned rather than null.
			e.printStackTrace();
		}
		return result;
	}

}
