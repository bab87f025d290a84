/*
 * Reads code and msg of the sickness reference reply and binds the "resultdata" array to
 * SicknessReference items in mSicknessReferences.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.SicknessReference;
import com.brameria.hhylyh.maina_clinic.response.SicknessReferenceResponse;

import java.util.ArrayList;

/**
 * Us--》前台--》获取病类参考和icd参考---Parse类
 *
 */
public class SicknessReferenceParser extends BaseParser<SicknessReferenceResponse> {
    @Override
    public SicknessReferenceResponse parse(String json) {
        SicknessReferenceResponse response = new SicknessReferenceResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            response.code = jsonObject.getIntValue(ERROR_CODE);
            response.msg = jsonObject.getString("msg");
           // "resultdata" is read without a presence check. getJSONArray gives null when the key
           // is absent, and the resulting NullPointerException is not a JSONException, so it
           // leaves parse. The cast relies on parseArray building an ArrayList.
           response.mSicknessReferences = (ArrayList<SicknessReference>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), SicknessReference.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
