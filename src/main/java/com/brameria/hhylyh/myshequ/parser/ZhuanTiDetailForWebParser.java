/*
 * Converts a JSON reply into a ZhuanTiDetailForWebResponse. It copies code, msg and infourl, and
 * binds the dissertation object to a bean. Any exception is printed and swallowed, and the
 * response is still returned.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.ZhuanTiDetailForWeb;
import com.brameria.hhylyh.myshequ.response.ZhuanTiDetailForWebResponse;

public class ZhuanTiDetailForWebParser extends BaseParser<ZhuanTiDetailForWebResponse> {
	
	@Override
	public ZhuanTiDetailForWebResponse parse(String json) {
		ZhuanTiDetailForWebResponse response = null;
		try {
			response = new ZhuanTiDetailForWebResponse();
			JSONObject jb = JSONObject.parseObject(json);
			response.code = jb.getInteger(ERROR_CODE);
			response.msg = jb.getString("msg");
			response.infourl = jb.getString("infourl");
			// This runs last, so a failure while binding dissertation still leaves code, msg and
			// infourl set on the returned response.
			response.dissertation = JSON.parseObject(jb.getString("dissertation"), ZhuanTiDetailForWeb.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
