/*
 * Turns the body of an add-department call into an AddDeptResponse by copying the status code and
 * message, then mapping either a department or a clinic object.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.AddClinicBean;
import com.brameria.hhylyh.login.bean.AddDeptBean;
import com.brameria.hhylyh.login.response.AddDeptResponse;

/**
 * 新增科室
 *
 */
public class AddDeptParser extends BaseParser<AddDeptResponse> {
    @Override
    public AddDeptResponse parse(String result) {
        AddDeptResponse response = new AddDeptResponse();

        try {
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
            // The presence of the "dept" key alone picks the branch, so a body without it always
            // goes to the clinic branch, even when it has no "clinic" key either.
            if (obj.containsKey("dept")) {
                response.dept = JSON.parseObject(obj.getString("dept"), AddDeptBean.class);
            } else {
                response.clinic = JSON.parseObject(obj.getString("clinic"), AddClinicBean.class);
            }

        } catch (JSONException e) {
            // On malformed JSON the exception is printed, and the response keeps whatever fields
            // were set before the failure.
            e.printStackTrace();
        }
        return response;
    }
}
