/*
 * Parses the reply to setting clinic hours into OrderClinicTimeResponse: the code, the message,
 * and an OrderClinicTimeBean bound from the "data" object.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.OrderClinicTimeBean;
import com.brameria.hhylyh.maina_clinic.response.OrderClinicTimeResponse;

/**
 * 设置坐诊时间
 */
public class OrderClinicTimeParser extends BaseParser<OrderClinicTimeResponse> {
    @Override
    public OrderClinicTimeResponse parse(String result) {
        OrderClinicTimeResponse response = new OrderClinicTimeResponse();
        try {
            response = new OrderClinicTimeResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getInteger(ERROR_CODE);
            response.msg = obj.getString("msg");
            // If "data" is absent, getJSONObject gives null and the call throws. The broad catch
            // below prints the exception, and the response keeps code and msg.
            response.orderClinicTimeBean = JSON.parseObject(obj.getJSONObject("data").toJSONString(), OrderClinicTimeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
