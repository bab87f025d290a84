/*
 * Parses a nurse's my-team reply into a MyNurseTeamResponse: code and msg come from the top level,
 * and each element of the datalist array is bound to a MyNurseTeamBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MyNurseTeamBean;
import com.brameria.hhylyh.maina_clinic.response.MyNurseTeamResponse;

import java.util.ArrayList;

/**
* @ClassName: MyNurseTeamParser
* @Description: 我的团队
 */

public class MyNurseTeamParser extends BaseParser<MyNurseTeamResponse>{
    @Override
    public MyNurseTeamResponse parse(String paramString) {
        MyNurseTeamResponse mMyNurseTeamResponse = new MyNurseTeamResponse();
        String string;
        try {
            JSONObject mJSONObject = JSONObject.parseObject(paramString);
            mMyNurseTeamResponse.code = mJSONObject.getIntValue(ERROR_CODE);
            mMyNurseTeamResponse.msg = mJSONObject.getString("msg");
            JSONArray mJsonArray = mJSONObject.getJSONArray("datalist");
            // The array is written back to text so JSON.parseArray can map each element onto
            // MyNurseTeamBean by field name.
            string = mJsonArray.toJSONString();
            ArrayList<MyNurseTeamBean> MyNurseTeamBeans = (ArrayList<MyNurseTeamBean>) JSON.parseArray(string,
					MyNurseTeamBean.class);
			mMyNurseTeamResponse.datalist = MyNurseTeamBeans;
        }catch (JSONException e) {
            // The exception is printed and the response is returned with whatever was set before
            // it.
            e.printStackTrace();
        }
        return mMyNurseTeamResponse;
    }
}
