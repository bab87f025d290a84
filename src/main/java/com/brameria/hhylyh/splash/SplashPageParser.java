/*
 * Parses the splash-image response text into a SplashPicPageResponse: code, msg and the "datalist"
 * array of SplashPageBean. Any exception is printed and the partly filled response is returned, so
 * a missing "datalist" yields code and msg with data null.
 */
package com.brameria.hhylyh.splash;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;

import java.util.ArrayList;

public class SplashPageParser extends BaseParser<SplashPicPageResponse> {

    @Override
    public SplashPicPageResponse parse(String result) {
        SplashPicPageResponse response = null;
        try {
            response = new SplashPicPageResponse();
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
            JSONArray data = obj.getJSONArray("datalist");
            response.data = (ArrayList<SplashPageBean>) JSON.parseArray(
                    data.toJSONString(), SplashPageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
