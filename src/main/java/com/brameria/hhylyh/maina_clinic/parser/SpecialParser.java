/*
 * Parses a reply into a SpecialResponse, taking code and msg and mapping the resultdata array to
 * SubjectBean items from the community package.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.SpecialResponse;
import com.brameria.hhylyh.mainc_community.bean.SubjectBean;

import java.util.ArrayList;

public class SpecialParser extends BaseParser<SpecialResponse> {

    @Override
    public SpecialResponse parse(String json) {
    	SpecialResponse result = new SpecialResponse();
        try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
            result.msg = jsonObject.getString("msg");
            // resultdata is required. Without it, getJSONArray returns null and toJSONString
            // throws a NullPointerException, which passes out of this method because only
            // JSONException is caught.
            ArrayList<SubjectBean> parserList = (ArrayList<SubjectBean>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),SubjectBean.class);
            result.mSpecials = parserList;
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
    }
}
