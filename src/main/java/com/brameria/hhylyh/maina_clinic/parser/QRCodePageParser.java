/*
 * Reads code and msg of the invite-code reply, then binds its "data" object to a QRCodePageBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.QRCodePageBean;
import com.brameria.hhylyh.maina_clinic.response.QRCodePageResponse;

/**
 * 提醒护士邀请码解析类
 *
 */
public class QRCodePageParser extends BaseParser<QRCodePageResponse>{

	@Override
	public QRCodePageResponse parse(String json) {
		QRCodePageResponse response = null;
		try {
			response = new QRCodePageResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			// "data" goes from object to text to object to text before binding; its content is
			// unchanged.
			JSONObject data = JSONObject.parseObject(object.getJSONObject("data").toJSONString());
			response.data = JSON.parseObject(data.toJSONString(), QRCodePageBean.class);
		}catch (Exception e){}
		return response;
	}
}
