/*
 * Parses a reply into a ServeCommentResponse, reading code and msg and then, when the resultdata
 * key is present, the resultdata array as ServeComment beans.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ServeComment;
import com.brameria.hhylyh.maina_clinic.response.ServeCommentResponse;

import java.util.ArrayList;

public class ServeCommentParser extends BaseParser<ServeCommentResponse>{

	@Override
	public ServeCommentResponse parse(String json) {
		ServeCommentResponse result = new ServeCommentResponse();
        try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			result.code = jsonObject.getIntValue(ERROR_CODE);
            result.msg = jsonObject.getString("msg");
            // resultdata may be absent, as in an error reply; then serveComments stays unset.
            if (jsonObject.getJSONArray("resultdata") != null) {
                // The array is looked up a second time here. Both lookups return the same value,
                // so the null check above also covers this one.
                ArrayList<ServeComment> parserList = (ArrayList<ServeComment>) JSON.parseArray(jsonObject.getJSONArray("resultdata").toJSONString(),ServeComment.class);
                result.serveComments = parserList;
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
