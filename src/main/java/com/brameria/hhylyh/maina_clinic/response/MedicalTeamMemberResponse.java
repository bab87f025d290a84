/*
 * Carries MedicalTeamMember entries in mMedicalTeamMembers beside the BaseResponse fields.
 * toString joins the label and the list's text, so an unset list prints as null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeamMember;

import java.util.ArrayList;

public class MedicalTeamMemberResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<MedicalTeamMember> mMedicalTeamMembers;
	@Override
	public String toString() {
		return "MedicalTeamMemberResponse [mMedicalTeamMembers="
				+ mMedicalTeamMembers + "]";
	}

}
