/*
 * Serializable pairing of a date string, serivcedate, with a status string for one calendar entry.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MineCalSchedule implements Serializable {

	private static final long serialVersionUID = -2319401428757945273L;
	public String serivcedate;
	public String status;

	@Override
	public String toString() {
		return "MineCalSchedule [serivcedate=" + serivcedate + ", status="
				+ status + "]";
	}

}
