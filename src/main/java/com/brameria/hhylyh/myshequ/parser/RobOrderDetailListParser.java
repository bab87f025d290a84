/*
 * Parses JSON text into RobOrderDetailListResponse. It reads code and message, binds two arrays to
 * AllhomecareBean lists, and reads the isopenpushservice flag.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.AllhomecareBean;
import com.brameria.hhylyh.myshequ.response.RobOrderDetailListResponse;


public class RobOrderDetailListParser extends BaseParser<RobOrderDetailListResponse> {

    @Override
    public RobOrderDetailListResponse parse(String json) {
        RobOrderDetailListResponse response = new RobOrderDetailListResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            response.code = object.getString(ERROR_CODE);
            response.msg = object.getString("msg");
            // Only JSONException is caught. A missing array therefore throws from toString and
            // leaves parse, and the later fields are never read.
            response.allhomecare = JSONArray.parseArray(object.getJSONArray("allhomecare").toString(), AllhomecareBean.class);
            // The "doctorhomecare" array is stored in the field nursehomecare, using the same bean
            // class as allhomecare.
            response.nursehomecare = JSONArray.parseArray(object.getJSONArray("doctorhomecare").toString(), AllhomecareBean.class);
            response.isopenpushservice = object.getInteger("isopenpushservice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

}
