/*
 * Holds IntegralDetial entries in the public list result beside the BaseResponse fields. toString
 * prints that list under a fixed label text, or null if it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.IntegralDetial;

import java.util.ArrayList;

/**
 * @function 积分明细
 */
public class IntegralDetialResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<IntegralDetial> result;

	@Override
	public String toString() {
		return "AnnualIncomeResponse [mAnnualIncomes=" + result + "]";
	}

}
