/*
 * Serializable profile of 24 string fields, covering ids, location, expertise and contact details.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class Nurse implements Serializable {
	private static final long serialVersionUID = 1L;

	public String accountid;

	public String address;

	public String average;

	public String bespeak;

	public String consult;

	public String deptname;

	public String director;

	public String doctorid;

	public String expertise;

	public String head;

	public String higherid;

	public String id;

	public String interflow;

	public String intro;

	public String language;

	/**
	 * latitude and longitude are text, so a distance or map calculation must parse them and handle
	 * null or malformed values.
	 */
	public String latitude;

	public String longitude;

	public String name;

	public String position;

	public String prof;

	public String codevalue;
	
	public String interflowid;
	
	public String nurseid;
	
	public String iconpath;

	/**
	 * Prints 19 fields, starting with name rather than in declaration order. deptname, head, id,
	 * prof and iconpath are not included, so instances that differ only in those print the same.
	 */
	@Override
	public String toString() {
		return "Nurse [name=" + name + ", accountid=" + accountid + ", nurseid="
				+ nurseid + ", doctorid=" + doctorid + ", address=" + address
				+ ", expertise=" + expertise + ", language=" + language
				+ ", intro=" + intro + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", position=" + position
				+ ", interflow=" + interflow + ", bespeak=" + bespeak
				+ ", consult=" + consult + ", average=" + average
				+ ", director=" + director + ", higherid=" + higherid
				+ ", codevalue=" + codevalue + ", interflowid=" + interflowid
				+ "]";
	}

}
