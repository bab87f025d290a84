/*
 * Response type carrying two lists of AnnualIncomeNew items, ermsmessage and advices, and toString
 * prints both of them.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.AnnualIncomeNew;

import java.util.ArrayList;
import java.util.List;

public class BingLingMessageResponse extends BaseResponse {

	private static final long serialVersionUID = -3782786415242757483L;
	/**
	 * Declared as ArrayList rather than List, so any assignment must supply an ArrayList.
	 */
	public ArrayList<AnnualIncomeNew> ermsmessage;
	public List<AnnualIncomeNew> advices;

	@Override
	public String toString() {
		return "BingLingMessageResponse [ermsmessage=" + ermsmessage
				+ ", advices=" + advices + "]";
	}
}
