/*
 * Response with a list of AuthDataBean entries and a HospitalInfo object on top of the
 * BaseResponse fields.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.AuthDataBean;
import com.brameria.hhylyh.login.bean.HospitalInfo;

import java.util.List;

public class AuthDateResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<AuthDataBean> authDataList;

    /**医院对象	HospitalInfo*/
    public HospitalInfo hospitalInfo;
	
	@Override
	public String toString() {
		// Only the list is printed; hospitalInfo is left out.
		return "AuthDateResponse [authDataList=" + authDataList + "]";
	}

}
