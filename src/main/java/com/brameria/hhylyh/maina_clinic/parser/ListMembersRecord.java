/*
 * Parses a member record reply into a ChengYuanLieBiaoBingLi. It fills code, msg, the "customer"
 * object as a ChengYuanListBingTwo and the "data" array as ChengYuanListBing items.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;
import com.brameria.hhylyh.mainc_community.response.ChengYuanLieBiaoBingLi;

public class ListMembersRecord extends BaseParser<ChengYuanLieBiaoBingLi> {

	@Override
	public ChengYuanLieBiaoBingLi parse(String json) {
		ChengYuanLieBiaoBingLi module = null;
		// Only JSONException is caught. A reply without a "data" array makes toJSONString run on
		// null, and that NullPointerException leaves parse.
		try {
			module = new ChengYuanLieBiaoBingLi();
			JSONObject jsonObject = JSONObject.parseObject(json);
			module.code = jsonObject.getIntValue(ERROR_CODE);
			module.msg = jsonObject.getString("msg");
			// The customer is set before the list, so code, msg and customer are already filled if
			// the "data" step fails.
			module.customer = JSONObject.parseObject(jsonObject.getString("customer"), ChengYuanListBingTwo.class);
			module.data = JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), ChengYuanListBing.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return module;
	}

}
