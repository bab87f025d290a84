/*
 * Turns a JSON reply string into a ShareInfoResponse. The top-level code (read under the
 * ERROR_CODE key) and msg are copied onto the response, and the nested "result" object is
 * re-serialized and bound to a ShareInfoBean in data.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ShareInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ShareInfoResponse;

public class YunHisShareInfoParser extends BaseParser<ShareInfoResponse>{

	@Override
	public ShareInfoResponse parse(String response) {

		ShareInfoResponse mShareInfoResponse = null;
		// Any failure at any step, such as malformed JSON or a missing result object, is
		// swallowed.
		try {
			mShareInfoResponse = new ShareInfoResponse();
			JSONObject obj = JSONObject.parseObject(response);

			mShareInfoResponse.code = obj.getIntValue(ERROR_CODE);
			mShareInfoResponse.msg = obj.getString("msg");
			
			JSONObject jObject = obj.getJSONObject("result");
			mShareInfoResponse.data = JSON.parseObject(
					jObject.toJSONString(), ShareInfoBean.class);

		} catch (Exception e) {
		}

		// On failure this is the partly filled object, with whatever fields were set before the
		// error.
		return mShareInfoResponse;

	}

}
