package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.Dept;
import com.brameria.hhylyh.login.response.DeptResponse;

/**
 * 科室查询
 *         科室查询服务
 */
public class DeptParser extends BaseParser<DeptResponse> {
    @Override
    public DeptResponse parse(String result) {
        DeptResponse response = new DeptResponse();

        try {
            JSONObject obj = JSONObject.parseObject(result);
            response.code = obj.getIntValue(ERROR_CODE);
            response.msg = obj.getString("msg");
            // Reads an optional "resultdata" array in the body. The array is serialized back to text,
            // then mapped onto Dept beans.
            if (obj.getJSONArray("resultdata") != null) {
                response.depts = JSON.parseArray(obj.getJSONArray("resultdata").toJSONString(),
                        Dept.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
