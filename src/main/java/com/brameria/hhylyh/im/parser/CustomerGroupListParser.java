/*
 * Turns a JSON reply into a CustomerGroupListResponse holding the status code, msg and a list of
 * CustomerGroupFather beans read from "groupinfo".
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.CustomerGroupFather;
import com.brameria.hhylyh.im.response.CustomerGroupListResponse;

public class CustomerGroupListParser extends BaseParser<CustomerGroupListResponse> {

    @Override
    public CustomerGroupListResponse parse(String result) {
        CustomerGroupListResponse response = new CustomerGroupListResponse();
        try {
            JSONObject object = JSONObject.parseObject(result);
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            // groupinfo is read with no presence check; its text form is parsed a second time as a
            // typed array.
            response.groupinfo = JSON.parseArray(object.getString("groupinfo"),
                    CustomerGroupFather.class);
        } catch (JSONException e) {
            // Only JSONException is caught, so the response comes back with whatever was set
            // before the failure.
            e.printStackTrace();
        }
        return response;
    }
}
