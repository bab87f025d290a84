/*
 * Turns the consultation progress JSON reply into a ConsulationProgressResponse. Status and
 * message are copied as strings, then each object in the results array becomes one
 * ConsulationProgressBean. Any exception is printed and swallowed, so callers get whatever was
 * filled in before the failure.
 */
package com.brameria.hhylyh.myhuizhen.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.myhuizhen.bean.ConsulationProgressBean;
import com.brameria.hhylyh.myhuizhen.response.ConsulationProgressResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会诊进程列表
 */
public class ConsulationProgressParser extends BaseParser<ConsulationProgressResponse> {

	@Override
	public ConsulationProgressResponse parse(String result) {
		ConsulationProgressResponse response = null;
		try {
			// Created first inside the try, so a non-null response is returned even when the text
			// cannot be parsed.
			response = new ConsulationProgressResponse();
			JSONObject jsonObject = JSONObject.parseObject(result);
			response.status = jsonObject.getString("status");
			response.message = jsonObject.getString("message");
			// A missing results key throws here, which leaves results null while status and
			// message stay set.
			JSONArray consulationArr = (JSONArray) JSON.parse(jsonObject.getJSONArray("results").toString());
			ConsulationProgressBean consulationBean = null;
			List<ConsulationProgressBean> consulationProgressList = new ArrayList<ConsulationProgressBean>();
			for (int i = 0; i < consulationArr.size(); i++) {
				JSONObject obj = (JSONObject) consulationArr.get(i);
				consulationBean = new ConsulationProgressBean();
				consulationBean.setConsultationId(obj.getString("consultationId"));
				consulationBean.setEndChangeStatus(obj.getString("endChangeStatus"));
				consulationBean.setStatusDes(obj.getString("statusDes"));
				if(!obj.containsKey("operatorTime")){
					consulationBean.setOperatorTime(obj.getString(""));
				}else{
					consulationBean.setOperatorTime(obj.getString("operatorTime"));	
				}
			
				consulationProgressList.add(consulationBean);
			}
			// The list is attached only after the loop, so a non-object element or any failure
			// mid-loop leaves results null rather than partly filled.
			response.results = consulationProgressList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
