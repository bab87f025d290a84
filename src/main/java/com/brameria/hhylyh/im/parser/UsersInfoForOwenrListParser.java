/*
 * Turns a JSON reply into a UsersInfoForOwenrListResponse: status code, msg and a list of
 * UsersInfoForOwenrListBean.
 */
package com.brameria.hhylyh.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.im.bean.UsersInfoForOwenrListBean;
import com.brameria.hhylyh.im.response.UsersInfoForOwenrListResponse;

public class UsersInfoForOwenrListParser extends BaseParser<UsersInfoForOwenrListResponse> {

    @Override
    public UsersInfoForOwenrListResponse parse(String result) {
        UsersInfoForOwenrListResponse response = new UsersInfoForOwenrListResponse();
        try {
            JSONObject object = JSONObject.parseObject(result);
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            // The list comes from the "datalist" key even though the field is named userList. The
            // key is parsed without a presence check.
            response.userList = JSON.parseArray(object.getString("datalist"), UsersInfoForOwenrListBean.class);
        } catch (JSONException e) {
            // Only JSONException is caught; the partly filled response is returned below.
            e.printStackTrace();
        }

        return response;
    }
}
