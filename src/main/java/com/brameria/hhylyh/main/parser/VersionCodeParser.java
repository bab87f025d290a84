/*
 * Builds a VersionResponse from the version-check JSON: top-level code and msg, plus the data
 * object mapped onto a VersionBean.
 */
package com.brameria.hhylyh.main.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.main.bean.VersionBean;
import com.brameria.hhylyh.main.response.VersionResponse;

/**
 * 解析版本检查的返回：code、msg，以及 data 对象中的版本信息（version、downloadaddr、comment 等）。
 * 解析出错时打印异常，已读出的字段保留。
 */
public class VersionCodeParser extends BaseParser<VersionResponse> {
	@Override
	public VersionResponse parse(String content) {
		VersionResponse response = null;
		try {
			// The response exists before parsing starts, so a malformed body still returns it,
			// holding only the fields set before the exception.
			response = new VersionResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			// 没有 data 时 data 保持为 null，调用方按“获取版本失败”处理
			String dataString = jsonObject.getString(DATA);
			if (dataString != null) {
				response.data = JSON.parseObject(dataString, VersionBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
