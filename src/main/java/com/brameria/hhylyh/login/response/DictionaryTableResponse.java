/*
 * Response type for dictionary table requests: the shared BaseResponse fields plus the list filled
 * by DictionaryTableParser, with a toString that prints only that list.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.DictionaryTable;

import java.util.ArrayList;

/**
 * 字典表
 * 
 */

public class DictionaryTableResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
    public ArrayList<DictionaryTable> mDictionaryTables;

	@Override
	public String toString() {
		return "DictionaryTableResponse [mDictionaryTables=" + mDictionaryTables + "]";
	}
	
}
