/*
 * Parses a reply into a KeFuResponse, binding the "resultdata" array to KeFuItemBean elements in
 * beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.KeFuItemBean;
import com.brameria.hhylyh.maina_clinic.response.KeFuResponse;

public class KeFuParser extends BaseParser<KeFuResponse> {
	@Override
	public KeFuResponse parse(String t) {
		KeFuResponse reponse =null;
		try {
			reponse = new KeFuResponse();
			JSONObject object = JSONObject.parseObject(t);
			reponse.code = object.getIntValue(ERROR_CODE);
			reponse.msg = object.getString("msg");
			// getString hands the array over as JSON text. A missing key gives null text, which
			// fastjson's parseArray turns into a null list.
			reponse.beans=JSONArray.parseArray(object.getString("resultdata"), KeFuItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
