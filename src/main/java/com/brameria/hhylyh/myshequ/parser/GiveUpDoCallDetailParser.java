/*
 * Parses JSON text into GiveUpDoCallDetailResponse. It reads code and message, binds the "order"
 * object to OrderBean, and binds the "canclereasons" array to a list of CanclereasonsBean.
 */
package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.CanclereasonsBean;
import com.brameria.hhylyh.myshequ.bean.OrderBean;
import com.brameria.hhylyh.myshequ.response.GiveUpDoCallDetailResponse;


public class GiveUpDoCallDetailParser extends BaseParser<GiveUpDoCallDetailResponse> {

    @Override
    public GiveUpDoCallDetailResponse parse(String json) {
        GiveUpDoCallDetailResponse res = new GiveUpDoCallDetailResponse();
        try {
            JSONObject object = JSONObject.parseObject(json);
            res.code = object.getString(ERROR_CODE);
            res.msg = object.getString("msg");
            // Only JSONException is caught. If "order" or "canclereasons" is absent, the null from
            // the getter makes toJSONString or toString throw, and that exception leaves parse.
            res.order = JSON.parseObject(object.getJSONObject("order").toJSONString(), OrderBean.class);
            res.canclereasons = JSON.parseArray(object.getJSONArray("canclereasons").toString(), CanclereasonsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

}
