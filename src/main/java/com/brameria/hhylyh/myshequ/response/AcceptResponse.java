/*
 * Response holder that adds one AcceptBean to the fields inherited from BaseResponse.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.AcceptBean;

/**
 * 接单
 */

public class AcceptResponse extends BaseResponse {
	
	public AcceptBean acceptBean;

}
