/*
 * Reads a JSON reply into a GetCommentResponse: code and msg from the top level, and the
 * resultdata array, if present, mapped by fastjson into a list of PingLunlistBean.
 */
package com.brameria.hhylyh.mainc_community.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainc_community.bean.PingLunlistBean;
import com.brameria.hhylyh.mainc_community.response.GetCommentResponse;

/**
 * 专题评论列表：resultdata数组读成PingLunlistBean。
 */
public class GetCommentParser extends BaseParser<GetCommentResponse> {

	@Override
	public GetCommentResponse parse(String json) {
		GetCommentResponse result = new GetCommentResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// getIntValue gives 0 when the key is absent.
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONArray array = jsonObject.getJSONArray("resultdata");
			// With no resultdata array, pingLunlistBean stays null, so callers must check it as
			// well as code.
			if (array != null) {
				result.pingLunlistBean = JSON.parseArray(array.toJSONString(), PingLunlistBean.class);
			}
		} catch (JSONException e) {
			// A parse error is printed and the partly filled result is returned rather than null.
			e.printStackTrace();
		}
		return result;
	}

}
