/*
 * Serializable team-member profile of 27 string fields. It has no toString, so printing it gives
 * the default class name and hash.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MyDoctorTeamBean implements Serializable{
	
	/**
	 * Fixed non-default UID. Keep it unchanged so compatible field additions still read older
	 * data.
	 */
	private static final long serialVersionUID = 1231243234234L;

	public String accountid;

	public String address;

	public String average;

	public String bespeak;

	public String bookprice;

	public String bookstatus;

	public String clinicid;

	public String consult;

	public String consultstatus;

	public String deptid;

	public String deptname;

	public String doctorid;

	public String expertise;

	public String head;

	public String interflow;

	public String intro;

	public String language;

	/**
	 * latitude and longitude are Strings and must be parsed before any numeric use.
	 */
	public String latitude;

	public String longitude;

	public String mapstatus;

	public String mobile;

	public String name;

	public String prof;

	public String rank;
	
	public String stafftype;

	public String subjecttype;

	public String vclinicname;
	
	public String workyear;
}
