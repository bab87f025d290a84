/*
 * Carries MedicalTeam entries in the public list medicalTeams beside the BaseResponse fields.
 * toString prints the list after its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MedicalTeam;

import java.util.ArrayList;

public class MedicalTeamResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<MedicalTeam> medicalTeams;

	@Override
	public String toString() {
		return "MedicalTeamResponse [medicalTeams=" + medicalTeams + "]";
	}
	
}
