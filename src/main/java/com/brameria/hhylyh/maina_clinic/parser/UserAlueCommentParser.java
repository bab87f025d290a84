/*
 * Parses a reply into a CopyUserAlueCommentResponse with code, msg and count, plus comments and
 * dataList. Each of those two lists is read as UserAuleComment items only when its key is present.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;
import com.brameria.hhylyh.maina_clinic.response.CopyUserAlueCommentResponse;

public class UserAlueCommentParser extends BaseParser<CopyUserAlueCommentResponse>{
	/**
	 * Holds the result of the latest call, since each parse replaces it. If one instance is shared
	 * across threads, their calls write this same field.
	 */
	private CopyUserAlueCommentResponse response;
	
	@Override
	public CopyUserAlueCommentResponse parse(String json) {
		response = new CopyUserAlueCommentResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// count is kept as a string and is null when absent.
			response.count = jsonObject.getString("count");
			if(jsonObject.containsKey("comments")){
				response.comments = JSON.parseArray(jsonObject.getJSONArray("comments").toJSONString(), UserAuleComment.class);
			}
			if(jsonObject.containsKey("dataList")){
				response.dataList = JSON.parseArray(jsonObject.getJSONArray("dataList").toJSONString(), UserAuleComment.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
