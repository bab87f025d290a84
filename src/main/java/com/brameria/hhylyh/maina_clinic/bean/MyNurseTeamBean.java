/*
 * Serializable staff profile whose fields are all strings, covering account, nurse, clinic and
 * hospital ids, profile text, counters, rating, mobile, work years and status flags such as
 * bookstatus, managers, mapstatus and stafftype.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * Description:[MyNurseOrDoctorTeamBean ]
 * 
 */
public class MyNurseTeamBean implements Serializable {
	private static final long serialVersionUID = 1231243234234L;
	public String accountid;
	public String average;
	public String bespeak;
	public String bookstatus;
	public String clinicid;
	public String expertise;
	public String head;
	public String hosid;
	public String interflow;
	public String intro;
	public String language;
	/**
	 * Flag values such as managers and mapstatus are digit strings; compare them with equals,
	 * since == on strings checks identity, not content.
	 */
	public String managers;
	public String mapstatus;
	public String mobile;
	public String name;
	public String nurseid;
	public String prof;
	/**
	 * stafftype is matched by its string value, so comparisons against dept, nurse or doctor are
	 * case-sensitive.
	 */
	public String stafftype;
	public String workyear;

	/**
	 * accountid:账户id average:平均分 expertise:专长 hosid:医院id interflow:交流次数
	 * managers:管理人员（0否，1是） mapstatus:员工对应（0对应，1不对应）
	 * nurseid:护士id（备用，兼容护士同步问题） stafftype:员工类型（dept科室，nurse护士，doctor医师）
	 * 
	 */
	@Override
	public String toString() {
		// The printed label is MyNurseOrDoctorTeamBean rather than the class name, so search logs
		// for that label.
		return "MyNurseOrDoctorTeamBean [accountid=" + accountid + ", average="
				+ average + ", bespeak=" + bespeak + ", bookstatus="
				+ bookstatus + ", clinicid=" + clinicid + ", expertise="
				+ expertise + ", head=" + head + ", hosid=" + hosid
				+ ", interflow=" + interflow + ", intro=" + intro
				+ ", language=" + language + ", managers=" + managers
				+ ", mapstatus=" + mapstatus + ", mobile=" + mobile + ", name="
				+ name + ", nurseid=" + nurseid + ", prof=" + prof
				+ ", stafftype=" + stafftype + ", workyear=" + workyear + "]";
	}

}
