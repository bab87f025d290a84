/*
 * Turns the room-list JSON reply into a MyRoomListResponse. Code and msg come from the top level,
 * and the "data" array is bound element by element to MyRoomListBean. Any exception is printed,
 * and the response is returned with whatever was set before it.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MyRoomListBean;
import com.brameria.hhylyh.maina_clinic.response.MyRoomListResponse;

import java.util.ArrayList;

/**
 * 我是医生-打开我的房间-获取房间列表
 *
 */
public class MyRoomListParser extends BaseParser<MyRoomListResponse> {

	@Override
	public MyRoomListResponse parse(String json) {
		MyRoomListResponse response =null;
		try {
			response= new MyRoomListResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getInteger(ERROR_CODE);
			response.msg = object.getString("msg");
			JSONArray jsonArray = object.getJSONArray("data");
			// The cast relies on parseArray building an ArrayList. A missing "data" array throws
			// here, is caught below, and leaves list unset.
			ArrayList<MyRoomListBean> list = (ArrayList<MyRoomListBean>) JSON.parseArray(jsonArray.toString(), MyRoomListBean.class);
			response.list = list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
