/*
 * Serializable holder of fifteen string fields describing one income item. It has no behaviour
 * beyond Java serialization and a partial toString.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class IncomeNurseDetail implements Serializable{
	/**
	 * The fixed UID lets compatible field changes still read older serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	public String begintime;

	public String endtime;

	public String codevalue;

	public String customername;

	public String customermobile;

	public String duration;

	public String serviceprice;

	public String servicetotal;

	public String describes;
	
	public String  earnings;
	
	public String  daybook;
	
	public String  homecarename;
	
	public String  patientname;
	
	public String  incometime;

	/**
	 * Only the first nine fields are printed here. earnings, daybook, homecarename, patientname
	 * and incometime never appear in the output.
	 */
	@Override
	public String toString() {
		return "IncomeNurseDetail [begintime=" + begintime + ", endtime="
				+ endtime + ", codevalue=" + codevalue + ", customername="
				+ customername + ", customermobile=" + customermobile
				+ ", duration=" + duration + ", serviceprice=" + serviceprice
				+ ", servicetotal=" + servicetotal + ", describes=" + describes
				+ "]";
	}
}
