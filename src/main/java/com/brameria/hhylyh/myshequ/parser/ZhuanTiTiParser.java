/*
 * Converts a JSON reply into a ZhuanTiResponse. Its beans list is parsed from the resultdata
 * array, or from datalist when the check on resultdata is true. Any exception is printed, and the
 * response as filled so far is returned.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.LectureItemBean;
import com.brameria.hhylyh.myshequ.response.ZhuanTiResponse;

public class ZhuanTiTiParser extends BaseParser<ZhuanTiResponse> {

	@Override
	public ZhuanTiResponse parse(String json) {
		ZhuanTiResponse response = null;
		try {
			response = new ZhuanTiResponse();
			JSONObject jb = JSONObject.parseObject(json);
			// getIntValue yields 0 when the key is absent, so a missing code reads as 0.
			response.code = jb.getIntValue(ERROR_CODE);
			response.msg = jb.getString("msg");
			// fall back to "datalist" when "resultdata" is absent
			response.beans = JSONArray.parseArray(StringUtil.isNullOrEmpty(jb.getString("resultdata"))?jb.getString("datalist"):jb.getString("resultdata"), LectureItemBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
