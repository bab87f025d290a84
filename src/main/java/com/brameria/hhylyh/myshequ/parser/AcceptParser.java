/*
 * Turns JSON text into an AcceptResponse by reading the status number and error text from the top
 * level, then serializing the "data" object back to text and binding it to AcceptBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.AcceptBean;
import com.brameria.hhylyh.myshequ.response.AcceptResponse;

public class AcceptParser extends BaseParser<AcceptResponse> {
    @Override
    public AcceptResponse parse(String json) {
        AcceptResponse response = null;
        try {
            response = new AcceptResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.errorCode = object.getIntValue(ERROR_CODE_PHP);
            response.error = object.getString(ERROR);
            // Every exception is caught. A missing "data" object therefore throws here, and the
            // response comes back with only errorCode and error set.
            response.acceptBean = JSON.parseObject(object.getJSONObject("data").toJSONString(), AcceptBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
