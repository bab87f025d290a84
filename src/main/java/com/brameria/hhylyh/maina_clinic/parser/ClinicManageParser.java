/*
 * Parses a reply into a ClinicManageResponse. Unlike most parsers here, the payload sits under
 * "data" and is a single object bound to one ClinicManage bean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ClinicManage;
import com.brameria.hhylyh.maina_clinic.response.ClinicManageResponse;

public class ClinicManageParser extends BaseParser<ClinicManageResponse> {
    @Override
    public ClinicManageResponse parse(String obj) {
        ClinicManageResponse response = new ClinicManageResponse();
        try {
            JSONObject jo = JSONObject.parseObject(obj);
            response.code = jo.getIntValue(ERROR_CODE);
            response.msg = jo.getString("msg");
            response.clinicManage = JSON.parseObject(jo.getJSONObject("data").toJSONString(), ClinicManage.class);
        } catch (JSONException e) {
            // The error is printed and swallowed, and the response is still returned. Any field
            // after the failing step keeps its default.
            e.printStackTrace();
        }
        return response;
    }
}
