/*
 * Turns the home-page advertisement JSON into an AdvertisementInfoResponse: code and msg come from
 * the top level, and the nested advertising object, when present, is bound to an
 * AdvertisementInfoBean.
 */
package com.brameria.hhylyh.main.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.main.bean.AdvertisementInfoBean;
import com.brameria.hhylyh.main.response.AdvertisementInfoResponse;

/**
 * 解析首页广告的返回：code、msg，以及 data.advertising 中的广告（status、pictureurl、content、redicttype 等）。
 * 没有广告时 advertising 为 null。
 */
public class AdvertisementInfoParser extends BaseParser<AdvertisementInfoResponse> {
	@Override
	public AdvertisementInfoResponse parse(String content) {
		AdvertisementInfoResponse response = null;
		try {
			response = new AdvertisementInfoResponse();
			JSONObject jsonObject = JSONObject.parseObject(content);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString(MSG);
			JSONObject data = jsonObject.getJSONObject(DATA);
			// getString renders the nested advertising object back to JSON text, which
			// JSON.parseObject then maps onto the bean; with no data or no advertising the field
			// stays null.
			if (data != null && data.getString("advertising") != null) {
				response.advertising = JSON.parseObject(data.getString("advertising"), AdvertisementInfoBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
