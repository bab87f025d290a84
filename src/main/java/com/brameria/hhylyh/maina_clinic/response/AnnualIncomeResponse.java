/*
 * Carries a list of AnnualIncome entries in one public field beside the BaseResponse fields.
 * toString prints that list inside brackets, or null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncome;

import java.util.ArrayList;

/**
 * @function 年收入
 */
public class AnnualIncomeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	public ArrayList<AnnualIncome> mAnnualIncomes;

	@Override
	public String toString() {
		return "AnnualIncomeResponse [mAnnualIncomes=" + mAnnualIncomes + "]";
	}

}
