/*
 * Response type whose list field holds CustomerListInDoctorBean entries.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CustomerListInDoctorBean;

import java.util.ArrayList;

/**
 * 依据 doctor ID 得到 客户列表的返回值！
 */
public class CustomerListInDoctorResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	public ArrayList<CustomerListInDoctorBean> list;

	@Override
	public String toString() {
		// The label printed here is the class name, not the field name list.
		return "CustomerListInDoctorResponse [CustomerListInDoctorResponse="
				+ list + "]";
	}

}
