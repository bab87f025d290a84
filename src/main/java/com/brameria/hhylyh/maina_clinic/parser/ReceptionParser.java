package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Reception;
import com.brameria.hhylyh.maina_clinic.response.ReceptionResponse;

import java.util.ArrayList;

/**
 * Binds the resultdata array of a reception reply to Reception beans.
 */
public class ReceptionParser extends BaseParser<ReceptionResponse>{

	@Override
	public ReceptionResponse parse(String json) {
		ReceptionResponse result = new ReceptionResponse();
        try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
            result.msg = jsonObject.getString("msg");
            // With resultdata absent, getJSONArray returns null. The NullPointerException is not a
            // JSONException, so it leaves parse.
            ArrayList<Reception> parserList = (ArrayList<Reception>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),Reception.class);
            result.mReceptions = parserList;
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
