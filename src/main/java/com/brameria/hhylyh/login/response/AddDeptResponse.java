/*
 * Response carrying one AddClinicBean and one AddDeptBean alongside the fields inherited from
 * BaseResponse.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.AddClinicBean;
import com.brameria.hhylyh.login.bean.AddDeptBean;

public class AddDeptResponse extends BaseResponse {
	private static final long serialVersionUID = 3873797719095048705L;

    public AddClinicBean clinic;
    
    public AddDeptBean dept;
}
