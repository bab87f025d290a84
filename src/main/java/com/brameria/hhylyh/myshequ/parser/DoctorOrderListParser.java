/*
 * Parses JSON text into DoctorOrderListResponse. The status number and error text come from the
 * top level, and the "data" array is bound to a list of MyIndentBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myhuizhen.response.DoctorOrderListResponse;
import com.brameria.hhylyh.myshequ.bean.MyIndentBean;


public class DoctorOrderListParser extends BaseParser<DoctorOrderListResponse> {

    @Override
    public DoctorOrderListResponse parse(String json) {
        DoctorOrderListResponse response = null;
        try {
            response = new DoctorOrderListResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.errorCode = object.getIntValue(ERROR_CODE_PHP);
            response.error = object.getString(ERROR);
            // Every exception is caught, so a missing "data" array leaves results unassigned while
            // errorCode and error stay filled. getIntValue gives 0 when the code key is absent.
            response.results = JSON.parseArray(object.getJSONArray("data").toJSONString(), MyIndentBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
