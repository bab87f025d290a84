/*
 * Parses JSON text into ZhuanTiCommentResponse. It reads the code as an int and the message, then
 * binds the "resultdata" array to ZhuanTiCommentItemBean items.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiCommentItemBean;
import com.brameria.hhylyh.myshequ.response.ZhuanTiCommentResponse;


public class ZhuanTiCommentParser extends BaseParser<ZhuanTiCommentResponse>{

	@Override
	public ZhuanTiCommentResponse parse(String json) {
		ZhuanTiCommentResponse res = null;
		try {
			res = new ZhuanTiCommentResponse();
			JSONObject object = JSONObject.parseObject(json);
			res.code = object.getIntValue(ERROR_CODE);
			res.msg = object.getString("msg");
			// The array is taken as text with getString and parsed directly. Any exception is
			// caught, so res comes back with code and msg set even when binding fails.
			res.beans = JSON.parseArray(object.getString("resultdata"), ZhuanTiCommentItemBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return res;
	}

}
