package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.SicknessCatalog;
import com.brameria.hhylyh.maina_clinic.response.SicknessCatalogResponse;

import java.util.ArrayList;

/**
 * 病症参考页面左侧breif详情数据解析类
 */
public class SicknessCatalogParser extends BaseParser<SicknessCatalogResponse>{
    @Override
    public SicknessCatalogResponse parse(String json) {
        SicknessCatalogResponse response=new SicknessCatalogResponse();
        try {
            JSONObject jsonObject= JSONObject.parseObject(json);
            response.code=jsonObject.getIntValue(ERROR_CODE);
            response.msg=jsonObject.getString("msg");
            // The list sits under "resultdata". If it is absent, as in a failure reply,
            // sicknessCatalogs stays unset and code and msg are still filled. The cast relies on
            // parseArray building an ArrayList.
            if (jsonObject.getJSONArray("resultdata") != null) {
                response.sicknessCatalogs = (ArrayList<SicknessCatalog>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(), SicknessCatalog.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
