/*
 * Carries a list of Nurse entries in mAttentionNurses beside the BaseResponse fields. toString
 * prints the list after its field label, and shows null if it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.Nurse;

import java.util.ArrayList;

public class AttentionNurseResponse extends BaseResponse{

	private static final long serialVersionUID = 1L;
	public ArrayList<Nurse> mAttentionNurses;

	@Override
	public String toString() {
		return "AttentionNurseResponse [mAttentionNurses=" + mAttentionNurses
				+ "]";
	}
	
}
