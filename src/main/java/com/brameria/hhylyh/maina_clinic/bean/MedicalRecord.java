/*
 * Groups one MedStaffTreatment with lists of MedStaffAdvice and MedStafferm entries into a single
 * Serializable record.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MedicalRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	public MedStaffTreatment mMedStaffTreatment;
	/**
	 * ArrayList is Serializable and so are both element types, so the whole record serializes
	 * together.
	 */
	public ArrayList<MedStaffAdvice> mMedStaffAdvices;
	public ArrayList<MedStafferm> mMedStafferms;

	@Override
	public String toString() {
		return "MedicalRecord [mMedStaffTreatment=" + mMedStaffTreatment
				+ ", mMedStaffAdvices=" + mMedStaffAdvices + ", mMedStafferms="
				+ mMedStafferms + "]";
	}

}
