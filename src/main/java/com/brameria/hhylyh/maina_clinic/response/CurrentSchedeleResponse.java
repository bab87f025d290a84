/*
 * Carries CurrentSchedele entries in the public list mCurrentSchedeles. toString builds its text
 * by concatenation, so an unset list appears as mCurrentSchedeles=null inside the brackets.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CurrentSchedele;

import java.util.ArrayList;

/**
 * @function 当前日程
 */
public class CurrentSchedeleResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<CurrentSchedele> mCurrentSchedeles;

	@Override
	public String toString() {
		return "CurrentSchedeleResponse [mCurrentSchedeles=" + mCurrentSchedeles + "]";
	}

}
