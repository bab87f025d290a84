/*
 * Parses a withdrawal-card list reply: code and msg come from the top level, and the datalist
 * array is bound into OutMoneyCardidBean entries.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.OutMoneyCardidBean;
import com.brameria.hhylyh.maina_clinic.response.OutMoneyCardidListResponse;

public class OutMoneyCardidListParser extends
        BaseParser<OutMoneyCardidListResponse> {

    @Override
    public OutMoneyCardidListResponse parse(String paramString) {
        OutMoneyCardidListResponse outMoneyCardidListResponse = new OutMoneyCardidListResponse();
        try {
            JSONObject json = JSONObject.parseObject(paramString);
            outMoneyCardidListResponse.code = json
                    .getInteger(ERROR_CODE);
            outMoneyCardidListResponse.msg = json.getString("msg");
            JSONArray js = json.getJSONArray("datalist");
            outMoneyCardidListResponse.outMoneyCardidBean = JSONArray.parseArray(js.toString(), OutMoneyCardidBean.class);
            // The return here and the one after the catch hand back the same object, filled or
            // not.
            return outMoneyCardidListResponse;
        } catch (Exception e) {
            // The catch takes any Exception, not just JSONException, and prints it.
            e.printStackTrace();
        }
        return outMoneyCardidListResponse;
    }

}
