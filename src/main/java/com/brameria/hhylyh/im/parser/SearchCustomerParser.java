/*
 * Turns a JSON reply into a SearchCustomerResponse: status code, msg and a list of
 * SearchCustomerListBean read from the "user" array.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.SearchCustomerListBean;
import com.brameria.hhylyh.im.response.SearchCustomerResponse;

public class SearchCustomerParser extends BaseParser<SearchCustomerResponse> {

    @Override
    public SearchCustomerResponse parse(String result) {
        SearchCustomerResponse response = new SearchCustomerResponse();
        try {
            JSONObject object = JSONObject.parseObject(result);
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            // The JSON key is "user" while the field is userList; there is no presence check
            // before parsing.
            response.userList = JSON.parseArray(object.getString("user"), SearchCustomerListBean.class);
        } catch (JSONException e) {
            // Only JSONException is caught, so the response returns with whatever fields were
            // assigned before it.
            e.printStackTrace();
        }

        return response;
    }
}
