/*
 * Reads code and msg of the share-page reply and binds its "data" object to a ShareInfoBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ShareInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ShareInfoResponse;

/**
 * 分享页面
 */
public class ShareInfoParser extends BaseParser<ShareInfoResponse>{
    @Override
    public ShareInfoResponse parse(String json) {
        ShareInfoResponse response = null;
        try {
            response = new ShareInfoResponse();
            JSONObject object = JSONObject.parseObject(json);
            response.code = object.getIntValue(ERROR_CODE);
            response.msg = object.getString("msg");
            // The "data" object is written to text and parsed twice before binding; the fields it
            // holds are unchanged.
            JSONObject jsonObject = JSONObject.parseObject(object.getJSONObject("data").toJSONString());
            ShareInfoBean bean = JSON.parseObject(jsonObject.toJSONString(), ShareInfoBean.class);
            response.data = bean;
        }catch (Exception e){}
        return response;
    }
}
