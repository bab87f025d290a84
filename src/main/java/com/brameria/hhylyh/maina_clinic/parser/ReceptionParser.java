/*
 * Parses a reply into a ReceptionResponse with code and msg. When resultdata is present, it also
 * fills a list of Reception beans, so replies that carry no data are still accepted.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Reception;
import com.brameria.hhylyh.maina_clinic.response.ReceptionResponse;

import java.util.ArrayList;

public class ReceptionParser extends BaseParser<ReceptionResponse>{

	@Override
	public ReceptionResponse parse(String json) {
		ReceptionResponse result = new ReceptionResponse();
        try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// A missing code key gives 0 rather than an exception.
			result.code = jsonObject.getIntValue(ERROR_CODE);
            result.msg = jsonObject.getString("msg");
            // With resultdata absent, getJSONArray returns null, and the list is left unset.
            JSONArray resultData = jsonObject.getJSONArray("resultdata");
            if (resultData != null) {
                // The array is serialized and reparsed so that each element is bound to a
                // Reception bean by its property names.
                ArrayList<Reception> parserList = (ArrayList<Reception>) JSON.parseArray(resultData.toJSONString(),Reception.class);
                result.mReceptions = parserList;
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
