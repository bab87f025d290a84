/*
 * Parses a reply into a CustomerDitDetailResponse. The code and message are copied, then each
 * element of the "resultdata" array becomes a CustomerDitDetail bean in mCustomerDitDetails.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.CustomerDitDetail;
import com.brameria.hhylyh.maina_clinic.response.CustomerDitDetailResponse;

import java.util.ArrayList;

/**
 * 客户订单的详细信息
 * 
 */
public class CustomerDitDetailParser extends BaseParser<CustomerDitDetailResponse> {

    @Override
    public CustomerDitDetailResponse parse(String paramString) {
        CustomerDitDetailResponse result = new CustomerDitDetailResponse();
        try {
            JSONObject jsonObject = JSONObject.parseObject(paramString);
            result.code = jsonObject.getIntValue(ERROR_CODE);
            result.msg = jsonObject.getString("msg");
            // Unlike CustomServiceParser, there is no null check on "resultdata" here, so the
            // reply is expected to carry that array. The ArrayList cast depends on the list that
            // parseArray builds.
            ArrayList<CustomerDitDetail> parserList = (ArrayList<CustomerDitDetail>) JSON
                    .parseArray(jsonObject.getJSONArray("resultdata")
                            .toJSONString(), CustomerDitDetail.class);
            result.mCustomerDitDetails = parserList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;

    }
}
