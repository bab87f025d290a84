/*
 * Parses a reply into a SubRoomResponse, with code, msg and the data array mapped to SubRoomBean
 * items.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.SubRoomBean;
import com.brameria.hhylyh.maina_clinic.response.SubRoomResponse;

import java.util.ArrayList;

public class SubRoomParser extends BaseParser<SubRoomResponse> {

	@Override
	public SubRoomResponse parse(String json) {

		SubRoomResponse subRoom = null;
		try {

			// The response is built before any parsing, so a later failure still returns it with
			// the fields set up to that point.
			subRoom = new SubRoomResponse();

			JSONObject jsonobj = JSONObject.parseObject(json);

			// 错误编号
			subRoom.code = jsonobj.getInteger(ERROR_CODE);

			// 解析错误描述
			subRoom.msg = jsonobj.getString("msg");

			// 解析Json数组，将数组中的值使用SubRoomBean类封装
			subRoom.list = (ArrayList<SubRoomBean>) JSON.parseArray(jsonobj.getJSONArray("data").toString(),
					SubRoomBean.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return subRoom;
	}

}
