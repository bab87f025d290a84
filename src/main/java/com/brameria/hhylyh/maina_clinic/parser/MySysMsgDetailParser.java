/*
 * Turns the system-message detail reply into a MySysMsgDetailResponse, with code and msg from the
 * top level and the "data" object bound to a SysMessageBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.SysMessageBean;
import com.brameria.hhylyh.maina_clinic.response.MySysMsgDetailResponse;

/**
 * 我的系统消息详情页
 *
 */
public class MySysMsgDetailParser extends BaseParser<MySysMsgDetailResponse> {

	@Override
	public MySysMsgDetailResponse parse(String json) {
		MySysMsgDetailResponse sysMsgDetailResponse = new MySysMsgDetailResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// getIntValue gives 0 when the code key is absent.
			sysMsgDetailResponse.code = jsonObject.getIntValue(ERROR_CODE);
			sysMsgDetailResponse.msg = jsonObject.getString("msg");
			// "data" is taken as text and parsed again into the bean. Only JSONException is
			// handled below, so other runtime exceptions leave parse.
			sysMsgDetailResponse.sysMsg = JSONObject.parseObject(jsonObject.getString("data"), SysMessageBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sysMsgDetailResponse;
	}

}
