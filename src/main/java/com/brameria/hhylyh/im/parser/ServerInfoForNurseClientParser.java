/*
 * Fills the same AccountInfoForNurseClientResponse used for nurse account info, but sets only
 * code, msg and datalist, leaving every other section at its default.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBookinfoBean;
import com.brameria.hhylyh.im.response.AccountInfoForNurseClientResponse;

/**
 * 服务人员获取个人信息—接口
 *
 */
public class ServerInfoForNurseClientParser extends BaseParser<AccountInfoForNurseClientResponse> {

	@Override
	public AccountInfoForNurseClientResponse parse(String result) {
		AccountInfoForNurseClientResponse response = new AccountInfoForNurseClientResponse();
		try {
			JSONObject object = JSONObject.parseObject(result);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			// datalist is parsed only when the key exists. Each element maps to
			// AccountInfoForNurseClientBookinfoBean, the bean also used for the bookinfo section.
			if (object.containsKey("datalist")) {
				response.datalist = JSON.parseArray(object.getString("datalist"),
						AccountInfoForNurseClientBookinfoBean.class);
			}
		} catch (JSONException e) {
			// After a JSONException the response is returned holding only the fields set before
			// it.
			e.printStackTrace();
		}
		return response;
	}
}
