/*
 * Response type holding an ArrayList of RegularLocationBean entries in data, and toString prints
 * only that list.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.RegularLocationBean;

import java.util.ArrayList;

public class GetRegularLocationResponse extends BaseResponse {
	private static final long serialVersionUID = 10L;

	public ArrayList<RegularLocationBean> data;

	@Override
	public String toString() {
		return "GetRegularLocationResponse [data=" + data + "]";
	}

}
