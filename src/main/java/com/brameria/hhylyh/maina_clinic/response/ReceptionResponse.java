/*
 * Carries Reception entries in the public list mReceptions beside the BaseResponse fields.
 * toString prints the list after its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Reception;

import java.util.ArrayList;

public class ReceptionResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<Reception> mReceptions;
	@Override
	public String toString() {
		return "ReceptionResponse [mReceptions=" + mReceptions + "]";
	}

}
