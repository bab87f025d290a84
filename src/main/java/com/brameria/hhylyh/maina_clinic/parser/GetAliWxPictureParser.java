/*
 * Reads msg, code and two image URLs, "imgurlAli" and "imgurlWx", from a JSON reply into a
 * GetAliWxpictureResponse.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.GetAliWxpictureResponse;

public class GetAliWxPictureParser extends BaseParser<GetAliWxpictureResponse>{

	@Override
	public GetAliWxpictureResponse parse(String json) {
		GetAliWxpictureResponse response=new GetAliWxpictureResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.msg=jsonObject.getString("msg");
			// Unlike the other parsers here, code is read as a string from the literal "code" key,
			// not from ERROR_CODE.
			response.code=jsonObject.getString("code");
			response.imgurlAli=jsonObject.getString("imgurlAli");
			response.imgurlWx=jsonObject.getString("imgurlWx");
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return response;
	}

}
