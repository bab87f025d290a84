/*
 * Parses JSON text into PhoneDetailResponse. It reads code and message, binds the "orderDetail"
 * object to OrderDetailBean, and binds the "imgList" array to a list of ImgListBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.ImgListBean;
import com.brameria.hhylyh.myshequ.bean.OrderDetailBean;
import com.brameria.hhylyh.myshequ.response.PhoneDetailResponse;


public class PhoneCallDetailParser extends BaseParser<PhoneDetailResponse> {

	@Override
	public PhoneDetailResponse parse(String json) {
		PhoneDetailResponse res = new PhoneDetailResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			res.code = object.getString(ERROR_CODE);
			res.msg = object.getString("msg");
			// Only JSONException is caught. A missing "orderDetail" or "imgList" makes the null
			// getter result throw when it is serialized, and that exception leaves parse.
			res.orderDetailBean = JSON.parseObject(object.getJSONObject("orderDetail").toJSONString(), OrderDetailBean.class);
		    res.imgList = JSON.parseArray(object.getJSONArray("imgList").toString(), ImgListBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}

}
