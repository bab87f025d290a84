/*
 * Token reply that adds a TokenBean payload to the fields of BaseResponse; TokenPaser fills it.
 */
package com.brameria.hhylyh.main.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.main.bean.TokenBean;

public class TokenResponse extends BaseResponse{

	private static final long serialVersionUID = -1377831115994948393L;

	public TokenBean data;

}
