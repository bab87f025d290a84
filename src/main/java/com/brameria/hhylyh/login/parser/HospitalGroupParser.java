/*
 * Reads a hospital-group reply into HospitalGroupResponse: the status code, the message and a list
 * of HospitalGroupBean taken from the "dataList" array.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.HospitalGroupBean;
import com.brameria.hhylyh.login.response.HospitalGroupResponse;

public class HospitalGroupParser extends BaseParser<HospitalGroupResponse> {
    @Override
    public HospitalGroupResponse parse(String result) {
        HospitalGroupResponse response = new HospitalGroupResponse();

        try {
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
            // The key here is camel-cased "dataList", unlike the lowercase "datalist" read by
            // other parsers in this package.
            response.hospitalList = JSON.parseArray(obj.getString("dataList"), HospitalGroupBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
