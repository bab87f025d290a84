/*
 * Parses JSON text into PrivateDoctorOpenServiceResponse. The status number and error text come
 * from the top level, and the "data" object is rebound to PrivateDoctorOpenServiceBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.PrivateDoctorOpenServiceBean;
import com.brameria.hhylyh.myshequ.response.PrivateDoctorOpenServiceResponse;

public class PrivateDoctorOpenServiceParser extends BaseParser<PrivateDoctorOpenServiceResponse> {

    @Override
    public PrivateDoctorOpenServiceResponse parse(String json) {
        PrivateDoctorOpenServiceResponse response = null;
        try {

            response = new PrivateDoctorOpenServiceResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.errorCode = object.getIntValue(ERROR_CODE_PHP);
            response.error = object.getString(ERROR);
            // The object is serialized back to text and parsed again to bind it to the bean. If
            // "data" is absent, the resulting exception is caught and only the status fields are
            // set.
            response.privateDoctorOpenServiceBean = JSON.parseObject(object.getJSONObject("data").toJSONString(), PrivateDoctorOpenServiceBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
