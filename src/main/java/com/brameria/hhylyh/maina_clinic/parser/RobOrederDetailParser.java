/*
 * Parses a reply whose "data" may be an object or an array, checking its runtime type. It fills
 * either data with a RobOrderDetailBean or recommendBeanList with OrderRecommendBean items, and
 * the other field stays unset. Both stay unset when "data" is absent.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.OrderRecommendBean;
import com.brameria.hhylyh.maina_clinic.bean.RobOrderDetailBean;
import com.brameria.hhylyh.maina_clinic.response.RobOrderDetailResponse;

import java.util.ArrayList;

/**
 * 抢单Parse
 *
 */
public class RobOrederDetailParser extends BaseParser<RobOrderDetailResponse> {

	@Override
	public RobOrderDetailResponse parse(String json) {
		RobOrderDetailResponse response = new RobOrderDetailResponse();
		try {
			JSONObject jsonObjects = JSONObject.parseObject(json);
			response.code = jsonObjects.getIntValue(ERROR_CODE);
			response.msg = jsonObjects.getString("msg");
			if (jsonObjects.get("data") instanceof JSONObject) {
				// 抢单页：data为对象
				response.data = JSON.parseObject(jsonObjects.getString("data"), RobOrderDetailBean.class);
			} else if (jsonObjects.containsKey("data")){
				// Reached for any present, non-object value, such as an array of recommended
				// orders. The cast below relies on parseArray building an ArrayList.
				JSONArray jsonArray = jsonObjects.getJSONArray("data");
				ArrayList<OrderRecommendBean> orderRecommendBeans = (ArrayList<OrderRecommendBean>) JSON.parseArray(jsonArray.toJSONString(), OrderRecommendBean.class);
				response.recommendBeanList = orderRecommendBeans;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
