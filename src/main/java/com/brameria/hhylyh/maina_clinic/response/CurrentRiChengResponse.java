/*
 * Holds MineSchedule entries in riChengList beside the BaseResponse fields. toString prints that
 * list under a fixed label text, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MineSchedule;

import java.util.List;

/**
 * @function 我的日程
 */
public class CurrentRiChengResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public List<MineSchedule> riChengList;

	@Override
	public String toString() {
		return "AnnualIncomeResponse [mAnnualIncomes=" + riChengList + "]";
	}

}
