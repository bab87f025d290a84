/*
 * Reads only the code and message of JSON text into RobOrderDeleteResponse and takes no payload.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.RobOrderDeleteResponse;

public class RobOrderDeleteParse extends BaseParser<RobOrderDeleteResponse> {

    @Override
    public RobOrderDeleteResponse parse(String json) {
        RobOrderDeleteResponse res = new RobOrderDeleteResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            res.code = object.getString(ERROR_CODE);
            res.msg = object.getString("msg");

        } catch (JSONException e) {
            // Text that fails to parse is printed here, and the response is returned with neither
            // field assigned.
            e.printStackTrace();
        }
        return res;
    }

}
