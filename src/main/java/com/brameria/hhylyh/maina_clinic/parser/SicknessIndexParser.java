/*
 * Reads code and msg of the sickness index reply and binds the "resultdata" array to SicknessIndex
 * items in mSicknessIndexs.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.SicknessIndex;
import com.brameria.hhylyh.maina_clinic.response.SicknessIndexResponse;

import java.util.ArrayList;

/**
 * 病症参考页面中间sortlistview左侧列表数据解析类
 */
public class SicknessIndexParser extends BaseParser<SicknessIndexResponse> {
    @Override
    public SicknessIndexResponse parse(String json) {
        SicknessIndexResponse response = new SicknessIndexResponse();
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            // getIntValue gives 0 if the code key is missing.
            response.code=jsonObject.getIntValue(ERROR_CODE);
            response.msg=jsonObject.getString("msg");
            // The list sits under "resultdata"; an absent array, as in a failure reply, leaves
            // mSicknessIndexs unset, and code and msg are still filled.
            if (jsonObject.getJSONArray("resultdata") != null) {
                // The array is turned back into text for parseArray. The cast holds because
                // parseArray builds an ArrayList.
                response.mSicknessIndexs = (ArrayList<SicknessIndex>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), SicknessIndex.class);
            }

        } catch (JSONException e) {
            // Only JSONException is handled here; other runtime exceptions reach the caller.
            e.printStackTrace();
        }
        return response;
    }
}
