/*
 * Reads a clinic-order detail reply into OrderClinicDetailResponse, copying only the status code,
 * the message and the "error" string.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.response.OrderClinicDetailResponse;

public class OrderClinicDetailParser extends BaseParser<OrderClinicDetailResponse> {

    @Override
    public OrderClinicDetailResponse parse(String result) {
        OrderClinicDetailResponse response = new OrderClinicDetailResponse();
        try {
            // A fresh response replaces the one just built. Any exception is printed, and the
            // partly filled object is returned.
            response = new OrderClinicDetailResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getInteger(ERROR_CODE);
            response.msg = obj.getString("msg");
            response.error = obj.getString("error");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
