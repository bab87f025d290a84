/*
 * Fills a GetShareResponse from JSON text: code and message as strings, and the "data" object
 * rebound to GetShareBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.GetShareBean;
import com.brameria.hhylyh.myshequ.response.GetShareResponse;

public class GetShareUrlParser extends BaseParser<GetShareResponse> {

	@Override
	public GetShareResponse parse(String json) {
		GetShareResponse res = new GetShareResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			res.code = object.getString(ERROR_CODE);
			res.msg = object.getString("msg");
			// Any exception, including one from a missing "data" object, is caught. getShareBean
			// then stays unassigned while code and msg are set.
			res.getShareBean = JSON.parseObject(object.getJSONObject("data").toJSONString(), GetShareBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

}
