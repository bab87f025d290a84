/*
 * Medical history response: the base response fields plus one HistoryDataBean holding the three
 * history lists.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.HistoryDataBean;

public class HistoryDataResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public HistoryDataBean historyDataBean;
}
