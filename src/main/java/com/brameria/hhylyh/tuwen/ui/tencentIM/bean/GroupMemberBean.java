/*
 * Serializable holder for one group member: name, mobile, a select flag, avatar, title, department
 * and hospital, plus account id and staff type. ChatGroupMemberSelectAdapter reads name, profName,
 * deptName, hospital and head to fill its rows.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM.bean;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {
	private String name;
	private String mobile;
	/**
	 * ChatGroupMemberSelectAdapter never reads select; it hides the marker on every row.
	 */
	private boolean select;
	/**
	 * Passed to Glide as the source for the member's avatar.
	 */
	private String head;
	private String profName;
	private String deptName;
	/**
	 * hospitalLevel and mobile are not shown by ChatGroupMemberSelectAdapter.
	 */
	private String hospitalLevel;
	private String hospital;
	/**
	 * The field and its accessors spell it accountid, in lower case, and the field name must match
	 * the source data's key.
	 */
	private String accountid;
	private String staffType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean getSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getProfName() {
		return profName;
	}

	public void setProfName(String profName) {
		this.profName = profName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getHospitalLevel() {
		return hospitalLevel;
	}

	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getStaffType() {
		return staffType;
	}

	public void setStaffType(String staffType) {
		this.staffType = staffType;
	}
}
