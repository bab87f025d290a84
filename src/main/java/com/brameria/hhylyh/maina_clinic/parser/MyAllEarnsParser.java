/*
 * Parses a total-earnings reply: three summary totals are copied as strings, and the datalist
 * array, when present, is bound into MyAllEarnsBean entries.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MyAllEarnsBean;
import com.brameria.hhylyh.maina_clinic.response.MyAllEarnsResponse;

/**
* @ClassName: MyAllEarnsParser
* @Description:我的收入
 */
public class MyAllEarnsParser extends BaseParser<MyAllEarnsResponse> {

	@Override
	public MyAllEarnsResponse parse(String json) {

		MyAllEarnsResponse mMyAllEarnsResponse = new MyAllEarnsResponse();
		try {

			JSONObject mJSONObject = JSONObject.parseObject(json);

			mMyAllEarnsResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMyAllEarnsResponse.msg = mJSONObject.getString("msg");
			// The totals are kept as text, not numbers, so their formatting stays as the reply
			// gives it.
			mMyAllEarnsResponse.allEarns =mJSONObject.getString("allEarns");
			mMyAllEarnsResponse.allWithdraw =mJSONObject.getString("allWithdraw");
			mMyAllEarnsResponse.allDaybook =mJSONObject.getString("allDaybook");
			// This check is needed because datalist may be absent; in that case the field keeps
			// the value the response was built with.
			if (mJSONObject.getJSONArray("datalist") != null)
			mMyAllEarnsResponse.datalist=JSON.parseArray(mJSONObject.getJSONArray("datalist").toJSONString(), MyAllEarnsBean.class);
		}catch (JSONException e) {
		e.printStackTrace();
	}
		return mMyAllEarnsResponse;
	}
}
