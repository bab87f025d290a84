/*
 * Serializable profile of one team member, carrying MedicalTeam's profile fields without id and
 * director, adding deptname, and holding an isSelected boolean beside the strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 服务团队
 * 
 */
public class MedicalTeamMember implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String accountid;
	public String nurseid;
	public String doctorid;
	public String head;
	public String address;
	public String deptname;
	public String expertise;
	public String language;
	public String intro;
	public String longitude;
	public String latitude;
	public String position;
	public String interflow;
	public String bespeak;
	public String consult;
	public String average;
	public String codevalue;
	/**
	 * isSelected is the only non-string field and starts as false; Java serialization writes it
	 * along with the strings.
	 */
	public boolean isSelected;
	/**
	 * Unlike the one in MedicalTeam, this printed form includes head and isSelected.
	 */
	@Override
	public String toString() {
		return "MedicalTeamMember [name=" + name + ", accountid=" + accountid
				+ ", nurseid=" + nurseid + ", doctorid=" + doctorid + ", head="
				+ head + ", address=" + address + ", deptname=" + deptname
				+ ", expertise=" + expertise + ", language=" + language
				+ ", intro=" + intro + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", position=" + position
				+ ", interflow=" + interflow + ", bespeak=" + bespeak
				+ ", consult=" + consult + ", average=" + average
				+ ", codevalue=" + codevalue + ", isSelected=" + isSelected
				+ "]";
	}

}
