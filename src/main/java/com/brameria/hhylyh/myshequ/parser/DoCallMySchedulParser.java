package com.brameria.hhylyh.myshequ.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myshequ.bean.ConsultationTimeListBean;
import com.brameria.hhylyh.myshequ.bean.PriceListBean;
import com.brameria.hhylyh.myshequ.bean.SpecificationListBean;
import com.brameria.hhylyh.myshequ.response.DoCallMySchedulResponse;

import java.util.List;

public class DoCallMySchedulParser extends BaseParser<DoCallMySchedulResponse> {

    @Override
    public DoCallMySchedulResponse parse(String json) {
        // Nothing here is caught: malformed JSON or any absent array throws out of parse rather
        // than returning a partly filled response.
        DoCallMySchedulResponse response = new DoCallMySchedulResponse();
        JSONObject object = JSONObject.parseObject(json);
        response.msg = object.getString("msg");
        // getInteger gives null, not 0, when the key is absent.
        response.code = object.getInteger(ERROR_CODE);

        // Each array is written back to JSON text and re-parsed into its bean class.
        List<ConsultationTimeListBean> list1 = JSON.parseArray(object.getJSONArray("consultationTimeList").toString(), ConsultationTimeListBean.class);
        response.consultationTimeList = list1;
        List<PriceListBean> list2 = JSON.parseArray(object.getJSONArray("priceList").toString(), PriceListBean.class);
        response.priceList = list2;
        List<SpecificationListBean> list3 = JSON.parseArray(object.getJSONArray("specificationList").toString(), SpecificationListBean.class);
        response.specificationList = list3;

        return response;
    }

}
