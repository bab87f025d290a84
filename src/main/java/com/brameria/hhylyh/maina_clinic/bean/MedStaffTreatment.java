/*
 * Serializable record of one treatment session: begin and end times, the customer's id, name,
 * birthday and sex code, the treatment text and its id, plus department, doctor and clinic names.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MedStaffTreatment implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field here, numeric ids and timestamps included, is a string, so callers parse them
	 * when they need numbers or dates.
	 */
	public String id; // ":323,
	public String begintime; // ":"2014-11-10 14:52:52",
	public String endtime; // ":"2014-11-10 14:52:52",
	public String customerbirthday; // ":"1971-02-02",
	public String customerid; // ":309,
	public String customername; // ":"随便",
	public String customersexcode; // ":"male",
	public String treatdesc; // ":"山楂加点红糖水就好了，不用上医院",
	public String treatmentid; // ":34,
	public String deptname;
	public String doctorname;
	public String clinicname;

	/**
	 * The printed form stops at treatmentid and leaves out deptname, doctorname and clinicname.
	 */
	@Override
	public String toString() {
		return "MedStaffTreatment [id=" + id + ", begintime=" + begintime
				+ ", endtime=" + endtime + ", customerbirthday="
				+ customerbirthday + ", customerid=" + customerid
				+ ", customername=" + customername + ", customersexcode="
				+ customersexcode + ", treatdesc=" + treatdesc
				+ ", treatmentid=" + treatmentid + "]";
	}
}
