/*
 * Carries a pass-summary reply; PassSummarizeParser sets only the inherited status and message.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myhuizhen.bean.PassSummarizeBean;

public class PassSummarizeResponse extends BaseResponse {

	public PassSummarizeBean passSummarizeBean;
}
