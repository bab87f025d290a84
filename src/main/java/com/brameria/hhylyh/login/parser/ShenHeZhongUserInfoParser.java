/*
 * Parses a JSON reply into a ShenHeZhongUserInfoResponse, taking code and msg from the top level
 * and mapping the nested result object to a ShenHeZhongUserInfoBean.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.ShenHeZhongUserInfoBean;
import com.brameria.hhylyh.login.response.ShenHeZhongUserInfoResponse;

public class ShenHeZhongUserInfoParser extends BaseParser<ShenHeZhongUserInfoResponse>{

	@Override
	public ShenHeZhongUserInfoResponse parse(String paramString) {
		ShenHeZhongUserInfoResponse response = new ShenHeZhongUserInfoResponse();
		try {
			JSONObject obj = JSONObject.parseObject(paramString);
			response.code=obj.getIntValue(ERROR_CODE);
			response.msg=obj.getString("msg");
			JSONObject result = obj.getJSONObject("result");
			// A missing result object leaves userInfo unset; otherwise the object is turned back
			// into text and parsed again so fastjson binds it to the bean class.
			if (result != null) {
				ShenHeZhongUserInfoBean parseObject = JSON
						.parseObject(result.toJSONString(),
								ShenHeZhongUserInfoBean.class);
				response.userInfo= parseObject;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
