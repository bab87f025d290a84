/*
 * Copies the code, message and "data" value of JSON text into a DoCallResponse as plain strings,
 * without binding anything to a bean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.DoCallResponse;

public class DoCallParser extends BaseParser<DoCallResponse> {

    @Override
    public DoCallResponse parse(String result) {
        DoCallResponse response = new DoCallResponse();
        try {
            JSONObject object = JSONObject.parseObject(result);
            response.code = object.getString(ERROR_CODE);
            response.msg = object.getString("msg");
            response.data = object.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
