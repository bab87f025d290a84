/*
 * Maps a city-code reply onto a CityCodeResponse holding the status code, the message and the
 * "areacode" string.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.response.CityCodeResponse;

public class CityCodeParser extends BaseParser<CityCodeResponse> {

    @Override
    public CityCodeResponse parse(String result) {
        CityCodeResponse response = null;
        try {
            // The response is created first inside the try, so a parse failure still returns it
            // with the fields set before the error.
            response = new CityCodeResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
            response.areacode = obj.getString("areacode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }
}
