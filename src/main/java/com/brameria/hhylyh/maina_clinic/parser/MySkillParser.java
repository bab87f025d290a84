/*
 * Parses a skills reply: msg and code come from the top level, and the resultMap object is bound
 * into a MySkillsBean stored as data.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MySkillsBean;
import com.brameria.hhylyh.maina_clinic.response.MySkillResponse;

public class MySkillParser extends BaseParser<MySkillResponse> {

	@Override
	public MySkillResponse parse(String json) {
		MySkillResponse rsp = new MySkillResponse();
		String str ;
		try {
		JSONObject	jo = JSON.parseObject(json);
			   rsp.msg = jo.getString("msg");
		  		rsp.code = jo.getInteger(ERROR_CODE);
		  		str =jo.getJSONObject("resultMap").toJSONString();
			rsp.data = JSON.parseObject(str,MySkillsBean.class);

        }catch (Exception e){

        }

		// Any exception is caught and dropped without output, so a failed parse returns the
		// response with only the fields set before the failure.
		return rsp;
	}
}
