/*
 * Serializable description of a service team with ids for the team, account, nurse and doctor,
 * plus address, expertise, language, intro, coordinates, counters, rating, head and director,
 * every field a string.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 服务团队
 * 
 */
public class MedicalTeam implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String name;
	public String accountid;
	public String nurseid;
	public String doctorid;
	public String address;
	public String expertise;
	public String language;
	public String intro;
	/**
	 * Longitude and latitude are strings, so any map or distance use must parse them first.
	 */
	public String longitude;
	public String latitude;
	public String position;
	public String interflow;
	public String bespeak;
	public String consult;
	public String average;
	public String codevalue;
	public String head;
	public String director;// 护士主管

	/**
	 * The printed form ends at codevalue; head and director are not included.
	 */
	@Override
	public String toString() {
		return "MedicalTeam [id=" + id + ", name=" + name + ", accountid="
				+ accountid + ", nurseid=" + nurseid + ", doctorid=" + doctorid
				+ ", address=" + address + ", expertise=" + expertise
				+ ", language=" + language + ", intro=" + intro + ", longitude="
				+ longitude + ", latitude=" + latitude + ", position="
				+ position + ", interflow=" + interflow + ", bespeak="
				+ bespeak + ", consult=" + consult + ", average=" + average
				+ ", codevalue=" + codevalue + "]";
	}

}
