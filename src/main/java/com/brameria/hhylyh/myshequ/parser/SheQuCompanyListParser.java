/*
 * Parses JSON text into SheQuCompanyListResponse. It reads the code as an int and the message,
 * then binds the "data" array to SheQuCompanyListBean items.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.SheQuCompanyListBean;
import com.brameria.hhylyh.myshequ.response.SheQuCompanyListResponse;

import java.util.ArrayList;
import java.util.List;

public class SheQuCompanyListParser extends BaseParser<SheQuCompanyListResponse> {

    @Override
    public SheQuCompanyListResponse parse(String json) {
        SheQuCompanyListResponse response = new SheQuCompanyListResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            // getIntValue returns 0 when the code key is missing, so an absent code reads the same
            // as a code of 0.
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            JSONArray array = object.getJSONArray("data");
            // Testing the array for null before serializing it lets text without "data" still
            // return its code and msg.
            List<SheQuCompanyListBean> data = array == null ? null : JSON.parseArray(array.toJSONString(), SheQuCompanyListBean.class);
            // The cast holds because parseArray builds an ArrayList. Only JSONException is caught,
            // so a ClassCastException leaves parse; a missing "data" array leaves data null.
            response.data = (ArrayList<SheQuCompanyListBean>) data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
