/*
 * Response body whose single public field, result, carries one HomePageAllNewsInfoBean alongside
 * the fields inherited from BaseResponse.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.HomePageAllNewsInfoBean;

public class ServerKnowledgeReponse extends BaseResponse {

	private static final long serialVersionUID = 5843957963840799290L;

	public HomePageAllNewsInfoBean result;
}
