/*
 * Serializable wrapper around a single endtime string. It is used as the element type of
 * OrderClinicTimeBean's endtime list.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class OrderClinicListTimeBean implements Serializable {
	private static final long serialVersionUID = 6048031275859188616L;
	
	public String endtime;

	@Override
	public String toString() {
		return "OrderClinicListTimeBean [endtime=" + endtime + "]";
	}
	
	

}
