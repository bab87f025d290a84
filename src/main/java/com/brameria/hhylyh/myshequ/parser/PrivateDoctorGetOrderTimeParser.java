/*
 * Reads the status number, the error text and the raw "data" value of JSON text into
 * PrivateDoctorGetOrderTimeResponse.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.PrivateDoctorGetOrderTimeResponse;

public class PrivateDoctorGetOrderTimeParser extends BaseParser<PrivateDoctorGetOrderTimeResponse> {
    @Override
    public PrivateDoctorGetOrderTimeResponse parse(String json) {
        PrivateDoctorGetOrderTimeResponse response = null;
        try {
            response = new PrivateDoctorGetOrderTimeResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.errorCode = object.getIntValue(ERROR_CODE_PHP);
            response.error = object.getString(ERROR);
            // Whatever the field name suggests, "data" is stored as a plain string with no bean
            // binding. A nested object or array is kept as JSON text, and an absent key gives
            // null.
            response.privateDoctorGetOrderTimeBean = object.getString("data");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
