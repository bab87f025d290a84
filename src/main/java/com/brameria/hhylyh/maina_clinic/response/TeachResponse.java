/*
 * Response body carrying Teach entries in a public ArrayList; toString prints the list, or null
 * when it was never set.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Teach;

import java.util.ArrayList;

/**
 * @类描述：育婴教学response
 */

public class TeachResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<Teach> mTeachs;

	@Override
	public String toString() {
		return "TeachResponse [mTeachs=" + mTeachs + "]";
	}

}
