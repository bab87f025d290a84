/*
 * Serializable area entry of four string fields. Only areaname has a getter and setter, and the
 * rest are read or written as public fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class NurseCityBean implements Serializable{
	private static final long serialVersionUID = 22L;
	//{"areacode":"310101","areaname":"上海市市辖区","id":1,"parentid":310100}
	public String areacode;
	public String areaname;
	/**
	 * id and parentid are Strings, so any numeric comparison or lookup needs parsing first.
	 */
	public String id;
	public String parentid;
	
	
	public String getAreaname() {
		return areaname;
	}
	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
	/**
	 * Prints all four fields.
	 */
	@Override
	public String toString() {
		return "NurseCityBean [areacode=" + areacode + ", areaname=" + areaname
				+ ", id=" + id + ", parentid=" + parentid + "]";
	}
	
	
	
}
