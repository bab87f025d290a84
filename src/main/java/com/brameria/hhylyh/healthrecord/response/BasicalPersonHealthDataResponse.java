/*
 * Basic health info response: the base response fields plus a BasicalPersonHealthDataBean named
 * data.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.BasicalPersonHealthDataBean;

public class BasicalPersonHealthDataResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public BasicalPersonHealthDataBean data;
}
