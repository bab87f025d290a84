/*
 * Parses JSON text into SheQuRoomRandListResponse. It reads the code as an int and the message,
 * then binds an optional "datalist" array to SheQuRoomRandListBean items.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.SheQuRoomRandListBean;
import com.brameria.hhylyh.myshequ.response.SheQuRoomRandListResponse;

import java.util.ArrayList;
import java.util.List;

public class SheQuRoomRandListParser extends BaseParser<SheQuRoomRandListResponse> {

    @Override
    public SheQuRoomRandListResponse parse(String json) {
        SheQuRoomRandListResponse response = new SheQuRoomRandListResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            // getIntValue turns a missing code into 0.
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            // When "datalist" is absent the field is not assigned, so it keeps whatever value the
            // response object starts with.
            if (object.getJSONArray("datalist") != null) {
                List<SheQuRoomRandListBean> datalist = JSON.parseArray(object.getJSONArray("datalist").toJSONString(), SheQuRoomRandListBean.class);
                // The cast needs an ArrayList from parseArray. Only JSONException is caught, so a
                // ClassCastException leaves parse.
                response.datalist = (ArrayList<SheQuRoomRandListBean>) datalist;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
