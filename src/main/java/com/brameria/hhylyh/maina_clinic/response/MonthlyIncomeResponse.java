/*
 * Carries MonthlyIncome entries in mMonthlyIncomes beside the BaseResponse fields. toString
 * concatenates the label with the list's text, so an empty list prints as [] and an unset one as
 * null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MonthlyIncome;

import java.util.ArrayList;

/**
 * @function 月收入
 */
public class MonthlyIncomeResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<MonthlyIncome> mMonthlyIncomes;

	@Override
	public String toString() {
		return "MonthlyIncomeResponse [mMonthlyIncomes=" + mMonthlyIncomes
				+ "]";
	}

}
