/*
 * Response type holding an ArrayList of WithdrawRecordBean entries in mWithdrawRecord, and
 * toString prints only that list.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.WithdrawRecordBean;

import java.util.ArrayList;

public class GetWithdrawRecordResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<WithdrawRecordBean> mWithdrawRecord;

	@Override
	public String toString() {
		return "GetWithdrawRecordResponse [mWithdrawRecord=" + mWithdrawRecord
				+ "]";
	}

}
