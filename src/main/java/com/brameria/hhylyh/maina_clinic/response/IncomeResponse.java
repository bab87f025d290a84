/*
 * Holds three totals as strings (allEarns, allWithdraw and allDaybook) plus a List of Income
 * entries. toString wraps each string in quotes, so an allEarns of 5 prints as allEarns='5' while
 * the list prints bare.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Income;

import java.util.List;

/**
 * @function 总收入
 */
public class IncomeResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public String allEarns;
	public String allWithdraw;
	public List<Income> mIncome;
	public String allDaybook;

	@Override
	public String toString() {
		return "IncomeResponse{" +
				"allEarns='" + allEarns + '\'' +
				", allWithdraw='" + allWithdraw + '\'' +
				", mIncome=" + mIncome +
				", allDaybook='" + allDaybook + '\'' +
				'}';
	}
}
