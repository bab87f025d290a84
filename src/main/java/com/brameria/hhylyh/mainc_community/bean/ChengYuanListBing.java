/*
 * Serializable record of one medical visit of a member: visit and document numbers, department,
 * doctor, hospital and visit time.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 成员的一条病历
 */
public class ChengYuanListBing implements Serializable {

	private static final long serialVersionUID = 1L;

	public String treatmentid; // 就诊号
	public String documentid; // 病历文书号
	public String deptname; // 科室
	public String doctorname; // 医生
	public String clinicname; // 医院
	public String createtime; // 就诊时间
}
