/*
 * Serializable record of five string fields: encoding, name, spec, enname and unit.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MedicineIndex implements Serializable{
	
	
	private static final long serialVersionUID = 1L;

	public String encoding;

	public String name;
	
	public String spec;
	
	public String enname;

	public String unit;


	/**
	 * Prints all five fields, and a null field shows as the text "null".
	 */
	@Override
	public String toString() {
		return "MedicineIndex [encoding=" + encoding + ", name=" + name
				+ ", spec=" + spec + ", enname=" + enname + ", unit=" + unit
				+ "]";
	}
	
	
}
