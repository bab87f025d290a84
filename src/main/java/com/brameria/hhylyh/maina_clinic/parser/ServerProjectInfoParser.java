/*
 * Parses a reply into a ServerProjectInfoResponse, reading code and msg and, if the datalist array
 * exists, binding each of its elements to a ServerProjectInfoBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;
import com.brameria.hhylyh.maina_clinic.response.ServerProjectInfoResponse;

import java.util.ArrayList;

public class ServerProjectInfoParser extends BaseParser<ServerProjectInfoResponse> {

	@Override
	public ServerProjectInfoResponse parse(String json) {
		 ServerProjectInfoResponse result = new ServerProjectInfoResponse();
		 try {
	            JSONObject jsonObject = JSONObject.parseObject(json);
	            // getIntValue returns 0 when the code key is missing, so a reply with no code
	            // reads the same as one with code 0.
	            result.code = jsonObject.getIntValue(ERROR_CODE);
	            result.msg = jsonObject.getString("msg");
	            // datalist may be absent, e.g. in an error reply; it is then left unset.
	            JSONArray datalist = jsonObject.getJSONArray("datalist");
	            if (datalist != null) {
	                // The cast relies on parseArray building an ArrayList. An element that cannot
	                // bind to the bean raises a JSONException, which leaves datalist unset while
	                // code and msg are kept.
	                result.datalist = (ArrayList<ServerProjectInfoBean>) JSON.parseArray(datalist.toJSONString(), ServerProjectInfoBean.class);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
		return result;
	}

}
