/*
 * Reads the status-update reply into a SubBaseResponse with only code, msg and message; a parse
 * failure is printed and the partly filled response is returned.
 */
package com.brameria.hhylyh.main.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.bean.SubBaseResponse;
import com.brameria.hhylyh.framework.parser.BaseParser;

/**
 * 解析视频观看状态更新的返回，只读 code、msg 和 message，没有数据体。
 */
public class VideoStatusParser extends BaseParser<SubBaseResponse> {
	@Override
	public SubBaseResponse parse(String content) {
		SubBaseResponse response = null;
		try {
			response = new SubBaseResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			// MESSAGE is read as a separate key from MSG, so both strings are kept.
			response.message = jsonObject.getString(MESSAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
