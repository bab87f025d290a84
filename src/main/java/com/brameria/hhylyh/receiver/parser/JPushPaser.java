/*
 * Parses a JSON string into a JPushResponse with fastjson; if parsing throws a JSONException, the
 * trace is printed and the empty response made just before the try is returned instead.
 */
package com.brameria.hhylyh.receiver.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.receiver.response.JPushResponse;

public class JPushPaser extends BaseParser<JPushResponse> {

    @Override
    public JPushResponse parse(String paramString) {
        JPushResponse response = new JPushResponse();
        try {
            response = JSONObject.parseObject(paramString, JPushResponse.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
