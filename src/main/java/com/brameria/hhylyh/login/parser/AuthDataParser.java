/*
 * Reads an authorization-data reply into an AuthDateResponse: the status code and message, an
 * optional list of AuthDataBean from the "result" array, and a HospitalInfo object.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.AuthDataBean;
import com.brameria.hhylyh.login.bean.HospitalInfo;
import com.brameria.hhylyh.login.response.AuthDateResponse;

public class AuthDataParser extends BaseParser<AuthDateResponse> {
    @Override
    public AuthDateResponse parse(String result) {
        AuthDateResponse response = new AuthDateResponse();

        try {
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
            // authDataList is set only when "result" is a JSON array; otherwise it keeps its
            // initial value. The array is written back to text and re-parsed into typed beans.
            if (obj.getJSONArray("result") != null) {
                response.authDataList = JSON.parseArray(obj.getJSONArray("result").toJSONString(), AuthDataBean.class);
            }

            response.hospitalInfo = JSON.parseObject(obj.getString("hospitalInfo"), HospitalInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
