/*
 * Serializable wrapper around a single begintime string. It serves as the element type of
 * OrderClinicTimeBean's starttime list.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class OrderClinicStartTimeBean implements Serializable {

	private static final long serialVersionUID = 4422773426978383365L;
	
	public String begintime;

	@Override
	public String toString() {
		return "OrderClinicStartTimeBean [begintime=" + begintime + "]";
	}
	

}
