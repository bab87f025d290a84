/*
 * Reads a JSON reply into a NurseRecordResponse: code and msg come from the top-level object, and
 * the resultdata array, if present, is mapped by fastjson into a list of NurseRecord.
 */
package com.brameria.hhylyh.mainb_labour.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import com.brameria.hhylyh.mainb_labour.response.NurseRecordResponse;

import java.util.ArrayList;

/**
 * 护理记录列表：resultdata数组读成NurseRecord。
 */
public class NurseRecordParser extends BaseParser<NurseRecordResponse> {

	@Override
	public NurseRecordResponse parse(String json) {
		NurseRecordResponse result = new NurseRecordResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			// ERROR_CODE is the key name inherited from BaseParser; getIntValue gives 0 when the
			// key is absent.
			result.code = jsonObject.getIntValue(ERROR_CODE);
			result.msg = jsonObject.getString("msg");
			JSONArray array = jsonObject.getJSONArray("resultdata");
			// With no resultdata array, mNurseRecords stays null, so callers must check it as well
			// as code.
			if (array != null) {
				// The cast assumes the list fastjson returns is an ArrayList, as the response
				// field requires.
				result.mNurseRecords = (ArrayList<NurseRecord>) JSON.parseArray(array.toJSONString(), NurseRecord.class);
			}
		} catch (JSONException e) {
			// On malformed JSON the error is printed and the partly filled result is still
			// returned rather than null.
			e.printStackTrace();
		}
		return result;
	}

}
