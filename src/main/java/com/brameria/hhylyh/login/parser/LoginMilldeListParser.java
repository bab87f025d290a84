/*
 * Parses a LoginMilldeList reply into its response: the status code, the message and a list of
 * LoginMilldeListBean taken from "datalist".
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.LoginMilldeListBean;
import com.brameria.hhylyh.login.response.LoginMilldeListResponse;

public class LoginMilldeListParser extends BaseParser<LoginMilldeListResponse> {

    @Override
    public LoginMilldeListResponse parse(String result) {
        LoginMilldeListResponse response = new LoginMilldeListResponse();
        try {
            // A second fresh response replaces the one built above. Because of this, the caller
            // still gets a non-null object when any exception is caught below.
            response = new LoginMilldeListResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getInteger(ERROR_CODE);
            response.msg = obj.getString("msg");
            response.datalist = JSON.parseArray(obj.getString("datalist"), LoginMilldeListBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
