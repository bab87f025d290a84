/*
 * Copies four top-level values of JSON text into OrderDetailTotalResponse as strings: code,
 * message, secondpay and SystemDate.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.OrderDetailTotalResponse;

public class OrderDetailTotalParser extends BaseParser<OrderDetailTotalResponse> {

    @Override
    public OrderDetailTotalResponse parse(String json) {
        OrderDetailTotalResponse res = new OrderDetailTotalResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            res.code = object.getString(ERROR_CODE);
            res.msg = object.getString("msg");
            // These values are stored without conversion, and a missing key gives null. Only a
            // JSONException from parsing is caught and printed.
            res.secondpay = object.getString("secondpay");
            res.SystemDate = object.getString("SystemDate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }


}
