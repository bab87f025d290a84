/*
 * Builds a DoCallMySchedulResponse from JSON text. It reads the message and code first, then binds
 * three top-level arrays in turn: consultationTimeList, priceList and specificationList, each to
 * its own bean class.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.ConsultationTimeListBean;
import com.brameria.hhylyh.myshequ.bean.PriceListBean;
import com.brameria.hhylyh.myshequ.bean.SpecificationListBean;
import com.brameria.hhylyh.myshequ.response.DoCallMySchedulResponse;


public class DoCallMySchedulParser extends BaseParser<DoCallMySchedulResponse> {

    @Override
    public DoCallMySchedulResponse parse(String json) {
        DoCallMySchedulResponse response = new DoCallMySchedulResponse();
        JSONObject object = JSONObject.parseObject(json);
        response.msg = object.getString("msg");
        response.code = object.getInteger(ERROR_CODE);

        // Nothing here is wrapped in a try block. Malformed text, or any of these three arrays
        // being absent, ends parse with an exception instead of a partly filled response, because
        // getJSONArray gives null and toString then throws.
        response.consultationTimeList = JSON.parseArray(object.getJSONArray("consultationTimeList").toString(), ConsultationTimeListBean.class);
        response.priceList = JSON.parseArray(object.getJSONArray("priceList").toString(), PriceListBean.class);
        response.specificationList = JSON.parseArray(object.getJSONArray("specificationList").toString(), SpecificationListBean.class);

        return response;
    }

}
