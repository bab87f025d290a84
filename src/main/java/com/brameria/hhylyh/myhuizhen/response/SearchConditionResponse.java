/*
 * Response model for a search-condition request; it holds a list of PopItemBean entries and prints
 * only that list in toString.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myhuizhen.bean.PopItemBean;

import java.util.List;

public class SearchConditionResponse extends BaseResponse {

	private static final long serialVersionUID = -1326680501386727026L;
	public List<PopItemBean> dataList;

	@Override
	public String toString() {
		return "SearchConditionResponse [dataList=" + dataList + "]";
	}

}
