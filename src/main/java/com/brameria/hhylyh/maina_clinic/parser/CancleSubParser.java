/*
 * Parses a cancel reply into a CancleSubResponse. Code and msg come from the top level, and the
 * "data" object becomes a CancleSubtBean by writing it back to text and parsing it again.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CancleSubtBean;
import com.brameria.hhylyh.maina_clinic.response.CancleSubResponse;

public class CancleSubParser extends BaseParser<CancleSubResponse> {

	@Override
	public CancleSubResponse parse(String json) {
		CancleSubResponse response = null;

		try {
			response = new CancleSubResponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// A reply with no "data" object makes itemObj null, so the next line throws and result
			// stays unset.
			JSONObject itemObj = jsonObject.getJSONObject("data");
			response.result=JSON.parseObject(itemObj.toJSONString(), CancleSubtBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
