/*
 * Response wrapping a list of Dept entries; toString prints that list, relying on each Dept's own
 * toString.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.Dept;

import java.util.List;

/**
 *  科室列表
 * 
 *
 */
public class DeptResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<Dept> depts ;
	@Override
	public String toString() {
		return "DeptResponse [depts=" + depts + "]";
	}

}
