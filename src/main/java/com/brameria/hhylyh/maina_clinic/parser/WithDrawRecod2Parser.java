/*
 * Fills a WithDrawResponse from a reply, keeping code and msg and binding the datalist array to
 * DatalistBean items.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.DatalistBean;
import com.brameria.hhylyh.maina_clinic.response.WithDrawResponse;

/** 
 * Description:提现记录--数据解析
 */

public class WithDrawRecod2Parser extends BaseParser<WithDrawResponse>{

	@Override
	public WithDrawResponse parse(String json) {
		WithDrawResponse withDrawResponse = new WithDrawResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// Unlike most parsers here, the code is read with getString, so it is kept as text and
			// is null when absent.
			withDrawResponse.code = jsonObject.getString(ERROR_CODE);
			withDrawResponse.msg = jsonObject.getString("msg");
			// datalist must be present. Without it, this line throws a NullPointerException that
			// the JSONException catch does not handle.
			withDrawResponse.datalist = JSONArray.parseArray(jsonObject.getJSONArray("datalist").toJSONString(),DatalistBean.class); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return withDrawResponse;
	}

}
