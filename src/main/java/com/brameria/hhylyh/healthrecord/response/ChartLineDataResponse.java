/*
 * Line-chart response: the base response fields plus one ChartLineDataBean with the chart's lists.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.ChartLineDataBean;

public class ChartLineDataResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ChartLineDataBean chartLineDataBean;
}
