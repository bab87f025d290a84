/*
 * Parses the chat-room list reply into a ChatRoomResponse: it copies code and msg and turns the
 * data array into ChatRoomBean objects.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.ChatRoomResponse;
import com.pridatec.im.vo.ChatRoomBean;

/**
 * 聊天室列表：data 是聊天室数组
 */
public class ChatRoomParser extends BaseParser<ChatRoomResponse> {

	@Override
	public ChatRoomResponse parse(String json) {
		ChatRoomResponse response = new ChatRoomResponse();
		try {
			// Malformed JSON is caught and logged. The response then comes back with only the
			// fields set before the failure.
			JSONObject obj = JSON.parseObject(json);
			response.code = obj.getString(ERROR_CODE);
			response.msg = obj.getString(MSG);
			if (obj.containsKey(DATA) && obj.get(DATA) != null) {
				response.chatRoomBean = JSON.parseArray(obj.getJSONArray(DATA).toJSONString(), ChatRoomBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}
}
