/*
 * Turns a JSON reply into a CustomerGroupResponse: status code, msg and a list of
 * CustomerGroupBean taken from "groupinfo".
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.CustomerGroupBean;
import com.brameria.hhylyh.im.response.CustomerGroupResponse;

public class CustomerGroupParser extends BaseParser<CustomerGroupResponse> {

    @Override
    public CustomerGroupResponse parse(String result) {
        CustomerGroupResponse response = new CustomerGroupResponse();
        try {
            JSONObject object = JSONObject.parseObject(result);
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            // The same "groupinfo" key is used as in the group-list parser, but its elements map
            // to CustomerGroupBean here.
            response.groupinfo = JSON.parseArray(object.getString("groupinfo"),
                    CustomerGroupBean.class);
        } catch (JSONException e) {
            // After a JSONException the response is returned with only the fields assigned before
            // it.
            e.printStackTrace();
        }
        return response;
    }
}
