/*
 * Parses a JSON reply into a DictionaryTableResponse: code and msg come from the top level, and
 * the resultdata array is turned back into text and mapped to DictionaryTable beans.
 */
package com.brameria.hhylyh.login.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.login.bean.DictionaryTable;
import com.brameria.hhylyh.login.response.DictionaryTableResponse;

import java.util.ArrayList;

//相关字典表
public class DictionaryTableParser extends BaseParser<DictionaryTableResponse>{

	@Override
	public DictionaryTableResponse parse(String paramString) {
		DictionaryTableResponse mDictionaryTableResponse=new DictionaryTableResponse();
	     try {
			JSONObject mObj = JSONObject.parseObject(paramString);
			mDictionaryTableResponse.code=mObj.getIntValue(ERROR_CODE);
			mDictionaryTableResponse.msg=mObj.getString("msg");
	      // Without a resultdata array the list field is left untouched, so callers may find it
	      // unset even when code and msg are filled.
	      if (mObj.getJSONArray("resultdata") != null) {
	      ArrayList<DictionaryTable> mDictionaryTables=(ArrayList<DictionaryTable>) JSON.parseArray(
	    		  mObj.getJSONArray("resultdata").toJSONString(), DictionaryTable.class);
	      mDictionaryTableResponse.mDictionaryTables=mDictionaryTables;
	      }
		} catch (JSONException e) {
			// A malformed reply only prints the trace, and the partly filled response is still
			// returned.
			e.printStackTrace();
		}
		return mDictionaryTableResponse;
	}

}
