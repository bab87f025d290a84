/*
 * Parses the first-level departments of a clinic into a FirstLevelDeptByClinicResponse, with a
 * main list from "datalist" and an optional second list from "data".
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.FirstLevelDeptByClinicBean;
import com.brameria.hhylyh.login.response.FirstLevelDeptByClinicResponse;

/**
 * 一级科室
 */

public class FirstLevelDeptByClinicParser extends BaseParser<FirstLevelDeptByClinicResponse> {

    @Override
    public FirstLevelDeptByClinicResponse parse(String result) {
        FirstLevelDeptByClinicResponse response = null;
        try {
            response = new FirstLevelDeptByClinicResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getInteger(ERROR_CODE);
            response.msg = obj.getString("msg");
            response.datalist = JSON.parseArray(obj.getString("datalist"), FirstLevelDeptByClinicBean.class);
            // datalistarea is filled only when the body has a "data" key; otherwise it keeps its
            // initial value.
            if (obj.containsKey("data")) {
                response.datalistarea = JSON.parseArray(obj.getString("data"), FirstLevelDeptByClinicBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
