/*
 * Parses JSON text into PrivateDoctorDetailResponse. It reads the status number and error text,
 * then binds the "data" value to PrivateDoctorOrderDetailBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.PrivateDoctorOrderDetailBean;
import com.brameria.hhylyh.myshequ.response.PrivateDoctorDetailResponse;

public class PrivateDoctorDetailsParser extends BaseParser<PrivateDoctorDetailResponse> {

    @Override
    public PrivateDoctorDetailResponse parse(String json) {
        PrivateDoctorDetailResponse response = null;
        try {
            response = new PrivateDoctorDetailResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.errorCode = object.getIntValue(ERROR_CODE_PHP);
            response.error = object.getString(ERROR);
            // "data" is taken with getString and parsed directly, rather than through
            // getJSONObject and toJSONString. Every exception is caught, so a value that fails to
            // bind still returns the response with the status fields set.
            response.privateDoctorOrderDetailBean = JSON.parseObject(object.getString("data"), PrivateDoctorOrderDetailBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
