/*
 * Serializable profile of a head nurse, with account and nurse ids, email and mobile, profile
 * text, coordinates, counters, rating, prof and head, every field a string.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * @Description:[护士长]
 *                     
 */
public class NurseDirector implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String accountid;
	public String nurseid;
	public String address;
	public String expertise;
	public String language;
	public String intro;
	/**
	 * email and mobile appear here but not in MedicalTeam, so the two types cannot be copied field
	 * for field.
	 */
	public String email;
	public String mobile;
	public String codevalue;
	public String longitude;
	public String latitude;
	public String position;
	public String interflow;
	public String bespeak;
	public String consult;
	public String average;
	public String prof;
	public String head;
	/**
	 * The printed form ends at prof and leaves out head.
	 */
	@Override
	public String toString() {
		return "NurseDirector [name=" + name + ", accountid=" + accountid
				+ ", nurseid=" + nurseid + ", address=" + address
				+ ", expertise=" + expertise + ", language=" + language
				+ ", intro=" + intro + ", email=" + email + ", mobile="
				+ mobile + ", codevalue=" + codevalue + ", longitude="
				+ longitude + ", latitude=" + latitude + ", position="
				+ position + ", interflow=" + interflow + ", bespeak="
				+ bespeak + ", consult=" + consult + ", average=" + average
				+ ", prof=" + prof + "]";
	}

}
