/*
 * Holds CareReportBean items in the public list dataList beside the BaseResponse fields. toString
 * prints the list under a fixed label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CareReportBean;

import java.util.ArrayList;

public class CareReportResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<CareReportBean> dataList;

	@Override
	public String toString() {
		return "GetWithdrawRecordResponse [dataList="
				+ dataList + "]";
	}

}
