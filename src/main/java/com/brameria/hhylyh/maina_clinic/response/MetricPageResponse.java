/*
 * Response type holding an ArrayList of MetricPageBean entries in data, and toString prints only
 * that list.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MetricPageBean;

import java.util.ArrayList;

public class MetricPageResponse extends BaseResponse {
	private static final long serialVersionUID = 13124124L;

	public ArrayList<MetricPageBean> data;

	@Override
	public String toString() {
		return "MetricPageResponse [data=" + data + "]";
	}

}
