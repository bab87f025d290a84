/*
 * Reads code and msg of the teaching reply and binds the "resultdata" array to Teach items in
 * mTeachs.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.Teach;
import com.brameria.hhylyh.maina_clinic.response.TeachResponse;

import java.util.ArrayList;

/**
 * Us--》前台--》获取用药教学---Parse类
 *
 */
public class TeachParser extends BaseParser<TeachResponse> {
    @Override
    public TeachResponse parse(String json) {
        TeachResponse response = new TeachResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            response.code = jsonObject.getIntValue(ERROR_CODE);
            response.msg = jsonObject.getString("msg");
            // The array must be present: an absent key makes getJSONArray return null, and the
            // NullPointerException raised is not caught by the JSONException handler. The cast
            // relies on parseArray building an ArrayList.
            response.mTeachs = (ArrayList<Teach>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), Teach.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
