/*
 * Serializable value holder with three public string fields, id, name and clinicid, read and
 * written directly with no accessors.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * Description:[DoctorWorkHospitalBean ]
 * 
 */
public class DoctorWorkHospitalBean  implements Serializable{
	private static final long serialVersionUID = -6226808460212888550L;
	public String id;
	public String name;
	public String clinicid;
}
