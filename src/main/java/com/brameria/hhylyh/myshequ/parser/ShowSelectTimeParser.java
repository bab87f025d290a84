/*
 * Parses JSON text into ShowSelectTimeResponse. Code and message are read as strings, and when it
 * is present the "weekList" array is bound to WeekListBean items.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.WeekListBean;
import com.brameria.hhylyh.myshequ.response.ShowSelectTimeResponse;


public class ShowSelectTimeParser extends BaseParser<ShowSelectTimeResponse> {

    @Override
    public ShowSelectTimeResponse parse(String json) {
        ShowSelectTimeResponse res = new ShowSelectTimeResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            res.code = object.getString(ERROR_CODE);
            res.msg = object.getString("msg");
            // An absent "weekList" makes getJSONArray return null, so the list is only parsed
            // when the array is present.
            if (object.getJSONArray("weekList") != null) {
                res.weekList = JSON.parseArray(object.getJSONArray("weekList").toString(), WeekListBean.class);
            }

        } catch (JSONException e) {
            // Only JSONException is caught. Text that fails to parse returns the response with
            // none of its fields assigned.
            e.printStackTrace();
        }
        return res;
    }

}
