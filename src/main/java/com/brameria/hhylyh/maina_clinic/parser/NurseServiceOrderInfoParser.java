/*
 * Parses a nurse service order reply: code and msg come from the top level, and the dataList
 * entries are bound into NurseServiceOrderInfoBean objects.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.NurseServiceOrderInfoBean;
import com.brameria.hhylyh.maina_clinic.response.NurseServiceOrderInfoResponse;

public class NurseServiceOrderInfoParser extends
        BaseParser<NurseServiceOrderInfoResponse> {

    @Override
    public NurseServiceOrderInfoResponse parse(String paramString) {
        NurseServiceOrderInfoResponse mNurseServiceOrderInfoResponse = new NurseServiceOrderInfoResponse();
        try {
            JSONObject json = JSONObject.parseObject(paramString);
            mNurseServiceOrderInfoResponse.code = json
                    .getIntValue(ERROR_CODE);
            mNurseServiceOrderInfoResponse.msg = json.getString("msg");
            // The key here is camel-case dataList. getString returns the array as JSON text, which
            // parseArray then binds directly without a JSONArray step.
            String list = json.getString("dataList");
			mNurseServiceOrderInfoResponse.dataList = JSONObject.parseArray(list,
					NurseServiceOrderInfoBean.class);
        } catch (JSONException e) {
            // The exception is only printed, and the response is returned with the fields set
            // before the failure.
            e.printStackTrace();
        }
        return mNurseServiceOrderInfoResponse;
    }
}
