/*
 * Reads the status number, the error text and the "num" count from JSON text into
 * DoctorOrderNumResponse, storing the count in the field nun.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.response.DoctorOrderNumResponse;

public class DoctorOrderNumParser extends BaseParser<DoctorOrderNumResponse> {

    @Override
    public DoctorOrderNumResponse parse(String json) {
        DoctorOrderNumResponse response = null;
        try {
            response = new DoctorOrderNumResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.errorCode = object.getIntValue(ERROR_CODE_PHP);
            response.error = object.getString(ERROR);
            // The count is kept as a string and is not converted. An absent key gives null here
            // rather than an exception.
            response.nun = object.getString("num");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
