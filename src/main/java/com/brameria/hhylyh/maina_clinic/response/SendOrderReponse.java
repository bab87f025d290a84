/*
 * Response body for a send-order query: the BaseResponse fields plus a public list of
 * SendOrderBean results.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.SendOrderBean;

import java.util.List;

public class SendOrderReponse extends BaseResponse {

	private static final long serialVersionUID = 5843957963840799290L;

	public List<SendOrderBean> results;

}
