/*
 * Response model that adds a single SubmitGroupInfoListSuccessBean to the fields inherited from
 * BaseResponse.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myhuizhen.bean.SubmitGroupInfoListSuccessBean;

public class SubmitGroupInfoListResponse extends BaseResponse{

	private static final long serialVersionUID = -5246835159817284704L;
	public SubmitGroupInfoListSuccessBean submitGroupInfoListSuccessBean;

}
