/*
 * Reads code, message, the isfirst flag and an optional isFullYear value from JSON text into
 * IsFirstResponse.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.IsFirstResponse;

public class IsFirstParser extends BaseParser<IsFirstResponse>{

	@Override
	public IsFirstResponse parse(String result) {
		IsFirstResponse response=new IsFirstResponse();
		try {
			JSONObject object=JSONObject.parseObject(result);
			response.code=object.getString(ERROR_CODE);
			response.msg=object.getString("msg");
			// getIntValue yields 0 when "isfirst" is missing.
			response.isfirst=object.getIntValue("isfirst");
			// isFullYear is read as a boxed Integer so that an absent key leaves the response's
			// existing value in place instead of overwriting it.
			Integer isFullYear = object.getInteger("isFullYear");
			if(isFullYear!=null){
				response.isFullYear=isFullYear;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
