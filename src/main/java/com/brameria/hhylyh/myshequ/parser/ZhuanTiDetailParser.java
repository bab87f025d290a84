/*
 * Converts a JSON reply into a ZhuanTiDetailResponse whose bean is the resultdata object bound to
 * a LectureItemBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;
import com.brameria.hhylyh.myshequ.response.ZhuanTiDetailResponse;

public class ZhuanTiDetailParser extends BaseParser<ZhuanTiDetailResponse> {

	@Override
	public ZhuanTiDetailResponse parse(String json) {
		// The response is created outside the try, so the caller always gets an object back. Only
		// JSONException is caught, and any other runtime error propagates to the caller.
		ZhuanTiDetailResponse response = new ZhuanTiDetailResponse();
		try {
			JSONObject jb = JSONObject.parseObject(json);
			response.code = jb.getIntValue(ERROR_CODE);
			response.msg = jb.getString("msg");
			response.bean = JSONObject.parseObject(jb.getString("resultdata"), LectureItemBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
