/*
 * Reads code and msg, then binds the "result" object, not "data", to a HomePageAllNewsInfoBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.HomePageAllNewsInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ServerKnowledgeReponse;

public class ServerKnowledgeParser extends BaseParser<ServerKnowledgeReponse> {
	@Override
	public ServerKnowledgeReponse parse(String json) {
		ServerKnowledgeReponse reponse=null;
		try {
			reponse= new ServerKnowledgeReponse();
			JSONObject jsonObject = JSONObject.parseObject(json);
			reponse.code = jsonObject.getInteger(ERROR_CODE);
			reponse.msg = jsonObject.getString("msg");
			// If "result" is absent, jsonObject1 is null and the next line throws. The broad catch
			// prints the exception, and result stays unset.
			JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("result"));
			HomePageAllNewsInfoBean bean = JSONObject.parseObject(jsonObject1.toJSONString(), HomePageAllNewsInfoBean.class);
			reponse.result = bean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reponse;
	}
}
